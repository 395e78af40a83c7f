/*
 * Lists the tickets of one category (rid) with pull-to-refresh, paging and a batch-selection mode.
 * onCreate first shows the rows cached in the "workitems2" preferences under rid, then starts a
 * refresh. Each refresh or pull-up runs getGongdan on a worker thread, which tags the response
 * Message with its page number. On the main thread, handler ends the refresh indicators, then
 * replaces the list for page 1 (clearing any selection) or appends later pages. A long press shows
 * the batch panel; per-row ticks arrive through back() and are kept in xuanzhong, and the back key
 * leaves batch mode before closing.
 */
package com.example.administrator.bangya.workorder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.bangya.BaseActivity;
import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.adapter.WorkorderAdapter3;
import com.example.administrator.bangya.request_network.GetNetWork;
import com.example.administrator.bangya.utils.JsonUtil;
import com.example.administrator.bangya.utils.RequsetManagerApp;
import com.example.administrator.bangya.utils.Utils;
import com.example.api.APIddress;
import com.example.modlue.visittask_modlue.visittask.workorder.WorkOrderList;
import com.yan.pullrefreshlayout.PullRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 一个分类的工单列表; 长按进入批量选择
 */
public class WorkOrderActivity extends BaseActivity implements PullRefreshLayout.OnRefreshListener, WorkorderAdapter3.OnItemLongClickListener {
    private WorkorderAdapter3 workorderAdapter;
    private PullRefreshLayout refresh;
    private View piliangtianjia;
    private TextView sss;
    private String rid;
    /**
     * The last page that came back with rows; onLoading asks for page + 1.
     */
    private int page = 1;
    private Set<String> xuanzhong = new HashSet<>();//批量选中的工单 id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_order);
        rid = getIntent().getStringExtra("rid");
        initView();
        //先显示上次存下的工单
        String huancun = getSharedPreferences("workitems2", MODE_PRIVATE).getString(rid, "");
        // An empty string means nothing is cached for this rid, so the list stays empty until the
        // refresh answers.
        if (!huancun.equals("")) {
            workorderAdapter.replacewu(jiexi(huancun), rid);
        }
        refresh.autoRefresh();
    }

    @Override
    protected void initView() {
        initStatusBar();
        ((TextView) findView(R.id.title_text)).setText(getIntent().getStringExtra("name"));
        piliangtianjia = findView(R.id.piliangtianjia);
        sss = (TextView) findView(R.id.sss);
        refresh = (PullRefreshLayout) findView(R.id.workorder_refresh);
        refresh.setLoadMoreEnable(true);
        refresh.setOnRefreshListener(this);
        workorderAdapter = new WorkorderAdapter3(getLayoutInflater(), this, false, rid);
        workorderAdapter.setOnItemLongClickListener(this);
        ((ListView) findView(R.id.workorder_list)).setAdapter(workorderAdapter);
        findView(R.id.go_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findView(R.id.quanxuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new HashSet copies the adapter's result, so later add and remove calls in
                // back() leave that result alone, and a repeated id counts once.
                xuanzhong = new HashSet<>(workorderAdapter.quanxuan());
                sss.setText("已选" + xuanzhong.size() + "个");
            }
        });
        findView(R.id.quxiaoquanxuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qingkong();
            }
        });
        findView(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likai();
            }
        });
    }

    //清空批量选择: 适配器的 id, 这里的集合和计数
    private void qingkong() {
        workorderAdapter.quxiaoquanxuan();
        xuanzhong.clear();
        sss.setText("已选0个");
    }

    //离开批量选择
    private void likai() {
        qingkong();
        workorderAdapter.selected(false);
        piliangtianjia.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // While the batch panel is visible, back only leaves batch mode; a second back then closes
        // the screen.
        if (piliangtianjia.getVisibility() == View.VISIBLE) {
            likai();
        } else {
            super.onBackPressed();
        }
    }

    //工单行: 每行是字段的数组
    public static List<List<WorkOrderList>> jiexi(String json) {
        List<List<WorkOrderList>> rows = new ArrayList<>();
        // Example: [[a,b],[c]] gives two rows of 2 and 1 fields, and "[]" gives an empty list.
        // Each row is copied into an ArrayList because Arrays.asList returns a fixed-size list.
        for (WorkOrderList[] row : JsonUtil.parser(json, WorkOrderList[][].class)) {
            rows.add(new ArrayList<>(Arrays.asList(row)));
        }
        return rows;
    }

    private void getGongdan(final int p) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequsetManagerApp.getInstance().getPass();
                Message message = new GetNetWork().getRows(APIddress.GONGDAN + APIddress.GONGDANLIST + "rid=" + rid
                        + "&page=" + p + "&page_size=20" + GetNetWork.canshu());
                // arg1 carries the requested page to handler; without it, a refresh result could
                // not be told from a pull-up result.
                message.arg1 = p;
                handler.sendMessage(message);
            }
        }).start();
    }

    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Both indicators are ended before the result is checked, so a failed request also
            // stops the spinner.
            if (refresh.isRefreshing()) {
                refresh.refreshComplete();
            }
            refresh.loadMoreComplete();
            if (msg.what != 2) {
                Utils.showShortToast(MyApplication.getContext(), (String) msg.obj);
                return false;
            }
            List<List<WorkOrderList>> rows = jiexi((String) msg.obj);
            // A page-1 answer replaces the list even when it is empty, so a refresh can clear
            // every row.
            if (msg.arg1 == 1) {
                //第一页替换并存下, 勾选随之清空
                workorderAdapter.replace(rows, rid);
                qingkong();
                page = 1;
            } else if (rows.size() > 0) {
                workorderAdapter.add(rows);
                page = msg.arg1;
            }
            return false;
        }
    });

    @Override
    public void onRefresh() {
        getGongdan(1);
    }

    @Override
    public void onLoading() {
        // Asks for the page after the last one that returned rows.
        getGongdan(page + 1);
    }

    @Override
    public void back(String tid, boolean isCheced) {
        if (isCheced) {
            xuanzhong.add(tid);
        } else {
            xuanzhong.remove(tid);
        }
        sss.setText("已选" + xuanzhong.size() + "个");
    }

    @Override
    public void onItemLongClick() {
        //已在批量选择中则不变; 离开时已清空
        workorderAdapter.selected(true);
        piliangtianjia.setVisibility(View.VISIBLE);
    }
}
