/*
 * Builds the spare-part sections of a ticket form and sends picker results back to them.
 * onCreateView takes the ticket id from the host activity's intent and starts a worker-thread
 * request for the form fields. The handler keeps only fields of type "spare" and creates one
 * SparePart per field in field_layout, storing each under its column name. When a picker returns,
 * onActivityResult finds the SparePart by the returned columnName and passes it the returned
 * sublist. beijianhuancun is a separate per-column store, reached only through the two public
 * accessors.
 */
package com.example.administrator.bangya.work.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.bootpage.LoginMessage;
import com.example.administrator.bangya.custom_field_layout.SparePart;
import com.example.administrator.bangya.request_network.GetNetWork;
import com.example.administrator.bangya.utils.JsonUtil;
import com.example.administrator.bangya.utils.RequsetManagerApp;
import com.example.administrator.bangya.utils.Utils;
import com.example.api.APIddress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工单表单: 每个备件字段一个 SparePart
 */
public class WorkorderInfo_fragment extends Fragment {
    private LinearLayout field_layout;
    private String tid;
    /**
     * A duplicate column name overwrites the earlier entry, so picker results then reach only the
     * last SparePart created for that column.
     */
    private Map<String, SparePart> spareParts = new HashMap<>();//按字段名
    private Map<String, List<Map<String, Object>>> beijianhuancun = new HashMap<>();//备件缓存, 按字段名

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_workorder_info, container, false);
        field_layout = view.findViewById(R.id.field_layout);
        // A missing tid extra becomes "0", so the request is still sent, with ticket_id=0.
        tid = String.valueOf(getActivity().getIntent().getIntExtra("tid", 0));
        getBiaodan();
        return view;
    }

    private void getBiaodan() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequsetManagerApp.getInstance().getPass();
                handler.sendMessage(new GetNetWork().getRows(APIddress.GONGDAN + APIddress.BIAODAN + "ticket_id=" + tid + GetNetWork.canshu()));
            }
        }).start();
    }

    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A success result is used only while the fragment is attached, because building a
            // SparePart needs getActivity() and getLayoutInflater().
            if (msg.what != 2) {
                Utils.showShortToast(MyApplication.getContext(), (String) msg.obj);
            } else if (isAdded()) {
                List<Map<String, Object>> fields = JsonUtil.parser((String) msg.obj, ArrayList.class);
                for (Map<String, Object> field : fields) {
                    // Fields of any other type get no view here.
                    if ("spare".equals(field.get("type"))) {
                        String columnName = field.get("columnName").toString();
                        String tableNameId = field.get("tableNameId").toString();
                        // companyid, uid and username are read from LoginMessage when the response
                        // arrives, not when the request was sent.
                        spareParts.put(columnName, new SparePart(getLayoutInflater(), field_layout, false, field.get("title").toString(),
                                getActivity(), WorkorderInfo_fragment.this, columnName, tableNameId,
                                LoginMessage.getInstance().companyid, LoginMessage.getInstance().uid, LoginMessage.getInstance().username, tid,
                                tableNameId, field.get("columnId").toString(), true, WorkorderInfo_fragment.this, field.get("color").toString()));
                    }
                }
            }
            return false;
        }
    });

    //选备件返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If any of the three checks fails, such as a cancelled picker or another request code,
        // every SparePart stays unchanged.
        if (requestCode == 405 && resultCode == Activity.RESULT_OK && data != null) {
            SparePart sparePart = spareParts.get(data.getStringExtra("columnName"));
            // A columnName with no matching section, or a null one, is ignored.
            if (sparePart != null) {
                sparePart.ses((List<Map<String, Object>>) data.getSerializableExtra("sublist"));
            }
        }
    }

    /**
     * Returns null for a column that was never stored.
     */
    public List<Map<String, Object>> getBeijianhuancun(String columnName) {
        return beijianhuancun.get(columnName);
    }

    /**
     * Replaces any list stored earlier for the same column.
     */
    public void setBeijianhuancun(String columnName, List<Map<String, Object>> list) {
        beijianhuancun.put(columnName, list);
    }
}
