package com.example.administrator.bangya.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.bangya.R;
import com.example.administrator.bangya.StubServer;
import com.example.administrator.bangya.adapter.WorkorderAdapter3;
import com.example.administrator.bangya.utils.StarBar;
import com.example.administrator.bangya.work.Activity.Original_list;
import com.example.modlue.visittask_modlue.visittask.workorder.WorkOrderList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Jobs 3 and 4: the ticket list of a category and the split tickets. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderListTest {
    @Rule
    public final StubServer server = new StubServer();

    private static <T extends Activity> T open(Class<T> cls, Intent intent, int rows) throws InterruptedException {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        StubServer.waitFor(() -> ((ListView) activity.findViewById(R.id.workorder_list)).getChildCount() == rows);
        return activity;
    }

    private static View row(Activity activity, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((ListView) activity.findViewById(R.id.workorder_list)).getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private WorkOrderActivity openList() throws InterruptedException {
        return open(WorkOrderActivity.class, new Intent().putExtra("name", "我的工单").putExtra("rid", "r1").putExtra("count", "3"), 3);
    }

    @Test
    public void showsTicketsByFieldTypeAndOpensOne() throws Exception {
        WorkOrderActivity list = openList();
        View plain = row(list, 0);
        assertEquals("工单编号 : 101", text(plain, R.id.workorder_text1));
        assertEquals("剩余2小时", text(plain, R.id.workorder_text4));
        assertEquals("已签名", text(plain, R.id.workorder_text6));
        StarBar stars = plain.findViewById(R.id.wuxing3);
        assertEquals(View.VISIBLE, stars.getVisibility());
        assertEquals(4, (int) ReflectionHelpers.getField(stars, "starMark"));
        assertEquals("已开启", text(plain, R.id.secvice));

        View node = row(list, 1);
        assertEquals("节点 : 工程师处理", text(node, R.id.workorder_text1));
        assertEquals(View.GONE, node.findViewById(R.id.workorder_text2).getVisibility());
        assertEquals("未支付", text(node, R.id.workorder_text8));
        assertEquals(View.VISIBLE, node.findViewById(R.id.wuxing43).getVisibility());
        assertEquals(3, (int) ReflectionHelpers.getField(node.findViewById(R.id.wuxing43), "starCount"));
        assertEquals(2, (int) ReflectionHelpers.getField(node.findViewById(R.id.wuxing43), "starMark"));
        assertEquals("待回应", text(node, R.id.secvice));
        assertEquals("已关闭", text(row(list, 2), R.id.secvice));

        String kept = list.getSharedPreferences("workitems2", Context.MODE_PRIVATE).getString("r1", "");
        assertEquals(3, WorkOrderActivity.jiexi(kept).size());

        plain.performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(WorkOrderInfo_company.class.getName(), started.getComponent().getClassName());
        assertEquals(101, started.getIntExtra("tid", 0));
        assertEquals("r1", started.getStringExtra("rid"));
        assertFalse(started.getBooleanExtra("guanbi", true));
        assertEquals("c1", started.getStringExtra("cId"));
        assertEquals("上门维修", started.getStringExtra("serevcename"));
        assertEquals(0, started.getIntExtra("count", -1));
    }

    @Test
    public void splitTicketsOfOneTicket() throws Exception {
        WorkOrderActivity list = openList();
        assertEquals("原", text(row(list, 0), R.id.zidan));
        assertEquals("子", text(row(list, 1), R.id.zidan));
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.zidan).getVisibility());
        row(list, 1).findViewById(R.id.zidan).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals("s", started.getStringExtra("splitTicketStatus"));
        assertEquals("102", started.getStringExtra("ticketId"));

        Original_list original = open(Original_list.class, started.setClass(list, Original_list.class), 2);
        assertEquals("原", text(row(original, 0), R.id.zidan));
        assertEquals("工单编号 : 101", text(row(original, 0), R.id.workorder_text1));
        assertEquals("子", text(row(original, 1), R.id.zidan));
    }

    @Test
    public void batchSelectionRefusesClosedTickets() throws Exception {
        StubServer.login("1");
        WorkOrderActivity list = openList();
        row(list, 0).performLongClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.piliangtianjia).getVisibility());
        row(list, 2).performClick();
        assertEquals("已关闭的工单不能修改", ShadowToast.getTextOfLatestToast());
        row(list, 0).performClick();
        TextView sss = list.findViewById(R.id.sss);
        assertEquals("已选1个", sss.getText().toString());
        list.findViewById(R.id.quanxuan).performClick();
        assertEquals("已选2个", sss.getText().toString());
        list.findViewById(R.id.quxiaoquanxuan).performClick();
        assertEquals("已选0个", sss.getText().toString());
        list.onBackPressed();
        assertEquals(View.GONE, list.findViewById(R.id.piliangtianjia).getVisibility());
        assertFalse(list.isFinishing());
    }

    @Test
    public void longPressOnlyForRoleOrBatchEditing() throws Exception {
        assertFalse(row(openList(), 0).isLongClickable());
    }

    @Test
    public void selectionStopsAtFifty() throws Exception {
        WorkOrderActivity list = openList();
        List<List<WorkOrderList>> rows = new ArrayList<>();
        for (int i = 0; i < 51; i++) {
            List<WorkOrderList> fields = WorkOrderActivity.jiexi(list.getSharedPreferences("workitems2", Context.MODE_PRIVATE).getString("r1", "")).get(0);
            fields.get(fields.size() - 1).value = String.valueOf(1000 + i);
            rows.add(fields);
        }
        WorkorderAdapter3 adapter = new WorkorderAdapter3(list.getLayoutInflater(), list, false, "");
        adapter.replacewu(rows, "");
        adapter.selected(true);
        assertEquals(50, adapter.quanxuan().size());
        ListView parent = list.findViewById(R.id.workorder_list);
        View last = adapter.getView(50, null, parent);
        last.performClick();
        assertEquals("最多只能选择50个工单", ShadowToast.getTextOfLatestToast());
        assertFalse(adapter.selected.get(50));
        adapter.getView(0, null, parent).performClick();
        assertFalse(adapter.selected.get(0));
        last.performClick();
        assertTrue(adapter.selected.get(50));
    }
}
