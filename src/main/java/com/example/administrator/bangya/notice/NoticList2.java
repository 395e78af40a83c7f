/*
 * Shows a stock list fetched from the server, lets the user pick rows and set a quantity for each,
 * and returns the picks to the calling activity. onCreate reads the caller's extras, sets up the
 * list and adapter, and requests a refresh. onRefresh calls getKucun, which fetches and normalizes
 * the rows on a worker thread and posts them to the handler; message 2 then replaces the list
 * field and fills the adapter. The onClickItemBack callbacks change bj_num and select in the
 * shared row maps, and each one recomputes the select-all box from getcount and isok. The queren
 * button sends back the selected rows that have a positive bj_num.
 */
package com.example.administrator.bangya.notice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.bangya.BaseActivity;
import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.adapter.AddAparePartAdapter;
import com.example.administrator.bangya.bootpage.LoginMessage;
import com.example.administrator.bangya.im.utils.ActivityColleror2;
import com.example.administrator.bangya.im.view.WhiteBackHeader;
import com.example.administrator.bangya.im.widgets.tools.DImenUtil;
import com.example.administrator.bangya.utils.JsonUtil;
import com.example.administrator.bangya.utils.RequsetManagerApp;
import com.example.administrator.bangya.utils.SetActivityHeight;
import com.example.administrator.bangya.utils.StatusBarUtil;
import com.example.administrator.bangya.utils.Utils;
import com.example.api.APIddress;
import com.yan.pullrefreshlayout.PullRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticList2 extends BaseActivity implements PullRefreshLayout.OnRefreshListener, AddAparePartAdapter.onClickItemBack {

    @BindView(R.id.userinfo_status_bar_view)
    View userinfoStatusBarView;
    @BindView(R.id.go_back)
    RelativeLayout goBack;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.stock_recycler)
    RecyclerView recycler;
    @BindView(R.id.stock_refresh)
    PullRefreshLayout refresh;
    private AddAparePartAdapter noticListAdapter;
    private TextView sss;
    private CheckBox check;
    private View piliangtianjia;
    private EditText sousuo;
    private TextView queren;
    /**
     * Rows on screen, replaced as a whole by handler message 2. After getKucun, each map has
     * select, sousuo, tableId, a numeric cknumy and bj_num; the adapter callbacks and the
     * listeners in onCreate all edit these same maps.
     */
    private List<Map<String, Object>> list = new ArrayList<>();
    /**
     * Read from the starting intent and put back unchanged in the result, so the caller can tell
     * which column the picks belong to.
     */
    private String columnName;
    /**
     * Rows picked earlier, passed in by the caller. getKucun matches them to fresh rows by bjId to
     * restore select and bj_num. It is null when the extra is absent.
     */
    private List<Map<String, Object>> sublist = new ArrayList<>();
    /**
     * Copied into every fetched row under the key tableId.
     */
    private String table_id;
    private View tishi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_spare_parts);
        ButterKnife.bind(this);
        StatusBarUtil.transparencyBar(this);//初始化状态栏
        StatusBarUtil.StatusBarLightMode(this);
        SetActivityHeight.setbarHeight3(this, userinfoStatusBarView);
        ActivityColleror2.addActivitymain(this);//加入管理
        columnName = getIntent().getStringExtra("columnName");
        // The unchecked cast is needed because getSerializableExtra returns a plain Serializable.
        sublist = (List<Map<String, Object>>) getIntent().getSerializableExtra("sublist");
        table_id = getIntent().getStringExtra("table_id");


        recycler.setLayoutManager(new LinearLayoutManager(this));
        refresh.setRefreshTriggerDistance(130);
        refresh.setLoadTriggerDistance(120);
        WhiteBackHeader header = new WhiteBackHeader(this);
        header.setBottomMargin(DImenUtil.dip2px(this, 8));
        refresh.setHeaderView(header);
        refresh.setLoadMoreEnable(true);
        refresh.setOnRefreshListener(this);
        noticListAdapter = new AddAparePartAdapter(this);
        noticListAdapter.setOnClickItemBack(this);
        recycler.setAdapter(noticListAdapter);


        sss = (TextView) findView(R.id.sss);
        check = findViewById(R.id.check);
        piliangtianjia = findView(R.id.piliangtianjia);
        sousuo = (EditText) findView(R.id.sousuo);
        queren = (TextView) findView(R.id.queren);
        tishi = findView(R.id.tishi);


        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // This local list holds the result and hides the field of the same name, so the
                // field is reached as NoticList2.this.list.
                List<Map<String, Object>> list = new ArrayList<>();


                // A row is returned only if it is selected and bj_num is above zero. bj_num may be
                // an Integer or a Double, so its type is checked before unboxing. For example, a
                // selected row with bj_num 0 is left out.
                for (int i = 0; i < NoticList2.this.list.size(); i++) {
                    boolean selectt = (boolean) NoticList2.this.list.get(i).get("select");

                    if (NoticList2.this.list.get(i).get("bj_num") instanceof Integer) {
                        int num = (int) NoticList2.this.list.get(i).get("bj_num");
                        if (selectt && num > 0) {
                            list.add(NoticList2.this.list.get(i));
                            continue;
                        }
                    } else {

                        double num = (double) NoticList2.this.list.get(i).get("bj_num");
                        if (selectt && num > 0) {
                            list.add(NoticList2.this.list.get(i));
                            continue;
                        }

                    }

                }

                Intent intent = new Intent();
                // The result is built in an ArrayList, which is Serializable; the cast lets it go
                // through putExtra.
                intent.putExtra("sublist", (Serializable) list);
                intent.putExtra("columnName", columnName);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = check.isChecked();
                // Checking selects only rows that pass isok, so rows with no stock or no positive
                // bjtrade stay unselected. Unchecking clears every row. The label count is read
                // after the flags change.
                if (checked) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).put("select", isok(i));
                    }

                    sss.setText("取消全选(已选" + getcount() + "个)");
                    noticListAdapter.quanxuan();
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).put("select", false);
                    }
                    noticListAdapter.quxiaoquanxuan();
                    sss.setText("全选(已选" + getcount() + "个)");

                }
            }
        });


        sousuo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                // An empty search clears sousuo on every row. Otherwise the match is a
                // case-sensitive substring test on bjname.
                if (string.equals("")) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).put("sousuo", false);
                    }
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        String bjname = list.get(i).get("bjname").toString();
                        // Rows whose bjname lacks the typed text are flagged with sousuo = true, the others false.
                        list.get(i).put("sousuo", !bjname.contains(string));
                    }
                }
                noticListAdapter.shuxin();

            }
        });
        // Asks for a refresh as soon as the screen opens. onRefresh is the only path in this class
        // that calls getKucun.
        refresh.autoRefresh();


    }

    /**
     * Does the network call on a new thread and never touches views. Every outcome is reported to
     * the handler: 1 for an empty response, 2 with the rows, 3 with the server's message when code
     * is not 200, and 4 on a JSON error.
     */
    public void getKucun() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                RequsetManagerApp.getInstance().getPass();

                // Requests only page 1 with page_size 500, and there is no follow-up page request.
                String url = APIddress.GONGDAN + APIddress.GETGERENKU + "page=1&page_size=500&action=goods&vendor_id=" + LoginMessage.getInstance().companyid +
                        "&support_id=" + LoginMessage.getInstance().uid
                        + "&pass_phrase=" + APIddress.PASSPHRASEMA + "&user_name=" + LoginMessage.getInstance().username;

                String fanhui = RequsetManagerApp.getInstance().get(url);

                // An empty response counts as a network failure.
                if (fanhui.equals("")) {
                    handler.sendEmptyMessage(1);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(fanhui);
                        if (jsonObject.get("code").toString().equals("200")) {
                            JSONObject data = new JSONObject(jsonObject.getString("data"));
                            // The rows are built in this local list on the worker thread; message 2
                            // hands it to the main thread, which then replaces the field.
                            List<Map<String, Object>> list = JsonUtil.parser(data.getString("rows"), NoticList2.this.list.getClass());


                            // Converts each cknumy string to a number and sets a starting bj_num.
                            // Integer stock gives bj_num 1 when it is at least 1, and 0 otherwise.
                            // Fractional stock gives 0 for zero, 1 for values of 1 or more, and
                            // the stock itself below 1. For example, "5" gives bj_num 1, "2.5"
                            // gives 1, "0.5" gives 0.5, and "-3" gives 0.
                            for (int i = 0; i < list.size(); i++) {
                                String cknumy = list.get(i).get("cknumy").toString();
                                list.get(i).put("select", false);
                                list.get(i).put("sousuo", false);
                                list.get(i).put("tableId", table_id);

                                if (isNumeric(cknumy)) {
                                    int num = Integer.parseInt(cknumy);
                                    list.get(i).put("cknumy", num);
                                    if (num >= 1) {
                                        list.get(i).put("bj_num", 1);
                                    } else {
                                        list.get(i).put("bj_num", 0);
                                    }

                                } else {
                                    double num = Double.parseDouble(cknumy);
                                    list.get(i).put("cknumy", num);
                                    if (num == 0) {
                                        list.get(i).put("bj_num", 0);
                                    } else if (num >= 1) {
                                        list.get(i).put("bj_num", 1);
                                    } else {
                                        list.get(i).put("bj_num", num);
                                    }
                                }
                            }

                            // Each earlier pick is compared with every fetched row by bjId as a
                            // string. Every matching row is selected and takes the pick's bj_num
                            // as is, so its type follows the caller's data.
                            if (sublist != null) {
                                if (sublist.size() > 0) {
                                    for (int i = 0; i < sublist.size(); i++) {
                                        String bjid1 = sublist.get(i).get("bjId").toString();
                                        for (int j = 0; j < list.size(); j++) {
                                            String bjid2 = list.get(j).get("bjId").toString();
                                            if (bjid1.equals(bjid2)) {
                                                list.get(j).put("select", true);
                                                list.get(j).put("bj_num", sublist.get(i).get("bj_num"));
                                            }
                                        }
                                    }
                                }
                            }

                            // The list goes to the main thread as msg.obj, so the field is only
                            // written on the handler's thread.
                            handler.sendMessage(handler.obtainMessage(2, list));

                        } else {
                            Message message = new Message();
                            message.what = 3;
                            Bundle bundle = new Bundle();
                            bundle.putString("message", jsonObject.getString("message"));
                            message.setData(bundle);
                            handler.sendMessage(message);
                        }

                    } catch (JSONException e) {
                        // Message 4 ends the refresh spinner and shows an error toast, just as the
                        // other failure messages do.
                        e.printStackTrace();
                        handler.sendEmptyMessage(4);
                    }

                }
            }
        }).start();
    }

    @Override
    protected void initView() {

    }

    /**
     * Created while the activity is constructed, so it uses that thread's looper and runs the
     * callback where views can be changed. Each branch ends the refresh and the load-more state,
     * so the spinner stops on success and on failure.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                if (refresh.isRefreshing()) {
                    refresh.refreshComplete();
                }
                refresh.loadMoreComplete();
                Utils.showShortToast(MyApplication.getContext(), "网络异常");


            } else if (msg.what == 2) {
                // The rows are stored before isok and getcount run, because both read the field.
                list = (List<Map<String, Object>>) msg.obj;
                if (refresh.isRefreshing()) {
                    refresh.refreshComplete();
                }
                refresh.loadMoreComplete();
                int kexuan = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (isok(i)) {
                        kexuan++;
                    }
                }
                int yixuan = getcount();

                // The box is checked when the selected count equals the selectable count. For
                // example, 3 rows passing isok and 3 selected gives a checked box. With an empty
                // list, 0 equals 0, so the box is checked too.
                if (yixuan == kexuan) {
                    check.setChecked(true);
                    sss.setText("取消全选(已选" + getcount() + "个)");
                } else {
                    check.setChecked(false);
                    sss.setText("全选(已选" + getcount() + "个)");
                }


                // piliangtianjia, hidden by onRefresh, is shown again only when rows arrived. An
                // empty result shows tishi instead.
                if (list.size() > 0) {
                    piliangtianjia.setVisibility(View.VISIBLE);
                    noticListAdapter.add(list);
                    tishi.setVisibility(View.GONE);

                } else {
                    tishi.setVisibility(View.VISIBLE);
                }
            } else if (msg.what == 3) {
                if (refresh.isRefreshing()) {
                    refresh.refreshComplete();
                }
                refresh.loadMoreComplete();
                Utils.showShortToast(MyApplication.getContext(), msg.getData().getString("message"));
            } else if (msg.what == 4) {
                if (refresh.isRefreshing()) {
                    refresh.refreshComplete();
                }
                refresh.loadMoreComplete();
                Utils.showShortToast(MyApplication.getContext(), "数据异常");
            }

            // Returning false means the Handler's own handleMessage also runs after this callback.
            return false;
        }
    });

    /**
     * Load-more does nothing here; the whole list comes from the single page that getKucun
     * requests.
     */
    @Override
    public void onLoading() {

    }

    @OnClick(R.id.go_back)
    public void onViewClicked() {
        Utils.finish(this);
    }


    @Override
    public void onRefresh() {
        // Hidden while loading; handler message 2 shows it again only if rows came back.
        piliangtianjia.setVisibility(View.GONE);
        getKucun();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the activity added in onCreate through addActivitymain.
        ActivityColleror2.removeActivitymain(this);
    }



    /**
     * Called after a row's selection changes. The arguments are not read; the select-all box and
     * label are rebuilt from the current flags.
     */
    @Override
    public void onchekback(int position, boolean isok) {


        int yixuan = getcount();
        int kexuan = 0;
        for (int i = 0; i < list.size(); i++) {
            if (isok(i)) {
                kexuan++;
            }
        }

        if (yixuan == kexuan) {
            check.setChecked(true);
            sss.setText("取消全选(已选" + yixuan + "个)");
        } else {
            check.setChecked(false);
            sss.setText("全选(已选" + yixuan + "个)");
        }


    }

    /**
     * Adds one to a row's bj_num only if the new amount stays within cknumy, and selects the row.
     * For example, with cknumy 2.5 and bj_num 2 as an Integer, 3 is over 2.5, so the row keeps 2
     * and a toast is shown.
     */
    @Override
    public void addkucunback(int position) {
        if (list.get(position).get("bj_num") instanceof Integer) {
            int num = (int) list.get(position).get("bj_num");
            // cknumy may hold an Integer or a Double
            double cknumy = ((Number) list.get(position).get("cknumy")).doubleValue();
            if (num + 1 <= cknumy) {
                list.get(position).put("bj_num", num + 1);
                list.get(position).put("select", true);
                noticListAdapter.shuxin();
            } else {
                Utils.showShortToast(MyApplication.getContext(), "不能超过可用库存");
            }
        } else {
            // A Double bj_num stays a Double after the step. For example, with bj_num 0.5 and
            // cknumy 0.5, 1.5 exceeds the stock, so the change is refused.
            double cknumy = ((Number) list.get(position).get("cknumy")).doubleValue();
            double bj_num = (double) list.get(position).get("bj_num");
            if (bj_num + 1 <= cknumy) {
                list.get(position).put("bj_num", bj_num + 1);
                list.get(position).put("select", true);
                noticListAdapter.shuxin();
            } else {
                Utils.showShortToast(MyApplication.getContext(), "不能超过可用库存");
            }
        }


        // Runs even when the step was refused, so the select-all box always matches the current
        // flags.
        int yixuan = getcount();
        int kexuan = 0;
        for (int i = 0; i < list.size(); i++) {
            if (isok(i)) {
                kexuan++;
            }
        }

        if (yixuan == kexuan) {
            check.setChecked(true);
            sss.setText("取消全选(已选" + yixuan + "个)");
        } else {
            check.setChecked(false);
            sss.setText("全选(已选" + yixuan + "个)");
        }

    }

    /**
     * Subtracts one from a row's quantity. When the result would be 1 or less, the quantity is set
     * to 1, or to the stock when that is below 1, and the row is deselected. For example, 3 becomes
     * 2 and stays selected, while 2 becomes 1 and is deselected.
     */
    @Override
    public void deleteback(int position) {
        if (list.get(position).get("bj_num") instanceof Integer) {
            int bjgnum = (int) list.get(position).get("bj_num");
            if (bjgnum - 1 <= 1) {
                list.get(position).put("select", false);
                list.get(position).put("bj_num", 1);
            } else {
                list.get(position).put("select", true);
                list.get(position).put("bj_num", bjgnum - 1);
            }
            noticListAdapter.shuxin();
        } else {
            // bj_num is a Double when getKucun set a fraction below 1, or when it was copied from
            // a caller's pick. For example, with bj_num 0.5 and stock 0.5, 0.5 minus 1 is at most
            // 1, so the row is deselected and bj_num goes back to 0.5.
            double bjnum = (double) list.get(position).get("bj_num");
            if (bjnum - 1 <= 1) {
                list.get(position).put("select", false);
                // After this the row's bj_num is an Integer 1, so later taps take the Integer
                // branch, unless the stock is below 1: then it is the stock.
                list.get(position).put("bj_num", ((Number) list.get(position).get("cknumy")).doubleValue() < 1 ? list.get(position).get("cknumy") : 1);
            } else {
                list.get(position).put("select", true);
                list.get(position).put("bj_num", bjnum - 1);
            }
            noticListAdapter.shuxin();

        }


        // Same select-all recount as in onchekback, done after the quantity change.
        int yixuan = getcount();
        int kexuan = 0;
        for (int i = 0; i < list.size(); i++) {
            if (isok(i)) {
                kexuan++;
            }
        }

        if (yixuan == kexuan) {
            check.setChecked(true);
            sss.setText("取消全选(已选" + yixuan + "个)");
        } else {
            check.setChecked(false);
            sss.setText("全选(已选" + yixuan + "个)");
        }


    }


    /**
     * True only for an optional minus sign followed by digits. For example, "12" and "-3" match,
     * while "3.0" and "" do not, so getKucun parses those as doubles.
     */
    public static boolean isNumeric(String str) {
        return str.matches("-?\\d+");  //match方法必须字符串符合正则的规则才返回true
    }


    /**
     * Counts the rows whose select flag is true. It relies on getKucun having put a select flag
     * into every row.
     */
    public int getcount() {
        int zhong = 0;
        for (int i = 0; i < list.size(); i++) {
            if ((boolean) list.get(i).get("select"))
                zhong++;

        }
        return zhong;
    }

    /**
     * A row can be picked by select-all only when bjtrade parses to a number above zero and cknumy
     * is above zero. For example, bjtrade "12.5" with cknumy 0.5 passes, while bjtrade "0" fails
     * whatever the stock is.
     */
    public boolean isok(int p) {
        String bjtrade = list.get(p).get("bjtrade").toString();
        double trade = Double.parseDouble(bjtrade);
        if (trade <= 0) {
            return false;
        }


        // getKucun stores cknumy as an Integer or a Double, so the type is checked before
        // unboxing.
        if (list.get(p).get("cknumy") instanceof Integer) {
            int cknumy = (int) list.get(p).get("cknumy");
            if (cknumy <= 0) {
                return false;
            }
        } else {
            double cknumy = (double) list.get(p).get("cknumy");
            if (cknumy <= 0) {
                return false;
            }
        }
        return true;
    }
}
