/*
 * Robolectric tests of the spare-part picker NoticList2 against StubServer. They cover row
 * display, quantity limits, select-all, search, reload, preselection from an earlier result, and
 * three kinds of load error. open() launches the picker for table t1 and column beijian and waits
 * until the batch panel is shown and four stock rows are bound; the panel appears only after a
 * successful load, as the last test shows. Results are read from the result intent, and toasts and
 * hints are polled with waitFor because loading runs on worker threads.
 */
package com.example.administrator.bangya.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.StubServer;
import com.example.api.APIddress;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The spare-part picker against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class NoticList2Test {
    /**
     * A fresh server per test also resets APIddress.GONGDAN, which errorsAreShown changes.
     */
    @Rule
    public final StubServer server = new StubServer();

    /**
     * A non-null sublist is passed as the earlier selection that the picker should preselect.
     */
    private NoticList2 open(Serializable sublist) throws InterruptedException {
        Intent intent = new Intent().putExtra("table_id", "t1").putExtra("columnName", "beijian");
        if (sublist != null) {
            intent.putExtra("sublist", sublist);
        }
        final NoticList2 picker = Robolectric.buildActivity(NoticList2.class, intent).setup().get();
        StubServer.waitFor(() -> picker.findViewById(R.id.piliangtianjia).getVisibility() == View.VISIBLE
);
        // The server's data holds four stock rows; shown() and the other tests rely on that count.
        StubServer.waitFor(() -> ((RecyclerView) picker.findViewById(R.id.stock_recycler)).getChildCount() == 4);
        return picker;
    }

    private View row(NoticList2 picker, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) picker.findViewById(R.id.stock_recycler)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Joins each view's text with single spaces; substring(1) drops the leading space, so at least
     * one id is required.
     */
    private static String texts(View row, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            texts.append(' ').append(((TextView) row.findViewById(id)).getText());
        }
        return texts.substring(1);
    }

    /** The names of the rows the search leaves visible. */
    private String shown(NoticList2 picker) {
        StringBuilder names = new StringBuilder();
        // Hidden rows are still found at their own positions, so the search hides rows rather than
        // removing them from the adapter.
        for (int i = 0; i < 4; i++) {
            if (row(picker, i).getVisibility() == View.VISIBLE) {
                names.append(texts(row(picker, i), R.id.name)).append(' ');
            }
        }
        return names.toString().trim();
    }

    private String count(NoticList2 picker) {
        return ((TextView) picker.findViewById(R.id.sss)).getText().toString();
    }

    /**
     * Two + taps on row 0 and one on row 1 give bj_num 3 and 2. That fits rows that start at 1,
     * with + adding 1. The label counts rows, not units.
     */
    @Test
    public void picksTwoRowsWithQuantitiesAndReturnsThem() throws Exception {
        NoticList2 picker = open(null);
        assertEquals("硒鼓 B001 耗材 HP-88A 120.5 5", texts(row(picker, 0), R.id.name, R.id.numbertext, R.id.categorytext,
                R.id.Specificationstext, R.id.Unitpricetext, R.id.Inventorytext));
        row(picker, 0).findViewById(R.id.add).performClick();
        row(picker, 0).findViewById(R.id.add).performClick();
        row(picker, 1).findViewById(R.id.add).performClick();
        assertEquals("取消全选(已选2个)", count(picker));
        picker.findViewById(R.id.queren).performClick();

        // The returned list keeps row order and tags each entry with the table_id given at launch,
        // next to the echoed columnName.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("beijian", result.getStringExtra("columnName"));
        List<Map<String, Object>> sublist = (List<Map<String, Object>>) result.getSerializableExtra("sublist");
        assertEquals(2, sublist.size());
        assertEquals("B001", sublist.get(0).get("bjId"));
        assertEquals(3, sublist.get(0).get("bj_num"));
        assertEquals(2, sublist.get(1).get("bj_num"));
        assertEquals("t1", sublist.get(1).get("tableId"));
    }

    /**
     * setText is followed at once by a read of the capped value, so the cap is applied during the
     * text change, without idling the looper.
     */
    @Test
    public void quantityIsCappedAtStockAndUnusableRowsAreDisabled() throws Exception {
        NoticList2 picker = open(null);
        // stock 5 (Integer): typed 8 becomes 5, + past it is refused
        EditText edit = row(picker, 0).findViewById(R.id.edit);
        edit.setText("8");
        assertEquals("5", edit.getText().toString());
        row(picker, 0).findViewById(R.id.add).performClick();
        assertEquals("不能超过可用库存", ShadowToast.getTextOfLatestToast());
        // stock 2.5 (Double): + stops at 2, typed 3 becomes 2.5
        row(picker, 1).findViewById(R.id.add).performClick();
        row(picker, 1).findViewById(R.id.add).performClick();
        assertEquals("不能超过可用库存", ShadowToast.getTextOfLatestToast());
        EditText edit1 = row(picker, 1).findViewById(R.id.edit);
        edit1.setText("3");
        assertEquals("2.5", edit1.getText().toString());
        // price 0 and stock 0 cannot be picked
        assertFalse(row(picker, 2).findViewById(R.id.check).isEnabled());
        assertFalse(row(picker, 3).findViewById(R.id.check).isEnabled());
        assertTrue(row(picker, 0).findViewById(R.id.check).isEnabled());
    }

    @Test
    public void selectAllSkipsUnusableRowsAndSearchHidesOthers() throws Exception {
        NoticList2 picker = open(null);
        CheckBox all = picker.findViewById(R.id.piliangtianjia).findViewById(R.id.check);
        // Select-all ticks only the two usable rows. The label reads 取消全选 when every usable row is
        // selected and 全选 otherwise, as previousSublistIsPreselected also shows with 1 of 2.
        all.performClick();
        assertEquals("取消全选(已选2个)", count(picker));
        all.performClick();
        assertEquals("全选(已选0个)", count(picker));

        ((EditText) picker.findViewById(R.id.sousuo)).setText("定影");
        // Search results are polled with waitFor, so filtering may land after setText returns; the
        // empty query brings all four rows back.
        StubServer.waitFor(() -> shown(picker).equals("定影器"));
        ((EditText) picker.findViewById(R.id.sousuo)).setText("轮");
        StubServer.waitFor(() -> shown(picker).equals("搓纸轮"));
        ((EditText) picker.findViewById(R.id.sousuo)).setText("");
        StubServer.waitFor(() -> shown(picker).equals("硒鼓 定影器 搓纸轮 电源板"));
        picker.findViewById(R.id.go_back).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's debounce re-enables clicks on the next idle
    }

    @Test
    public void pullDownReloadsAfterAPullUp() throws Exception {
        NoticList2 picker = open(null);
        View refresh = picker.findViewById(R.id.stock_refresh);
        // The first pull moves the finger up and the second moves it down. Because the uid
        // switches in between, only a new request can make the hint appear.
        StubServer.pull(refresh, 1000, 700);
        // the server has no stock for another engineer: the reload shows the hint
        MyApplication.getContext().getSharedPreferences("login", 0).edit().putString("uid", "u9").commit();
        StubServer.pull(refresh, 700, 1000);
        StubServer.waitFor(() -> picker.findViewById(R.id.tishi).getVisibility() == View.VISIBLE);
    }

    @Test
    public void previousSublistIsPreselected() throws Exception {
        // bj_num is stored as the Integer 2 and matched to the stock row with bjId B002, which is
        // row 1.
        ArrayList<Map<String, Object>> sublist = new ArrayList<>();
        Map<String, Object> row = new HashMap<>();
        row.put("bjId", "B002");
        row.put("bj_num", 2);
        sublist.add(row);
        NoticList2 picker = open(sublist);
        assertTrue(((CheckBox) row(picker, 1).findViewById(R.id.check)).isChecked());
        assertEquals("2", ((EditText) row(picker, 1).findViewById(R.id.edit)).getText().toString());
        assertEquals("全选(已选1个)", count(picker));
    }

    @Test
    public void errorsAreShown() throws Exception {
        // an engineer with no stock gets the hint view
        MyApplication.getContext().getSharedPreferences("login", 0).edit().putString("uid", "u9").commit();
        // An empty intent, so there is no table_id, columnName or sublist.
        NoticList2 empty = Robolectric.buildActivity(NoticList2.class, new Intent()).setup().get();
        StubServer.waitFor(() -> empty.findViewById(R.id.tishi).getVisibility() == View.VISIBLE);
        // a wrong pass phrase (the first one in the query counts) shows the server's message
        APIddress.GONGDAN += APIddress.GETGERENKU + "pass_phrase=wrong&";
        Robolectric.buildActivity(NoticList2.class, new Intent()).setup();
        StubServer.waitFor(() -> "口令错误".equals(ShadowToast.getTextOfLatestToast()));
        // an answer that is not JSON
        HttpServer notJson = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // Replies 200 with the four-byte body oops; the declared length 4 matches it.
        notJson.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 4);
            exchange.getResponseBody().write("oops".getBytes());
            exchange.close();
        });
        notJson.start();
        APIddress.GONGDAN = "http://localhost:" + notJson.getAddress().getPort();
        Robolectric.buildActivity(NoticList2.class, new Intent()).setup();
        StubServer.waitFor(() -> "数据异常".equals(ShadowToast.getTextOfLatestToast()));
        // stop(0) closes the server at once, with no grace period.
        notJson.stop(0);
        // nothing answers
        APIddress.GONGDAN = "http://localhost:1";
        NoticList2 picker = Robolectric.buildActivity(NoticList2.class, new Intent()).setup().get();
        StubServer.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        // The batch panel stays hidden when nothing loads.
        assertEquals(View.GONE, picker.findViewById(R.id.piliangtianjia).getVisibility());
    }
}
