/*
 * Ticket detail screen. It sets the title and the back button, then hosts WorkorderInfo_fragment
 * in fragment_layout; the fragment reads its tid from this activity's intent.
 */
package com.example.administrator.bangya.workorder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.bangya.BaseActivity;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.utils.Utils;
import com.example.administrator.bangya.work.Fragment.WorkorderInfo_fragment;

/**
 * 工单详情, 表单在 WorkorderInfo_fragment 里
 */
public class WorkOrderInfo_company extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_order_info);
        initView();
        // Runs only on a fresh start. After recreation the FragmentManager restores the fragment
        // it already holds, and adding it again would stack a second form.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_layout, new WorkorderInfo_fragment()).commit();
        }
    }

    @Override
    protected void initView() {
        initStatusBar();
        String serevcename = getIntent().getStringExtra("serevcename");
        // A null or empty serevcename keeps the title the layout defines.
        if (serevcename != null && !serevcename.equals("")) {
            ((TextView) findView(R.id.title_text)).setText(serevcename);
        }
        findView(R.id.go_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.finish(WorkOrderInfo_company.this);
            }
        });
    }
}
