/*
 * Builds one spare-parts section of a work-order form: it inflates a card into the given
 * LinearLayout, lists part rows through SparePartAdapter and shows their summed price. The
 * constructor calls createView, which can start getTemplate on a background thread; the outcome
 * reaches the main-looper handler, which either shows the fetched rows or restores the list cached
 * in WorkorderInfo_fragment and enables the add button that opens NoticList2. Adapter callbacks
 * change a row's quantity or delete it, then setheji recomputes the total, posts it on EventBus
 * and writes the list back to the cache. shangchuan drops rows whose quantity is zero or less.
 */
package com.example.administrator.bangya.custom_field_layout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.adapter.SparePartAdapter;
import com.example.administrator.bangya.notice.NoticList2;
import com.example.administrator.bangya.request_network.GetNetWork;
import com.example.administrator.bangya.utils.RequsetManagerApp;
import com.example.administrator.bangya.utils.Utils;
import com.example.administrator.bangya.work.Fragment.WorkorderInfo_fragment;
import com.example.modlue.visittask_modlue.visittask.workorder.Noticenworkorder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 备件
 */
public class SparePart {
    private Activity m_context;
    private LayoutInflater layoutInflater;
    private WorkorderInfo_fragment workorderInfo;
    private LinearLayout linearLayout;
    private View layout;
    private TextView textTitle;
    private RecyclerView zichangrec;
    private ImageView lookSpare;

    /**
     * Editable rows shown by the adapter; each map is read for bj_num, cknumy and bjtrade. setheji
     * stores this reference in the fragment cache, and ses replaces it outright.
     */
    private List<Map<String, Object>> list = new ArrayList<>();
    /**
     * Rows fetched by getTemplate. The field is assigned on the worker thread and read by the
     * handler only after message 1 is sent.
     */
    private List<Map<String, Object>> infomap = new ArrayList<>();
    private SparePartAdapter sparePartAdapter;//子列表适配器
    private View addanddel;//添加checkbox
    private View addlooklay;//添加备件跳转界面
    private RelativeLayout recyclerViewlayout;
    private String columnName, tab_id, companyid, uid, username, tid;
    private String tableNameId;
    private String columnId;
    private TextView edit;
    private LinearLayout biaoweilay;
    private Fragment fragment;
    private LinearLayoutManager linearLayoutManager;//列表
    private ProgressBar reg_req_code_gif_view;
    private boolean isreadOnly;
    private String color;
    private AlertDialog dialog;

    public SparePart(LayoutInflater layoutInflater, LinearLayout linearLayout,
                     boolean isreadOnly, String title, Activity context,
                     Fragment fragment, String columnName, String tab_id,
                     String companyid, String uid, String username, String tid, String tableNameId,
                     String columnId, boolean isget, WorkorderInfo_fragment workorderInfo, String color) {
        this.layoutInflater = layoutInflater;
        this.linearLayout = linearLayout;
        this.fragment = fragment;
        this.m_context = context;
        this.columnName = columnName;
        this.tab_id = tab_id;
        this.companyid = companyid;
        this.uid = uid;
        this.username = username;
        this.tid = tid;
        this.tableNameId = tableNameId;
        this.columnId = columnId;
        this.workorderInfo = workorderInfo;
        this.color = color;
        this.isreadOnly = isreadOnly;
        createView(title, isget);

    }


    /**
     * Built during field initialisation, before the constructor body runs, so it exists before
     * createView can call getTemplate. With no Looper argument it binds to the constructing
     * thread's looper, so the view changes below run there rather than on the worker thread.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The progress bar is hidden for both outcomes, because the fetch has finished either
            // way.
            reg_req_code_gif_view.setVisibility(View.GONE);
            // Message 1 means the fetch returned at least one row. Those rows are passed to the
            // adapter with setxiugai(true), and the add/remove controls are hidden. The total
            // comes from setheji1, which neither posts an event nor touches the cache.
            if (msg.what == 1) {
                sparePartAdapter.setxiugai(true);
                sparePartAdapter.add(infomap);
                addanddel.setVisibility(View.GONE);
                setheji1(infomap);
            } else {
                sparePartAdapter.setxiugai(false);
                // If the fetch returned nothing, rows cached earlier for this columnName by
                // setheji are reloaded, so quantities kept in the fragment reappear.
                List<Map<String, Object>> beijianhuancun = workorderInfo.getBeijianhuancun(columnName);
                if (beijianhuancun != null && beijianhuancun.size() > 0) {
                    list = beijianhuancun;
                    sparePartAdapter.add(list);
                    setheji(list);
                }
                addanddel.setVisibility(View.VISIBLE);
                // The add-part click handler is attached only in this branch.
                addlooklay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //创建intent对象
                        Intent intent = new Intent();
                        //将intent与指定的Activity绑定
                        intent.setClass(m_context, NoticList2.class);
                        intent.putExtra("table_id", tableNameId);
                        // The current rows are sent as "sublist" only when there are some, so the
                        // picker receives no extra for an empty list.
                        if (list.size() > 0) {
                            intent.putExtra("sublist", (Serializable) list);
                        }
                        intent.putExtra("columnName", columnName);
                        // Without a host fragment the picker opens as a plain activity with a
                        // slide animation. Otherwise it is started for result with request code
                        // 405, so the reply is delivered to that fragment's onActivityResult.
                        if (fragment == null) {
                            m_context.startActivity(intent);
                            m_context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        } else {
                            fragment.startActivityForResult(intent, 405);
                        }
                    }
                });
            }

            return false;
        }
    });


    public void getTemplate() {
        //添加备件
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequsetManagerApp.getInstance().getPass();
                GetNetWork getNetWork = new GetNetWork();
                // Runs off the main thread because it is a blocking network call: it asks for page
                // 1 with up to 1000 rows for this table and column id. getPass is called just
                // before it.
                infomap = getNetWork.getTemplateifo(companyid, uid, username, tid, "ticketList", 1, 1000, tableNameId, columnId, "", "");        //添加备件的信息
                // A null result and an empty result both lead to message 2, the cached-list path.
                if (infomap != null && infomap.size() > 0) {
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        }).start();
    }

    public void createView(String title, boolean isget) {
        // Inflated with no parent and attached later through linearLayout.addView, so the card is
        // added to the form once.
        layout = layoutInflater.inflate(R.layout.sparepartitem, null);
        textTitle = layout.findViewById(R.id.textTitle);

        textTitle.setText(title);
        // A non-empty color string goes to Color.parseColor, which accepts forms like "#RRGGBB".
        // Otherwise the title keeps the layout's colour.
        if (!color.equals("")) {
            textTitle.setTextColor(Color.parseColor(color));
        }
        addlooklay = layout.findViewById(R.id.addlooklay);
        reg_req_code_gif_view = layout.findViewById(R.id.reg_req_code_gif_view);
        zichangrec = layout.findViewById(R.id.zichangrec);
        linearLayoutManager = new LinearLayoutManager(m_context);
        zichangrec.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off, so the list scrolls with the outer form instead of inside it.
        zichangrec.setNestedScrollingEnabled(false);
        zichangrec.setFocusable(false);
        //添加Android自带的分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(m_context, linearLayoutManager.getOrientation());
        itemDecoration.setDrawable(ContextCompat.getDrawable(m_context, R.drawable.dividingline));
        zichangrec.addItemDecoration(itemDecoration);

        sparePartAdapter = new SparePartAdapter(m_context);
        sparePartAdapter.setOnClickItemBack(new SparePartAdapter.onClickItemBack() {
            @Override
            public void addkucunback(int position) {
                // bj_num may be stored as an Integer or as a Double, so each branch does the same
                // arithmetic in its own type and writes that type back.
                if (list.get(position).get("bj_num") instanceof Integer) {
                    int xial = (Integer) list.get(position).get("bj_num");
                    double kucun = ((Number) list.get(position).get("cknumy")).doubleValue();

                    xial += 1;
                    // A quantity may rise only up to the available stock cknumy, an Integer
                    // or a Double. For example, bj_num 4 with cknumy 5 becomes 5, and the
                    // next press is refused.
                    if (xial <= kucun) {
                        list.get(position).put("bj_num", xial);
                        list.get(position).put("select", true);
                        sparePartAdapter.shuaxin();//刷新数据
                    } else {
                        Utils.showShortToast(MyApplication.getContext(), "不能超过可用库存");
                    }
                } else {
                    double kucun = ((Number) list.get(position).get("cknumy")).doubleValue();
                    double xial = (Double) list.get(position).get("bj_num");

                    xial += 1;
                    if (xial <= kucun) {
                        list.get(position).put("bj_num", xial);
                        list.get(position).put("select", true);
                        sparePartAdapter.shuaxin();//刷新数据
                    } else {
                        Utils.showShortToast(MyApplication.getContext(), "不能超过可用库存");
                    }
                }
                // The total is recomputed even when the increase was refused.
                setheji(list);
            }

            @Override
            public void deleteback(int position) {
                if (list.get(position).get("bj_num") instanceof Integer) {
                    int xial = (Integer) list.get(position).get("bj_num");
                    xial -= 1;
                    // The quantity cannot go below 1. Integer 1 minus 1 gives 0, so 1 is written
                    // back and a toast is shown. Double 1.5 becomes 0.5, and Integer 1 is stored,
                    // so later presses take the Integer branch. "select" is set only when the
                    // decrease succeeds.
                    if (xial < 1) {
                        list.get(position).put("bj_num", 1);
                        Utils.showShortToast(MyApplication.getContext(), "备件数量不可少于1");
                    } else {
                        list.get(position).put("select", true);
                        list.get(position).put("bj_num", xial);
                    }
                    sparePartAdapter.shuaxin();//刷新数据
                } else {
                    double xial = (Double) list.get(position).get("bj_num");
                    xial -= 1;
                    if (xial < 1) {
                        list.get(position).put("bj_num", 1);
                        Utils.showShortToast(MyApplication.getContext(), "备件数量不可少于1");
                    } else {
                        list.get(position).put("select", true);
                        list.get(position).put("bj_num", xial);
                    }
                    sparePartAdapter.shuaxin();//刷新数据
                }
                setheji(list);

            }

            @Override
            public void editback(int position) {
                // An in-row edit has already changed the map, so only the total is recomputed.
                setheji(list);
            }

            @Override
            public void deleteItem(int positions) {
                //弹框询问是否删除item
                tint2(positions);
            }
        });
        zichangrec.setAdapter(sparePartAdapter);

        linearLayout.addView(layout);
        lookSpare = layout.findViewById(R.id.lookSpare);
        biaoweilay = layout.findViewById(R.id.biaoweilay);
        edit = layout.findViewById(R.id.edit);
        addanddel = layout.findViewById(R.id.addanddel);
        recyclerViewlayout = layout.findViewById(R.id.recyclerViewlayout);
        // The list and the total row are collapsed or expanded together, and the arrow icon
        // switches to match.
        lookSpare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerViewlayout.getVisibility() == View.VISIBLE) {
                    lookSpare.setImageResource(R.mipmap.zhankai);
                    recyclerViewlayout.setVisibility(View.GONE);
                    biaoweilay.setVisibility(View.GONE);
                } else {
                    lookSpare.setImageResource(R.mipmap.shouqi);
                    recyclerViewlayout.setVisibility(View.VISIBLE);
                    biaoweilay.setVisibility(View.VISIBLE);
                }
            }
        });
        // When isget is false no fetch happens and the handler never runs, so the caller supplies
        // rows through ses.
        if (isget) {
            getTemplate();
        } else {
            reg_req_code_gif_view.setVisibility(View.GONE);
        }
        // When isreadOnly is false the add/remove controls start hidden. Handler message 2 can
        // still make them visible later.
        if (!isreadOnly) {
            addanddel.setVisibility(View.GONE);
        }
    }

    /**
     * Adopts the caller's list as the backing list itself, passes it to the adapter, and through
     * setheji posts the total and caches it.
     */
    public void ses(List<Map<String, Object>> list1) {
        this.list = list1;
        sparePartAdapter.add(list);
        setheji(list);
    }

    public void tint2(final int positions) {
        View view = LayoutInflater.from(m_context).inflate(R.layout.tishikuangda, null);
        dialog = new AlertDialog.Builder(m_context).setView(view).show();
        Window dialogWindow = dialog.getWindow();

        Display defaultDisplay = m_context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // The dialog is set to 77% of the display width, truncated to an int. A 1080-pixel-wide
        // screen gives 831.
        layoutParams.width = (int) (defaultDisplay.getWidth() * 0.77);
        dialogWindow.setAttributes(layoutParams);

        // Touches outside the dialog do not close it, so only the two buttons can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_two);
        TextView queding = view.findViewById(R.id.queding);
        TextView text2 = view.findViewById(R.id.text2);
        text2.setText("确定删除所选备件吗?");
        TextView text3 = view.findViewById(R.id.text3);
        text3.setText("删除后不可恢复,请谨慎操作!");
        TextView quxiao = view.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // After the row is removed, notifyItemRangeChanged rebinds every row that moved up
                // so its position index is current. For example, removing index 1 from five rows
                // leaves four, and rows 1 to 3 are refreshed.
                list.remove(positions);
                sparePartAdapter.notifyItemRemoved(positions);
                sparePartAdapter.notifyItemRangeChanged(positions, list.size() - positions);
                setheji(list);
            }
        });
    }

    //算总价
    public void setheji(List<Map<String, Object>> list) {
        // Sums bjtrade times bj_num over all rows. For example, bjtrade "12.5" with bj_num 3 gives
        // 37.5, displayed as "￥37.50".
        double heji = 0;
        for (int i = 0; i < list.size(); i++) {
            Double danjia = Double.parseDouble(list.get(i).get("bjtrade").toString());
            double bj_num;
            // A whole-number string such as "3" is parsed as an int. A Double prints as something
            // like "3.0", which fails isNumeric and is parsed as a double.
            if (isNumeric(list.get(i).get("bj_num").toString())) {
                bj_num = Integer.parseInt(list.get(i).get("bj_num").toString());
            } else {
                bj_num = Double.parseDouble(list.get(i).get("bj_num").toString());
            }

            heji += (bj_num * danjia);
        }
        if (list.size() > 0) {
            biaoweilay.setVisibility(View.VISIBLE);
            //保留两位小数
            edit.setText("￥" + String.format("%.2f", heji));

            Noticenworkorder noticenworkorder = new Noticenworkorder();
            noticenworkorder.setType(54);
            // Posts the formatted total under the key "ticket.<columnName>.sparesum" with type 54,
            // so other form parts can pick up the new sum through EventBus.
            noticenworkorder.setMessage("ticket." + columnName + ".sparesum");
            noticenworkorder.setTargetTid(String.format("%.2f", heji));
            EventBus.getDefault().post(noticenworkorder);
        } else {
            biaoweilay.setVisibility(View.GONE);
            Noticenworkorder noticenworkorder = new Noticenworkorder();
            noticenworkorder.setType(54);
            noticenworkorder.setMessage("ticket." + columnName + ".sparesum");
            // An empty list posts an empty string, so listeners see the sum cleared rather than
            // reset to "0.00".
            noticenworkorder.setTargetTid("");
            EventBus.getDefault().post(noticenworkorder);
        }
        // Caches the current rows under columnName. This is the data handler message 2 reads back
        // through getBeijianhuancun.
        workorderInfo.setBeijianhuancun(columnName, list);

    }

    //算总价
    public void setheji1(List<Map<String, Object>> list) {
        // Computes the same total as setheji, but only updates the display. It posts no event and
        // leaves the fragment cache untouched, and it is used for the fetched template rows.
        double heji = 0;
        for (int i = 0; i < list.size(); i++) {
            Double danjia = Double.parseDouble(list.get(i).get("bjtrade").toString());
            double bj_num;
            if (isNumeric(list.get(i).get("bj_num").toString())) {
                bj_num = Integer.parseInt(list.get(i).get("bj_num").toString());
            } else {
                bj_num = Double.parseDouble(list.get(i).get("bj_num").toString());
            }
            heji += (bj_num * danjia);
        }
        if (list.size() > 0) {
            biaoweilay.setVisibility(View.VISIBLE);
            //保留两位小数
            edit.setText("￥" + String.format("%.2f", heji));
        } else {
            biaoweilay.setVisibility(View.GONE);
        }
    }

    /**
     * 判断是否为数字
     */
    public static boolean isNumeric(String val) {
        // Matches only an optional minus sign followed by digits. "-2" and "15" match, while "3.0"
        // and "" do not.
        return val.matches("-?\\d+"); // 匹配的是数字。也可以是负数。
    }

    /**
     * Removes in place every row whose bj_num, Integer or Double, is zero or less. Iterator.remove
     * is used so the list can shrink during the loop without a ConcurrentModificationException.
     */
    public void shangchuan() {
        Iterator<Map<String, Object>> iterator = list.iterator();
        while (iterator.hasNext()) {
            Map<String, Object> next = iterator.next();
            if (next.get("bj_num") instanceof Integer) {
                int shuliang = (Integer) next.get("bj_num");
                if (shuliang <= 0) {
                    iterator.remove();
                }
            } else {
                double shuliang = (Double) next.get("bj_num");
                if (shuliang <= 0) {
                    iterator.remove();
                }
            }
        }
    }

}
