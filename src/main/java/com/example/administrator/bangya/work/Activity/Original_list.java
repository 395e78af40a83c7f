/*
 * Shows the original ticket and its split tickets for one ticket in a list. onCreate reads rid,
 * builds the list adapter with it, and only then starts the request. A worker thread queries the
 * split endpoint with ticketId and splitTicketStatus from the intent and sends the resulting
 * Message to handler, which runs on the main thread. The handler parses the body with
 * WorkOrderActivity.jiexi and gives the rows to the adapter, or shows the message text as a toast.
 */
package com.example.administrator.bangya.work.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.example.administrator.bangya.BaseActivity;
import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.adapter.WorkorderAdapter3;
import com.example.administrator.bangya.request_network.GetNetWork;
import com.example.administrator.bangya.utils.RequsetManagerApp;
import com.example.administrator.bangya.utils.Utils;
import com.example.administrator.bangya.workorder.WorkOrderActivity;
import com.example.api.APIddress;

/**
 * 一个工单的原单和子单
 */
public class Original_list extends BaseActivity {
    private WorkorderAdapter3 workorderAdapter;
    private String rid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_original_list);
        // rid must be read before initView, because the adapter is constructed with it.
        rid = getIntent().getStringExtra("rid");
        initView();
        // The request thread starts only after initView, so the handler always finds
        // workorderAdapter already set.
        getChaidan(getIntent().getStringExtra("ticketId"), getIntent().getStringExtra("splitTicketStatus"));
    }

    @Override
    protected void initView() {
        initStatusBar();
        workorderAdapter = new WorkorderAdapter3(getLayoutInflater(), this, false, rid);
        ((ListView) findView(R.id.workorder_list)).setAdapter(workorderAdapter);
        findView(R.id.go_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.finish(Original_list.this);
            }
        });
    }

    private void getChaidan(final String ticketId, final String splitTicketStatus) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequsetManagerApp.getInstance().getPass();
                handler.sendMessage(new GetNetWork().getRows(APIddress.GONGDAN + APIddress.CHAIDAN + "ticket_id=" + ticketId
                        + "&splitTicketStatus=" + splitTicketStatus + GetNetWork.canshu()));
            }
        }).start();
    }

    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // what 2 carries the JSON body as a String; any other value carries text that is shown
            // as a toast.
            if (msg.what == 2) {
                //不存到分类的缓存里
                workorderAdapter.replacewu(WorkOrderActivity.jiexi((String) msg.obj), rid);
            } else {
                Utils.showShortToast(MyApplication.getContext(), (String) msg.obj);
            }
            return false;
        }
    });
}
