/*
 * Company picker opened for a result. It starts with an empty list and loads the companies on a
 * background thread. The handler then fills the adapter or shows the error text. When the adapter
 * calls back with a company, its id and name are returned with RESULT_OK and the screen closes.
 * The back button closes it without setting a result, which leaves RESULT_CANCELED.
 */
package com.example.administrator.bangya.visittask;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.example.administrator.bangya.BaseActivity;
import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.adapter.Address_book;
import com.example.administrator.bangya.request_network.GetNetWork;
import com.example.administrator.bangya.utils.JsonUtil;
import com.example.administrator.bangya.utils.RequsetManagerApp;
import com.example.administrator.bangya.utils.Utils;
import com.example.api.APIddress;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 选择公司: 点一行把 companyid 和 companyname 返回
 */
public class CompanyList extends BaseActivity {
    private Address_book address_book;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_list);
        initView();
        getCompany();
    }

    @Override
    protected void initView() {
        initStatusBar();
        // Starts empty; info gets the companies once the reply arrives.
        address_book = new Address_book(this, new ArrayList<User>());
        address_book.setButreturn(new Address_book.Butreturn() {
            @Override
            public void back(String companyid, String companyname, int position) {
                Intent intent = new Intent();
                intent.putExtra("companyid", companyid);
                intent.putExtra("companyname", companyname);
                // Returned as extras "companyid" and "companyname"; position is not used.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        ((ListView) findView(R.id.company_list)).setAdapter(address_book);
        findView(R.id.go_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.finish(CompanyList.this);
            }
        });
    }

    private void getCompany() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Loads the stored login first, since canshu reads it into the query.
                RequsetManagerApp.getInstance().getPass();
                handler.sendMessage(new GetNetWork().getRows(APIddress.GONGDAN + APIddress.GONGSI + GetNetWork.canshu()));
            }
        }).start();
    }

    /**
     * Built while the activity is constructed on the main thread, so messages posted from the
     * worker are handled there and may touch the views.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 2) {
                // Copied into a new ArrayList because Arrays.asList gives a fixed-size view of the
                // array; the copy can grow and shrink.
                address_book.info(new ArrayList<>(Arrays.asList(JsonUtil.parser((String) msg.obj, User[].class))));
            } else {
                // Shows the error text from getRows, such as the network or data error messages.
                Utils.showShortToast(MyApplication.getContext(), (String) msg.obj);
            }
            return false;
        }
    });
}
