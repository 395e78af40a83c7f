/*
 * Home screen with two four-column grids, one for apps and one for work-order categories. A
 * background thread loads the stored login and requests both lists one after the other. It tags
 * each reply with arg1 and posts it to the handler, which runs on the main thread. The handler
 * shows error text as a toast or parses the rows into the matching adapter. Items in the category
 * grid can be dragged to new places or swiped away, and the adapter is told of each step.
 */
package com.example.administrator.bangya;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.bangya.adapter.AddFast_Entry_Adapter;
import com.example.administrator.bangya.adapter.AppAdapter;
import com.example.administrator.bangya.request_network.GetNetWork;
import com.example.administrator.bangya.utils.JsonUtil;
import com.example.administrator.bangya.utils.RequsetManagerApp;
import com.example.administrator.bangya.utils.Utils;
import com.example.api.APIddress;
import com.example.modlue.visittask_modlue.visittask.applist;
import com.example.modlue.visittask_modlue.visittask.workorder.WorkOrderClassfiy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页: 应用和工单分类的快捷入口
 */
public class MainActivity extends BaseActivity {
    /**
     * Cleared and refilled in place by the handler, then the adapter is told to redraw.
     */
    private List<applist> applists = new ArrayList<>();
    private AppAdapter appAdapter;
    private AddFast_Entry_Adapter addFast_entry_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        getData();
    }

    @Override
    protected void initView() {
        initStatusBar();
        RecyclerView appRecycler = (RecyclerView) findView(R.id.app_recycler);
        appRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        appAdapter = new AppAdapter(getLayoutInflater(), this, applists);
        appRecycler.setAdapter(appAdapter);

        RecyclerView fastRecycler = (RecyclerView) findView(R.id.fast_recycler);
        fastRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        // Starts empty; refs gets the parsed categories when their reply arrives.
        addFast_entry_adapter = new AddFast_Entry_Adapter(this, new ArrayList<WorkOrderClassfiy>());
        fastRecycler.setAdapter(addFast_entry_adapter);
        //长按拖动排序, 左右滑动移除
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Dragging is allowed in all four directions because items move across both rows
                // and columns of the grid; swiping only works left or right.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,
                        ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                addFast_entry_adapter.onItemMove(viewHolder, target);
                // Returning true tells the helper the item now sits at the target's place.
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                addFast_entry_adapter.onItemDissmiss(viewHolder);
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                // The idle state arrives with a null holder when a drag or swipe ends, so only
                // starts reach onItemSelect; the end goes through clearView.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    addFast_entry_adapter.onItemSelect(viewHolder);
                }
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                addFast_entry_adapter.onItemClear(viewHolder);
            }
        }).attachToRecyclerView(fastRecycler);
    }

    //arg1: 0 应用, 1 工单分类
    private void getData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Loads the stored login into LoginMessage first, since canshu reads it to build
                // each query.
                RequsetManagerApp.getInstance().getPass();
                GetNetWork getNetWork = new GetNetWork();
                Message message = getNetWork.getRows(APIddress.GONGDAN + APIddress.APPLIST + GetNetWork.canshu());
                message.arg1 = 0;
                handler.sendMessage(message);
                // The second request waits for the first. Both messages are sent even when a
                // request fails, so each failure shows its own toast.
                Message message1 = getNetWork.getRows(APIddress.GONGDAN + APIddress.FENLEI + GetNetWork.canshu());
                message1.arg1 = 1;
                handler.sendMessage(message1);
            }
        }).start();
    }

    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // what is 2 only when getRows parsed a 200 reply; otherwise obj holds the error text.
            if (msg.what != 2) {
                Utils.showShortToast(MyApplication.getContext(), (String) msg.obj);
            } else if (msg.arg1 == 0) {
                applists.clear();
                // Gson parses the rows into an array, and Arrays.asList wraps that array so addAll
                // can copy it into the shared list.
                applists.addAll(Arrays.asList(JsonUtil.parser((String) msg.obj, applist[].class)));
                appAdapter.notifyDataSetChanged();
            } else {
                addFast_entry_adapter.refs(Arrays.asList(JsonUtil.parser((String) msg.obj, WorkOrderClassfiy[].class)));
            }
            return false;
        }
    });
}
