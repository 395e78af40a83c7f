/*
 * Checks the ticket list activity, its adapter and the list of split tickets in Robolectric,
 * against a StubServer whose data the rule extends with generated tickets. open builds an activity
 * and waits for a given number of laid-out rows; row and scrolledTo read rows after idling the
 * main looper, and text and ticked read a row's views. The tests cover how rows render field
 * types, badges and stars, what a tap sends to the ticket form, the split-ticket labels, batch
 * selection with its count text and 50-ticket cap, row recycling, and paging driven by pull
 * gestures.
 */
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
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.StubServer;
import com.example.administrator.bangya.adapter.WorkorderAdapter3;
import com.example.administrator.bangya.utils.StarBar;
import com.example.administrator.bangya.work.Activity.Original_list;
import com.example.modlue.visittask_modlue.visittask.workorder.WorkOrderList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The ticket list of a category and the split tickets. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderListTest {
    /**
     * Category r9: 56 tickets like 104, the first two closed. Category r8: two tickets like 101
     * rated out of three, 301 with a signature badge in field 0 and two stars, 302 with none.
     */
    @Rule
    public final StubServer server = new StubServer(data -> {
        // Edits the server's ticket array before it is served; the copies below are appended after
        // the existing tickets.
        JSONArray tickets = data.getJSONArray("tickets");
        for (int i = 0; i < 56; i++) {
            // Copying through toString and a new JSONObject parses a fresh tree, so the puts below
            // change only the copy and never ticket 3; ids run from 200 to 255.
            JSONObject ticket = new JSONObject(tickets.getJSONObject(3).toString()).put("id", String.valueOf(200 + i)).put("rid", "r9");
            ticket.getJSONArray("fields").getJSONObject(0).put("value", String.valueOf(200 + i));
            // Field 7 holds the status shown on the row; i of 0 and 1 give the two closed tickets
            // that the 50 cap test counts out.
            ticket.getJSONArray("fields").getJSONObject(7).put("value", i < 2 ? "已关闭" : "已开启");
            tickets.put(ticket);
        }
        for (String id : new String[]{"301", "302"}) {
            JSONObject ticket = new JSONObject(tickets.getJSONObject(0).toString()).put("id", id).put("rid", "r8");
            // Field 3 rates out of a total of 3, with value 2 for 301 and 0 for 302, which the
            // recycling test reads back as starMark 2 and 0.
            ticket.getJSONArray("fields").getJSONObject(3).put("total", "3").put("value", id.equals("301") ? "2" : "0");
            JSONObject first = ticket.getJSONArray("fields").getJSONObject(0).put("value", id);
            // Only 301 gets the retyped first field and with it the badge; 302 keeps the plain
            // number field.
            if (id.equals("301")) first.put("type", "签名").put("value", "1");
            tickets.put(ticket);
        }
    });

    /**
     * getChildCount counts the row views the ListView has laid out, not the adapter's items, so
     * this wait suits lists that fit on screen; the paging test waits on getCount instead.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent, int rows) throws InterruptedException {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        StubServer.waitFor(() -> ((ListView) activity.findViewById(R.id.workorder_list)).getChildCount() == rows);
        return activity;
    }

    private static View row(Activity activity, int position) {
        // getChildAt is relative to the first visible row, so position matches only while the list
        // is scrolled to the top.
        shadowOf(Looper.getMainLooper()).idle();
        return ((ListView) activity.findViewById(R.id.workorder_list)).getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private WorkOrderActivity openList() throws InterruptedException {
        // Category r1, with count passed as a string, is expected to show three rows.
        return open(WorkOrderActivity.class, new Intent().putExtra("name", "我的工单").putExtra("rid", "r1").putExtra("count", "3"), 3);
    }

    @Test
    public void showsTicketsByFieldTypeAndOpensOne() throws Exception {
        WorkOrderActivity list = openList();
        // Row 0 is ticket 101: number field, remaining time, signature badge, four stars and the
        // open status.
        View plain = row(list, 0);
        assertEquals("工单编号 : 101", text(plain, R.id.workorder_text1));
        assertEquals("剩余2小时", text(plain, R.id.workorder_text4));
        assertEquals("已签名", text(plain, R.id.workorder_text6));
        StarBar stars = plain.findViewById(R.id.wuxing3);
        assertEquals(View.VISIBLE, stars.getVisibility());
        assertEquals(4, (int) ReflectionHelpers.getField(stars, "starMark"));
        assertEquals("已开启", text(plain, R.id.secvice));

        // Row 1 puts a node field in the first slot, hides the second and rates 2 of 3 stars.
        View node = row(list, 1);
        assertEquals("节点 : 工程师处理", text(node, R.id.workorder_text1));
        assertEquals(View.GONE, node.findViewById(R.id.workorder_text2).getVisibility());
        assertEquals("未支付", text(node, R.id.workorder_text8));
        assertEquals(View.VISIBLE, node.findViewById(R.id.wuxing43).getVisibility());
        assertEquals(3, (int) ReflectionHelpers.getField(node.findViewById(R.id.wuxing43), "starCount"));
        assertEquals(2, (int) ReflectionHelpers.getField(node.findViewById(R.id.wuxing43), "starMark"));
        assertEquals("待回应", text(node, R.id.secvice));
        assertEquals("已关闭", text(row(list, 2), R.id.secvice));

        // The loaded list is also kept in the workitems2 preferences under the category id, and
        // jiexi parses it back into one entry per row.
        String kept = list.getSharedPreferences("workitems2", Context.MODE_PRIVATE).getString("r1", "");
        assertEquals(3, WorkOrderActivity.jiexi(kept).size());

        // Tapping a row starts the form with the extras WorkOrderInfoTest.open builds, so both
        // tests describe the same hand-off.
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
        // Row 0 is labelled as an original, row 1 as a split ticket, and a row that is neither
        // hides the label.
        assertEquals("原", text(row(list, 0), R.id.zidan));
        assertEquals("子", text(row(list, 1), R.id.zidan));
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.zidan).getVisibility());
        row(list, 1).findViewById(R.id.zidan).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals("s", started.getStringExtra("splitTicketStatus"));
        assertEquals("102", started.getStringExtra("ticketId"));

        // Reuses the extras of the started intent with Original_list as target; the original 101
        // is listed first, then its split ticket.
        Original_list original = open(Original_list.class, started.setClass(list, Original_list.class), 2);
        assertEquals("原", text(row(original, 0), R.id.zidan));
        assertEquals("工单编号 : 101", text(row(original, 0), R.id.workorder_text1));
        assertEquals("子", text(row(original, 1), R.id.zidan));
    }

    @Test
    public void batchSelectionRefusesClosedTickets() throws Exception {
        // The login role makes rows long-clickable, which batch mode needs; without it the
        // long-press test sees rows that refuse a long press.
        StubServer.login("1");
        WorkOrderActivity list = openList();
        row(list, 0).performLongClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.piliangtianjia).getVisibility());
        // In batch mode a closed ticket refuses the tap with a toast and is not counted.
        row(list, 2).performClick();
        assertEquals("已关闭的工单不能修改", ShadowToast.getTextOfLatestToast());
        row(list, 0).performClick();
        TextView sss = list.findViewById(R.id.sss);
        assertEquals("已选1个", sss.getText().toString());
        list.findViewById(R.id.quanxuan).performClick();
        // Select all takes the two open rows of three and skips the closed one.
        assertEquals("已选2个", sss.getText().toString());
        list.findViewById(R.id.quxiaoquanxuan).performClick();
        assertEquals("已选0个", sss.getText().toString());
        // Back first leaves batch mode and hides the bar, without finishing the activity.
        list.onBackPressed();
        assertEquals(View.GONE, list.findViewById(R.id.piliangtianjia).getVisibility());
        assertFalse(list.isFinishing());
    }

    @Test
    public void recycledRowDropsTheBadgeAndStarsOfTheRowBefore() throws Exception {
        Intent intent = new Intent().putExtra("name", "评价").putExtra("rid", "r8").putExtra("count", "2");
        ListView listView = open(WorkOrderActivity.class, intent, 2).findViewById(R.id.workorder_list);
        // A null convertView makes the adapter inflate a new row for ticket 301; passing that view
        // back for position 1 rebinds it to 302.
        View recycled = listView.getAdapter().getView(0, null, listView);
        assertEquals("已签名", text(recycled, R.id.workorder_text2));
        assertEquals(2, (int) ReflectionHelpers.getField(recycled.findViewById(R.id.wuxing33), "starMark"));
        listView.getAdapter().getView(1, recycled, listView);
        assertEquals("工单编号 : 302", text(recycled, R.id.workorder_text1));
        assertEquals(View.GONE, recycled.findViewById(R.id.workorder_text2).getVisibility());
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.wuxing33).getVisibility());
        // The stars are reset to 0 for 302 instead of keeping 301's 2.
        assertEquals(0, (int) ReflectionHelpers.getField(recycled.findViewById(R.id.wuxing33), "starMark"));
    }

    @Test
    public void selectionMarksFollowRemovedAndReplacedRows() throws Exception {
        StubServer.login("1");
        WorkOrderActivity list = openList();
        row(list, 0).performLongClick();
        row(list, 1).performClick();
        TextView sss = list.findViewById(R.id.sss);
        WorkorderAdapter3 adapter = (WorkorderAdapter3) ((ListView) list.findViewById(R.id.workorder_list)).getAdapter();
        // Removing the unticked first row moves the ticked ticket from index 1 to 0; its mark
        // moves with it and the count stays 1.
        adapter.remove(0);
        assertTrue(ticked(row(list, 0)));
        assertEquals("已选1个", sss.getText().toString());
        // Removing that ticked row drops the count to 0 and its id from idlist.
        adapter.remove(0);
        assertEquals("已选0个", sss.getText().toString());
        assertEquals(0, ((List<?>) ReflectionHelpers.getField(adapter, "idlist")).size());

        // rows given by replacewu beyond the marks show unticked
        String kept = list.getSharedPreferences("workitems2", Context.MODE_PRIVATE).getString("r1", "");
        List<List<WorkOrderList>> rows = WorkOrderActivity.jiexi(kept);
        // Parsing twice gives six rows of separate objects, more than the three marks the adapter
        // had.
        rows.addAll(WorkOrderActivity.jiexi(kept));
        adapter.replacewu(rows, "r1");
        // Row 5 is read through scrolledTo, which works whether or not it is on screen.
        assertFalse(ticked(scrolledTo(list, 5)));
    }

    @Test
    public void longPressOnlyForRoleOrBatchEditing() throws Exception {
        // Without StubServer.login or batchEditing set, rows refuse a long press.
        assertFalse(row(openList(), 0).isLongClickable());
    }

    /** Scrolls the list to the row and returns its view. */
    private static View scrolledTo(Activity activity, int position) {
        ListView listView = activity.findViewById(R.id.workorder_list);
        // setSelection only requests the scroll; idling lets layout place the row.
        listView.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Subtracting the first visible position turns the adapter position into a child index.
        return listView.getChildAt(position - listView.getFirstVisiblePosition());
    }

    private static boolean ticked(View row) {
        return ((CheckBox) row.findViewById(R.id.check)).isChecked();
    }

    @Test
    public void batchSelectionStaysInStepWithItsCount() throws Exception {
        // commit writes synchronously, so the flag is stored before setup lets the activity read
        // it.
        MyApplication.getContext().getSharedPreferences("login", 0).edit().putString("batchEditing", "1").commit();
        Intent intent = new Intent().putExtra("name", "巡检").putExtra("rid", "r9").putExtra("count", "56");
        WorkOrderActivity list = Robolectric.buildActivity(WorkOrderActivity.class, intent).setup().get();
        ListView listView = list.findViewById(R.id.workorder_list);
        View refresh = list.findViewById(R.id.workorder_refresh);
        // Pages arrive 20 rows at a time: each pass waits for the count, scrolls to the last row
        // and pulls upward there to ask for the next page, giving 20, 40 and then 56.
        for (int loaded : new int[]{20, 40, 56}) {
            StubServer.waitFor(() -> listView.getCount() == loaded);
            scrolledTo(list, loaded - 1);
            StubServer.pull(refresh, 1000, 700);
        }
        TextView sss = list.findViewById(R.id.sss);
        scrolledTo(list, 0).performLongClick();
        list.findViewById(R.id.quanxuan).performClick();
        // 56 tickets less the 2 closed leave 54 selectable, but select all stops at the cap of 50.
        assertEquals("已选50个", sss.getText().toString());
        scrolledTo(list, 55).performClick();
        assertEquals("最多只能选择50个工单", ShadowToast.getTextOfLatestToast());
        // At the cap, tapping another row shows a toast and leaves the row unticked.
        assertFalse(ticked(scrolledTo(list, 55)));

        // leaving clears the selection, a long press in batch mode changes nothing
        list.findViewById(R.id.quxiao).performClick();
        scrolledTo(list, 0).performLongClick();
        assertEquals("已选0个", sss.getText().toString());
        // With batch editing on, a plain tap ticks row 55 without a long press first.
        scrolledTo(list, 55).performClick();
        assertTrue(ticked(scrolledTo(list, 55)));
        scrolledTo(list, 54).performLongClick();
        assertEquals("已选1个", sss.getText().toString());
        assertTrue(ticked(scrolledTo(list, 55)));

        // a pull-down reloads the first page unticked, and the count and the adapter's ids follow
        scrolledTo(list, 0);
        // Dragging downward at the top reloads, and the list shrinks back to its first page of 20.
        StubServer.pull(refresh, 700, 1000);
        StubServer.waitFor(() -> listView.getCount() == 20);
        assertEquals("已选0个", sss.getText().toString());
        assertEquals(0, ((List<?>) ReflectionHelpers.getField(listView.getAdapter(), "idlist")).size());
    }
}
