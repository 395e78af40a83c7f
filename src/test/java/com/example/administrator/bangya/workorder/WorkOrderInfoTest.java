/*
 * Drives the ticket form activity in Robolectric against the StubServer rule to check its
 * spare-part fields: picking parts through the NoticList2 result, quantity limits, totals,
 * deletion and upload. Each test opens a ticket with open, which waits for the loading views of up
 * to two fields to hide; picked adds the activity-result round trip on top of that. Assertions
 * read three places: the views through field, row and total, the fragment's per-column cache
 * through rows, and the last sum event, which onSparesum stores in sparesum. start and stop
 * register and unregister the test around every test, so that field holds only the current test's
 * events.
 */
package com.example.administrator.bangya.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.bangya.R;
import com.example.administrator.bangya.StubServer;
import com.example.administrator.bangya.custom_field_layout.SparePart;
import com.example.administrator.bangya.notice.NoticList2;
import com.example.administrator.bangya.work.Fragment.WorkorderInfo_fragment;
import com.example.modlue.visittask_modlue.visittask.workorder.Noticenworkorder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The spare-part field of a ticket's form. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderInfoTest {
    /**
     * Rule whose data gives ticket 101 two empty spare-part fields and ticket 104 parts already on
     * it, as the tests below rely on.
     */
    @Rule
    public final StubServer server = new StubServer();
    /**
     * Stays null until a sum event arrives while this instance is registered.
     */
    private String sparesum;

    @Before
    public void start() {
        // EventBus.getDefault is one process-wide bus, so without the matching unregister in stop
        // an earlier test instance would keep receiving sum events.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Joins the event's message and target tid with "=" so a test can compare one string, for
     * example ticket.jiujian.sparesum=691.00.
     */
    @Subscribe
    public void onSparesum(Noticenworkorder noticenworkorder) {
        sparesum = noticenworkorder.getMessage() + "=" + noticenworkorder.getTargetTid();
    }

    private WorkOrderInfo_company open(int tid) throws InterruptedException {
        // These extras match the ones the list puts on the intent when a ticket row is tapped, as
        // WorkOrderListTest checks, so the form opens as it would from the list.
        Intent intent = new Intent().putExtra("tid", tid).putExtra("rid", "r1").putExtra("guanbi", false)
                .putExtra("cId", "c1").putExtra("serevcename", "上门维修").putExtra("count", 0);
        // setup takes the activity to resumed, but the fields fill in later, hence the wait below.
        WorkOrderInfo_company info = Robolectric.buildActivity(WorkOrderInfo_company.class, intent).setup().get();
        // Waits for a first field whose loading view is gone and, if a second field exists, for
        // its loading view too; a ticket with one field, such as 104, passes with field(info, 1)
        // null.
        StubServer.waitFor(() -> info.findViewById(R.id.field_layout) != null && field(info, 0) != null
                && field(info, 0).findViewById(R.id.reg_req_code_gif_view).getVisibility() == View.GONE
                && (field(info, 1) == null || field(info, 1).findViewById(R.id.reg_req_code_gif_view).getVisibility() == View.GONE));
        return info;
    }

    /** The form's spare-part fields, in the server's order. */
    private static View field(Activity info, int index) {
        // getChildAt gives null past the last child, which the wait in open relies on for tickets
        // with one field.
        return ((ViewGroup) info.findViewById(R.id.field_layout)).getChildAt(index);
    }

    /**
     * num and stock are Objects so tests can pass ints or doubles such as 1.5 and 2.5; the name is
     * the prefix plus the id, so B001 shows as 备件B001.
     */
    private static Map<String, Object> part(String bjId, String price, Object num, Object stock) {
        Map<String, Object> map = new HashMap<>();
        map.put("bjId", bjId);
        map.put("bjname", "备件" + bjId);
        map.put("bjtrade", price);
        map.put("bj_num", num);
        map.put("cknumy", stock);
        map.put("bj_pic", "");
        return map;
    }

    /** Opens ticket 101 (two spare-part fields, no parts yet), picks for one and hands the picker's result back as the program does. */
    private WorkOrderInfo_company picked(int field, List<Map<String, Object>> sublist) throws InterruptedException {
        WorkOrderInfo_company info = open(101);
        // The field's add view starts the picker, checked here to be NoticList2 for table t1.
        field(info, field).findViewById(R.id.addlooklay).performClick();
        Intent started = shadowOf(info).getNextStartedActivity();
        assertEquals(NoticList2.class.getName(), started.getComponent().getClassName());
        assertEquals("t1", started.getStringExtra("table_id"));
        // The result echoes the columnName the form put on the request, which is how the rows land
        // in the tapped field; copying into an ArrayList lets the list go through putExtra's
        // Serializable overload.
        shadowOf(info).receiveResult(started, Activity.RESULT_OK, new Intent()
                .putExtra("columnName", started.getStringExtra("columnName")).putExtra("sublist", new ArrayList<>(sublist)));
        // Runs the work the result posted to the main looper before the test reads views.
        shadowOf(Looper.getMainLooper()).idle();
        return info;
    }

    private View row(View field, int position) {
        // Idles first so the RecyclerView has laid out and bound its holders;
        // findViewHolderForAdapterPosition gives null for a position without a holder, and this
        // line would then fail.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) field.findViewById(R.id.zichangrec)).findViewHolderForAdapterPosition(position).itemView;
    }

    private String total(View field) {
        // The total is the edit view inside the field's footer layout, shown with ￥ and two
        // decimals.
        return ((TextView) field.findViewById(R.id.biaoweilay).findViewById(R.id.edit)).getText().toString();
    }

    private List<Map<String, Object>> rows(Activity info) {
        return rows(info, "beijian");
    }

    private List<Map<String, Object>> rows(Activity info, String columnName) {
        // Takes the activity's first fragment as the form fragment; getBeijianhuancun gives the
        // cached rows of a column, or null when nothing was picked for it, as the first test
        // asserts for beijian.
        WorkorderInfo_fragment fragment = (WorkorderInfo_fragment) ((WorkOrderInfo_company) info).getSupportFragmentManager().getFragments().get(0);
        return fragment.getBeijianhuancun(columnName);
    }

    @Test
    public void addsPickedPartsAndShowsTheirTotal() throws Exception {
        List<Map<String, Object>> sublist = new ArrayList<>();
        sublist.add(part("B001", "120.5", 2, 5));
        sublist.add(part("B002", "300", 1.5, 2.5));
        WorkOrderInfo_company info = picked(1, sublist);
        TextView title = info.findViewById(R.id.textTitle);
        assertEquals("备件", title.getText().toString());
        assertEquals(Color.parseColor("#006EFF"), title.getCurrentTextColor());
        // the second field (旧件) gets the rows and the total, the first stays empty
        assertEquals("备件B001", ((TextView) row(field(info, 1), 0).findViewById(R.id.name)).getText().toString());
        // Worked total: 120.5 × 2 + 300 × 1.5 = 241 + 450 = 691, shown as ￥691.00 and sent in the
        // event under the jiujian key.
        assertEquals("￥691.00", total(field(info, 1)));
        assertEquals("ticket.jiujian.sparesum=691.00", sparesum);
        assertEquals(2, rows(info, "jiujian").size());
        assertEquals(0, ((RecyclerView) field(info, 0).findViewById(R.id.zichangrec)).getAdapter().getItemCount());
        assertNull(rows(info, "beijian"));
    }

    @Test
    public void ticketWithPartsShowsThemReadOnly() throws Exception {
        // Ticket 104 already has parts, so the add/delete bar and each row's plus are hidden; its
        // total is ￥691.00 and its first row has quantity 2.
        WorkOrderInfo_company info = open(104);
        assertEquals(View.GONE, info.findViewById(R.id.addanddel).getVisibility());
        assertEquals("￥691.00", total(field(info, 0)));
        assertEquals("2", ((EditText) row(field(info, 0), 0).findViewById(R.id.edit)).getText().toString());
        assertEquals(View.GONE, row(field(info, 0), 0).findViewById(R.id.add).getVisibility());
    }

    @Test
    public void plusStopsAtStockAndMinusAtOne() throws Exception {
        List<Map<String, Object>> sublist = new ArrayList<>();
        sublist.add(part("B001", "10", 4, 5));
        sublist.add(part("B002", "1", 1, 2.5));
        sublist.add(part("B003", "1", 2.5, 5));
        // Rows start at 4 of stock 5, 1 of stock 2.5 and 2.5 of stock 5, all in field 0.
        WorkOrderInfo_company info = picked(0, sublist);
        row(field(info, 0), 0).findViewById(R.id.add).performClick();
        assertEquals(5, rows(info).get(0).get("bj_num"));
        row(field(info, 0), 0).findViewById(R.id.add).performClick();
        assertEquals("不能超过可用库存", ShadowToast.getTextOfLatestToast());
        assertEquals(5, rows(info).get(0).get("bj_num"));
        // decimal stock from the picker
        row(field(info, 0), 1).findViewById(R.id.add).performClick();
        // 1 + 1 = 2 fits stock 2.5, but a further plus to 3 would exceed it, so the next click
        // leaves 2.
        assertEquals(2, rows(info).get(1).get("bj_num"));
        row(field(info, 0), 1).findViewById(R.id.add).performClick();
        assertEquals(2, rows(info).get(1).get("bj_num"));
        // 2.5 - 1 = 1.5, then the floor of 1
        row(field(info, 0), 2).findViewById(R.id.delete).performClick();
        assertEquals(1.5, rows(info).get(2).get("bj_num"));
        row(field(info, 0), 2).findViewById(R.id.delete).performClick();
        assertEquals(1, rows(info).get(2).get("bj_num"));
        assertEquals("备件数量不可少于1", ShadowToast.getTextOfLatestToast());
        // Total after the clicks: 10 × 5 + 1 × 2 + 1 × 1 = 53.
        assertEquals("￥53.00", total(field(info, 0)));
        // a typed quantity
        ((EditText) row(field(info, 0), 2).findViewById(R.id.edit)).setText("3");
        // Typing alone updates the total, with no click: 50 + 2 + 3 = 55.
        assertEquals("￥55.00", total(field(info, 0)));
    }

    @Test
    public void deleteAfterConfirmCollapseAndUpload() throws Exception {
        List<Map<String, Object>> sublist = new ArrayList<>();
        sublist.add(part("B001", "10", 2, 5));
        sublist.add(part("B002", "1", 0, 5));
        WorkOrderInfo_company info = picked(0, sublist);
        // The row's delete view opens a confirm dialog; quxiao dismisses it and keeps both rows,
        // queding removes the row.
        row(field(info, 0), 0).findViewById(R.id.shanchu).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.quxiao).performClick();
        assertEquals(2, rows(info).size());
        row(field(info, 0), 0).findViewById(R.id.shanchu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.queding).performClick();
        assertEquals(1, rows(info).size());
        // Only B002 with quantity 0 is left, so the sum is 1 × 0 = 0.00.
        assertEquals("ticket.beijian.sparesum=0.00", sparesum);

        // lookSpare toggles the rows' container between hidden and shown.
        info.findViewById(R.id.lookSpare).performClick();
        assertEquals(View.GONE, info.findViewById(R.id.recyclerViewlayout).getVisibility());
        info.findViewById(R.id.lookSpare).performClick();
        assertEquals(View.VISIBLE, info.findViewById(R.id.recyclerViewlayout).getVisibility());

        List<Map<String, Object>> cached = rows(info);
        WorkorderInfo_fragment fragment = (WorkorderInfo_fragment) info.getSupportFragmentManager().getFragments().get(0);
        // The fragment keeps one SparePart per column name in a private map; shangchuan on the
        // beijian one empties the same cached list in place rather than replacing it, as
        // assertSame and the size of 0 show.
        Map<String, SparePart> spareParts = ReflectionHelpers.getField(fragment, "spareParts");
        spareParts.get("beijian").shangchuan();
        assertSame(cached, rows(info));
        assertEquals(0, cached.size());
    }
}
