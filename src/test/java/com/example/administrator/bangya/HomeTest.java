/*
 * Robolectric tests of the home screen, the in-app browser CustMenu and CompanyList, each against
 * a fresh StubServer with user u1 signed in. The app loads on worker threads, so each test waits
 * with StubServer.waitFor until the expected rows exist, then reads bound view holders through
 * item(). Expected tile and avatar colours are recomputed here from an MD5 of the id or name, so a
 * change to the app's colour rule fails the tests. Launches are read with getNextStartedActivity,
 * which returns null when nothing was started.
 */
package com.example.administrator.bangya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.bangya.adapter.AddFast_Entry_Adapter;
import com.example.administrator.bangya.adapter.Address_book;
import com.example.administrator.bangya.utils.DES;
import com.example.administrator.bangya.visittask.CompanyList;
import com.example.administrator.bangya.visittask.User;
import com.example.administrator.bangya.workorder.WorkOrderActivity;
import com.example.modlue.visittask_modlue.visittask.workorder.WorkOrderClassfiy;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Home, the in-app browser and the company list. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Starts a new server for every test and points APIddress.GONGDAN at it.
     */
    @Rule
    public final StubServer server = new StubServer();

    /**
     * Idles the main looper first so that pending adapter changes are bound. A position that is
     * not laid out yields a null holder and a NullPointerException here.
     */
    private static View item(Activity activity, int recycler, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) activity.findViewById(recycler)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The resource id that the view's background drawable was created from.
     */
    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * Takes chars 15 to 18 of the MD5 of rId, turns their bytes into an int with DES.byteToInt2,
     * and uses the remainder by 5 to pick one of the five drawables.
     */
    private static int tileColour(String rId) {
        int[] colors = {R.drawable.lanseback, R.drawable.ziseback, R.drawable.luseback, R.drawable.chengse, R.drawable.hongseback};
        return colors[DES.byteToInt2(DES.md5(rId).substring(15, 19).getBytes()) % colors.length];
    }

    /**
     * Home is ready once the server's data gives 2 app items and 3 category tiles.
     */
    private MainActivity openHome() throws InterruptedException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        StubServer.waitFor(() -> ((RecyclerView) home.findViewById(R.id.app_recycler)).getChildCount() == 2
                && ((RecyclerView) home.findViewById(R.id.fast_recycler)).getChildCount() == 3);
        return home;
    }

    @Test
    public void homeOpensAppsAndCategories() throws Exception {
        MainActivity home = openHome();
        View app = item(home, R.id.app_recycler, 0);
        assertEquals("知识库", text(app, R.id.text));
        app.performClick();
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(CustMenu.class.getName(), browser.getComponent().getClassName());
        assertEquals("知识库", browser.getStringExtra("title"));

        View tile = item(home, R.id.fast_recycler, 0);
        assertEquals("我的工单", text(tile, R.id.appRecyclerView_text));
        assertEquals("3", text(tile, R.id.text1));
        // Compared with the value computed from rId r1, not with a fixed drawable.
        assertEquals(tileColour("r1"), background(tile.findViewById(R.id.text)));
        tile.performClick();
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(WorkOrderActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("r1", list.getStringExtra("rid"));
        assertEquals("我的工单", list.getStringExtra("name"));
        assertEquals("3", list.getStringExtra("count"));

        // type "1": a prompt instead of the list
        item(home, R.id.fast_recycler, 2).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("提示", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text2)).getText().toString());
    }

    @Test
    public void draggedAndSwipedTilesOpenTheirOwnCategory() throws Exception {
        MainActivity home = openHome();
        RecyclerView fast = home.findViewById(R.id.fast_recycler);
        AddFast_Entry_Adapter adapter = (AddFast_Entry_Adapter) fast.getAdapter();
        // ItemTouchHelper is item decoration 0 of this recycler. Its private mCallback field is
        // read so the test can drive drags and swipes directly.
        ItemTouchHelper.Callback callback = ReflectionHelpers.getField(fast.getItemDecorationAt(0), "mCallback");
        RecyclerView.ViewHolder first = fast.findViewHolderForAdapterPosition(0);
        callback.onSelectedChanged(first, ItemTouchHelper.ACTION_STATE_DRAG);
        assertEquals(1.2f, first.itemView.getScaleX(), 0);
        // Tiles start as [r1, 待处理, prompt tile]; after the move they are [待处理, r1, prompt tile].
        callback.onMove(fast, first, fast.findViewHolderForAdapterPosition(1));
        assertEquals(1.0f, first.itemView.getScaleX(), 0);
        assertEquals("待处理", text(item(home, R.id.fast_recycler, 0), R.id.appRecyclerView_text));
        // Colour and click target both follow category r1 to position 1, so they are bound to the
        // item and not to the position.
        assertEquals(tileColour("r1"), background(item(home, R.id.fast_recycler, 1).findViewById(R.id.text)));
        item(home, R.id.fast_recycler, 1).performClick();
        assertEquals("r1", shadowOf(home).getNextStartedActivity().getStringExtra("rid"));

        // Swiping removes the first tile and leaves [r1, prompt tile], so position 1 is now the
        // tile that only prompts.
        callback.onSwiped(fast.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        assertEquals(2, adapter.getItemCount());
        item(home, R.id.fast_recycler, 1).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("提示", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text2)).getText().toString());

        // The ids become "x1000", "x" and "xnull", because string concatenation writes null as
        // "null".
        List<WorkOrderClassfiy> counts = new ArrayList<>();
        for (String count : new String[]{"1000", "", null}) {
            WorkOrderClassfiy classfiy = new WorkOrderClassfiy();
            classfiy.rId = "x" + count;
            classfiy.count = count;
            counts.add(classfiy);
        }
        // refs replaces the tiles: a count above 999 shows "999+", and an empty or null count
        // shows no text.
        adapter.refs(counts);
        assertEquals("999+", text(item(home, R.id.fast_recycler, 0), R.id.text1));
        assertEquals("", text(item(home, R.id.fast_recycler, 1), R.id.text1));
        assertEquals("", text(item(home, R.id.fast_recycler, 2), R.id.text1));
    }

    /**
     * The title and url extras set the header text and the WebView's last loaded URL.
     */
    @Test
    public void browserShowsThePage() {
        Intent intent = new Intent().putExtra("url", "http://localhost:8765/zhishi").putExtra("title", "知识库");
        CustMenu menu = Robolectric.buildActivity(CustMenu.class, intent).setup().get();
        assertEquals("知识库", ((TextView) menu.findViewById(R.id.title_text)).getText().toString());
        assertEquals("http://localhost:8765/zhishi", shadowOf((WebView) menu.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void companyListReturnsTheTappedCompany() throws Exception {
        CompanyList companies = Robolectric.buildActivity(CompanyList.class).setup().get();
        ListView listView = companies.findViewById(R.id.company_list);
        // The server answers with two companies; the list fills on a worker thread.
        StubServer.waitFor(() -> listView.getChildCount() == 2);
        View first = listView.getChildAt(0);
        View second = listView.getChildAt(1);
        assertEquals("公司", text(first, R.id.textimage));
        assertEquals("明月", text(second, R.id.textimage));
        assertEquals(View.VISIBLE, first.findViewById(R.id.catalog).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.catalog).getVisibility());
        int[] colors = {R.drawable.serviceimageback0bdd3, R.drawable.servieceimagebackd4d19d, R.drawable.servieceimageback95d0de, R.drawable.servieceimagebackb6dcca};
        // Avatar colour: the first two hex chars of the name's MD5, read in base 16, take the
        // remainder by 4 to pick one of four drawables.
        assertEquals(colors[Integer.parseInt(DES.md5("明月").substring(0, 2), 16) % 4], background(second.findViewById(R.id.textimage)));

        // without setButreturn a tap does nothing
        Address_book bare = new Address_book(companies, List.of((User) listView.getAdapter().getItem(1)));
        bare.getView(0, null, listView).findViewById(R.id.verypieceofinfo).performClick();
        assertFalse(companies.isFinishing());

        // The real list's row finishes with RESULT_OK and returns the tapped company's id and
        // name.
        second.findViewById(R.id.verypieceofinfo).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(companies).getResultCode());
        assertEquals("c2", shadowOf(companies).getResultIntent().getStringExtra("companyid"));
        assertEquals("明月", shadowOf(companies).getResultIntent().getStringExtra("companyname"));
    }
}
