/*
 * Backs a list view of work orders in which each row is a List<WorkOrderList> read by fixed index.
 * Entries 0 to 4 are shown as label and value pairs, entry 7 is a status text, entry 9 an optional
 * node name, entry 10 an optional split-ticket marker and the last entry the ticket id. Callers
 * push rows in through refresh, replace, replacewu, add and addwu, and replace also saves the rows
 * as JSON in SharedPreferences under the current rid. A selection mode, switched by
 * selected(boolean), shows a check box per row: the map selected holds each position's mark and
 * idlist holds the ids of checked rows, at most max of them. Row taps either toggle that selection
 * or open a detail screen, and the OnItemLongClickListener hears of check changes and long
 * presses.
 */
package com.example.administrator.bangya.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.administrator.bangya.MyApplication;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.utils.JsonUtil;
import com.example.administrator.bangya.utils.StarBar;
import com.example.administrator.bangya.utils.Utils;
import com.example.administrator.bangya.work.Activity.Original_list;
import com.example.administrator.bangya.workorder.WorkOrderInfo_company;
import com.example.modlue.visittask_modlue.visittask.Role_authority;
import com.example.modlue.visittask_modlue.visittask.workorder.WorkOrderList;
import com.example.modlue.visittask_modlue.visittask.workorder.WorkorderIsMian;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * getView reads rows by position. Entry 9 is read unconditionally once a row's first title is
 * non-null, so such a row needs at least ten entries. Ticket ids always come from the last entry,
 * so that entry must stay last whatever the row's length.
 */
public class WorkorderAdapter3 extends BaseAdapter {

    /**
     * Upper bound on idlist. quanxuan stops checking rows once this many ids are held, and both
     * tap handlers refuse to add a new id while idlist already holds this many.
     */
    private int max=50;
    /**
     * Ids of the checked rows, taken from each row's last entry. An id is added when its row is
     * checked and removed when the row is unchecked or dropped by remove. Because it is keyed by
     * id rather than position, it needs no shifting when rows move.
     */
    private List<String> idlist=new ArrayList<String>();
    /**
     * Backing rows. The refresh, replace and add methods copy the caller's row lists into this
     * list with addAll, so the outer list stays the adapter's own even if the caller later changes
     * its list.
     */
    List<List<WorkOrderList>> list = new ArrayList<List<WorkOrderList>>();
    LayoutInflater m_LayoutInflater;
    Activity activity;
    /**
     * Current rid. It is sent as an extra to both screens a row can open, and replace uses it as
     * the SharedPreferences key the rows are saved under.
     */
    private String rid;
    private boolean ispiliang;
    /**
     * Selection mode flag. When true, getView shows each row's check box and a row tap toggles it.
     * When false, the check box is gone and a tap opens the work order.
     */
    private boolean isSelected;
    /**
     * Position to checked mark. In selection mode getView unboxes selected.get(position) for every
     * row it draws, so each shown position needs an entry. refresh, replace, replacewu, add, addwu
     * and selected(boolean) seed positions with false, and remove shifts entries down so keys stay
     * matched to positions.
     */
    public Map<Integer, Boolean> selected = new HashMap<Integer, Boolean>();


    /**
     * Returns whatever setOnItemLongClickListener stored, or null if nothing was set.
     */
    public WorkorderAdapter3.OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    /**
     * The listener may be null. Each place in this class that calls back or onItemLongClick checks
     * it for null first.
     */
    public void setOnItemLongClickListener(
            WorkorderAdapter3.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    private WorkorderAdapter3.OnItemLongClickListener onItemLongClickListener;
    /**
     * The inflater builds each new row view, and the activity is used for string lookups and to
     * start screens. rid is kept until replace or replacewu swaps it.
     */
    public WorkorderAdapter3(LayoutInflater layoutInflater, Activity act,
                             boolean ispiliang, String rid) {
        this.rid = rid;
        m_LayoutInflater = layoutInflater;
        activity = act;
        this.ispiliang = ispiliang;
    }

    /**
     * Puts the given rows in place of the current ones. In selection mode each new position is
     * marked false, but keys beyond the new row count and the ids already in idlist are left as
     * they were.
     */
    public void refresh(List<List<WorkOrderList>> list,WorkorderIsMian wim) {
        this.list.clear();
        this.list.addAll(list);
        if (isSelected) {
            for (int i = 0; i < list.size(); i++) {
                selected.put(i, false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces rows and rid without persisting and without resetting selection marks. In
     * selection mode, positions that have no mark yet are marked false.
     */
    public void replacewu(List<List<WorkOrderList>> li,
                          String rid) {
        this.rid = rid;
        list.clear();
        list.addAll(li);
        if (isSelected) {
            for (int i = 0; i < list.size(); i++) {
                // Marks kept from before stay on their old positions, which now hold the new rows.
                if (selected.get(i) == null) selected.put(i, false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Like replacewu, but the marks are fully reset in selection mode. selected is cleared first,
     * so keys left over from a longer previous list go away, and then each new position is marked
     * false. Ids already in idlist are kept.
     */
    public void replace(List<List<WorkOrderList>> li,
                        String rid) {
        this.rid = rid;
        list.clear();
        list.addAll(li);
        if (isSelected) {
            selected.clear();
            for (int i = 0; i < list.size(); i++) {
                selected.put(i, false);
            }
        }
        // The rows are serialized after the copy, so the saved JSON matches exactly what the list
        // now shows.
        String strstr = JsonUtil.objectToString(list);
        // rid.equals is called on rid itself, so rid must be non-null here. An empty rid skips
        // saving, while the rows are still replaced and redrawn.
        if (!rid.equals("")) {
            strorToSoral(rid, strstr);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the rows and redraws. selected and idlist are not touched, so marks and ids from the
     * earlier rows remain until something resets them.
     */
    public void shaixuan() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Acts only when the mode actually changes, so a second call with the same value keeps the
     * current marks. On each change every current position is reset to false, in either direction.
     * idlist is not cleared here.
     */
    public void selected(boolean b) {
        if (isSelected != b) {
            isSelected = b;
            for (int i = 0; i < list.size(); i++) {
                selected.put(i, false);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Appends rows without touching rid or saved data. In selection mode the new positions are
     * seeded false first.
     */
    public void addwu(List<List<WorkOrderList>> li) {
        if (isSelected) {
            // The loop runs before addAll, so list.size() is still the old count and the bound
            // does not move. For example, with 3 rows held and 2 given, positions 3 and 4 are
            // marked false, and the rows then land at exactly those positions.
            for (int i = list.size(); i < list.size() + li.size(); i++) {
                selected.put(i, false);
            }
        }
        list.addAll(li);
        notifyDataSetChanged();
    }

    /**
     * Rows after x shift down by one, and so do their marks in selected. A checked row's id leaves
     * idlist, and the listener is told it is unchecked.
     */
    public void remove(int x) {
        // The id is read before list.remove(x), while x still points at the row being dropped.
        // remove(Object) on idlist returns true only if the id was present, so the listener hears
        // about rows that were checked and no others.
        String id = list.get(x).get(list.get(x).size() - 1).value;
        if (idlist.remove(id) && onItemLongClickListener != null) {
            onItemLongClickListener.back(id, false);
        }
        list.remove(x);
        // Each mark moves down one key to follow its row. For example, with marks
        // {0:false,1:true,2:false,3:true}, remove(1) leaves 3 rows. Key 1 takes false from key 2,
        // key 2 takes true from key 3, and key 3 is then deleted, giving {0:false,1:false,2:true}.
        for (int i = x; i < list.size(); i++) {
            selected.put(i, selected.get(i + 1));
        }
        // After the shift the highest old key is a leftover copy, and list.size() now equals
        // exactly that key.
        selected.remove(list.size());
        notifyDataSetChanged();
    }

    /**
     * Same steps as addwu. In selection mode, positions list.size() through
     * list.size()+li.size()-1 are seeded false before the rows are appended.
     */
    public void add(List<List<WorkOrderList>> li) {
        if (isSelected) {
            for (int i = list.size(); i < list.size() + li.size(); i++) {
                selected.put(i, false);
            }
        }
        list.addAll(li);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the selection from scratch. Marks and ids are cleared, then rows are checked in
     * list order, skipping closed rows, until max ids are held. Unlike a tap, it does not call the
     * listener's back method.
     */
    public List<String> quanxuan() {
        selected.clear();
        idlist.clear();
        idlist = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            // A row counts as closed when its entry 7 value equals the app's R.string.closed text.
            // Closed rows are never checked here, which matches the disabled check box getView
            // gives them.
            if(list.get(i).get(7).value.equals(MyApplication.getContext().getString(R.string.closed))){
                selected.put(i, false);
            }else if(idlist.size() < max){
                selected.put(i, true);
                idlist.add(list.get(i).get(list.get(i).size()-1).value);
            }else {
                selected.put(i,false);
            }
        }
        notifyDataSetChanged();
        // The returned list is the adapter's own idlist object, so later taps, remove and
        // quxiaoquanxuan change what the caller holds. A list returned by an earlier quanxuan call
        // is first cleared by this one and then no longer updated, since idlist is replaced with a
        // new object.
        return idlist;
    }

    /**
     * Unchecks everything. Marks are rebuilt as false for each current position and idlist is
     * emptied in place. Like quanxuan, it does not notify the listener.
     */
    public void quxiaoquanxuan() {
        selected.clear();
        idlist.clear();
        for (int i = 0; i < list.size(); i++) {
            selected.put(i, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Writes one string under key id in the private preferences file "workitems2". replace calls
     * it with rid as the key and the rows' JSON as the value, so each rid keeps only its most
     * recently saved list.
     */
    public void strorToSoral(String id, String str) {
        Context context = MyApplication.getContext();
        SharedPreferences sp = context.getSharedPreferences("workitems2",
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(id, str);
        // Unlike apply, commit writes to storage before returning, on the calling thread.
        editor.commit();
    }

    @Override
    public int getCount() {
        // One list row per backing row, including rows for which getView returns early.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * The suppression covers Html.fromHtml(String), which is deprecated from API level 24 in
     * favour of the overload that takes flags.
     */
    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Only a newly inflated view gets its children looked up. A recycled one brings its
        // ViewHolder back through the tag, so findViewById is not repeated on every bind.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = m_LayoutInflater.inflate(
                    R.layout.wordorder_list_item3, null);
            viewHolder.textView1 = convertView
                    .findViewById(R.id.workorder_text1);
            viewHolder.textView3 = convertView
                    .findViewById(R.id.workorder_text3);
            viewHolder.textView5 = convertView
                    .findViewById(R.id.workorder_text5);
            viewHolder.textView7 = convertView
                    .findViewById(R.id.workorder_text7);
            viewHolder.textView9 = convertView
                    .findViewById(R.id.workorder_text9);

            viewHolder.textView2 = convertView
                    .findViewById(R.id.workorder_text2);
            viewHolder.textView4 = convertView
                    .findViewById(R.id.workorder_text4);
            viewHolder.textView6 = convertView
                    .findViewById(R.id.workorder_text6);
            viewHolder.textView8 = convertView
                    .findViewById(R.id.workorder_text8);
            viewHolder.textView10 = convertView
                    .findViewById(R.id.workorder_text10);
            viewHolder.textView11 = convertView
                    .findViewById(R.id.workorder_text11);
            viewHolder.textView12 = convertView
                    .findViewById(R.id.workorder_text12);
            viewHolder.service = convertView
                    .findViewById(R.id.secvice);
            viewHolder.check = convertView
                    .findViewById(R.id.check);
            viewHolder.zidan= convertView
                    .findViewById(R.id.zidan);
            viewHolder.wuxing1 = convertView.findViewById(R.id.wuxing1);
            viewHolder.wuxing13 = convertView.findViewById(R.id.wuxing13);
            viewHolder.wuxing2 = convertView.findViewById(R.id.wuxing2);
            viewHolder.wuxing23 = convertView.findViewById(R.id.wuxing23);
            viewHolder.wuxing3 = convertView.findViewById(R.id.wuxing3);
            viewHolder.wuxing33 = convertView.findViewById(R.id.wuxing33);
            viewHolder.wuxing4 = convertView.findViewById(R.id.wuxing4);
            viewHolder.wuxing43 = convertView.findViewById(R.id.wuxing43);
            viewHolder.wuxing5 = convertView.findViewById(R.id.wuxing5);
            viewHolder.wuxing53 = convertView.findViewById(R.id.wuxing53);

            // Stores the holder on the row view so the else branch can recover it when the list
            // hands this view back for reuse.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The check box is handled before any early return, so even an empty or untitled row shows
        // the current mode. setChecked does not trigger the check box's OnClickListener, which
        // runs only on a real tap, so rebinding never changes idlist or calls the listener.
        if (isSelected) {
            viewHolder.check.setVisibility(View.VISIBLE);
            viewHolder.check.setChecked(selected.get(position));
        } else {
            viewHolder.check.setVisibility(View.GONE);
        }
        // A row with no entries, or whose first entry has no title, returns here with only its
        // check box set. None of the field, tag or listener steps below run for it.
        if (list.get(position).size() < 1)
            return convertView;

        // title is entry 0's label. Nearly every field branch below wraps its label and value in
        // font tags, fills the two placeholders of R.string.content with them and renders the
        // result with Html.fromHtml.
        String title = list.get(position).get(0).title;
        if (title == null)
            return convertView;
        // convertView may be a recycled row, so every optional view is first hidden and each star
        // bar gets onta(false); each three-star bar is also set back to no stars. Each branch
        // below then turns on only what its field needs. Star bars come in pairs: the plain one is
        // used when the field's total is "5", the "3"-suffixed one otherwise.
        viewHolder.textView11.setVisibility(View.GONE);
        viewHolder.textView12.setVisibility(View.GONE);
        viewHolder.wuxing1.setVisibility(View.GONE);
        viewHolder.wuxing1.onta(false);
        viewHolder.wuxing13.setVisibility(View.GONE);
        viewHolder.wuxing13.onta(false);
        viewHolder.wuxing13.setStarMark(0);
        viewHolder.wuxing2.setVisibility(View.GONE);
        viewHolder.wuxing2.onta(false);
        viewHolder.wuxing23.setVisibility(View.GONE);
        viewHolder.wuxing23.onta(false);
        viewHolder.wuxing23.setStarMark(0);
        viewHolder.wuxing3.setVisibility(View.GONE);
        viewHolder.wuxing3.onta(false);
        viewHolder.wuxing33.setVisibility(View.GONE);
        viewHolder.wuxing33.onta(false);
        viewHolder.wuxing33.setStarMark(0);
        viewHolder.wuxing4.setVisibility(View.GONE);
        viewHolder.wuxing4.onta(false);
        viewHolder.wuxing43.setVisibility(View.GONE);
        viewHolder.wuxing43.onta(false);
        viewHolder.wuxing43.setStarMark(0);
        viewHolder.wuxing5.setVisibility(View.GONE);
        viewHolder.wuxing5.onta(false);
        viewHolder.wuxing53.setVisibility(View.GONE);
        viewHolder.wuxing53.onta(false);
        viewHolder.wuxing53.setStarMark(0);
        // Node layout. When entry 9 is titled "nodeName" and has a non-empty value, the node name
        // takes textView1 and textView2 is hidden. Entries 0 to 4 then move down one slot to the
        // pairs textView3/4, 5/6, 7/8, 9/10 and 11/12, using star bars wuxing1 to wuxing5.
        // Otherwise the else branch further down puts entries 0 to 4 into textView1/2 through
        // textView9/10.
        if (list.get(position).get(9).title != null
                && list.get(position).get(9).title.equals("nodeName") && !list.get(position).get(9).value.equals("")) {
            // Only this layout uses the fifth pair, which holds entry 4 here. In the other layout
            // the pair stays hidden from the reset above.
            viewHolder.textView11.setVisibility(View.VISIBLE);
            viewHolder.textView12.setVisibility(View.VISIBLE);
            // The node name is set as plain text with a fixed prefix, not through
            // R.string.content.
            viewHolder.textView1.setText("节点 : " + list.get(position).get(9).value);
            viewHolder.textView2.setVisibility(View.GONE);
            // For an "sla" field, the label goes into textView3 with an empty value slot, and the
            // value is shown in the textView4 badge, whose background and text color come from
            // status. Every "sla" branch maps status the same way. "1" and "3" each have their own
            // drawable, "2" and "4" share worklistsla_2 and one color, and any other status hides
            // the badge.
            if (list.get(position).get(0).type != null
                    && list.get(position).get(0).type.equals("sla")) {
                viewHolder.textView4.setVisibility(View.VISIBLE);
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title + "</font>",
                        "<font color=\"#101F2C\"></font>");
                viewHolder.textView3.setText(Html.fromHtml(str));
                viewHolder.textView4.setText(list.get(position).get(0).value);
                // status is compared by calling equals on it, so "sla" and "nodeRemainTimes"
                // fields need a non-null status.
                if (list.get(position).get(0).status.equals("1")) {
                    viewHolder.textView4
                            .setBackgroundResource(R.drawable.worklistsla_1);
                    viewHolder.textView4.setTextColor(Color
                            .parseColor("#06BABC"));
                } else if (list.get(position).get(0).status.equals("2")) {
                    viewHolder.textView4
                            .setBackgroundResource(R.drawable.worklistsla_2);
                    viewHolder.textView4.setTextColor(Color
                            .parseColor("#F44E4E"));
                } else if (list.get(position).get(0).status.equals("3")) {
                    viewHolder.textView4
                            .setBackgroundResource(R.drawable.worklistsla_3);
                    viewHolder.textView4.setTextColor(Color
                            .parseColor("#006EFF"));
                } else if (list.get(position).get(0).status.equals("4")) {
                    viewHolder.textView4
                            .setBackgroundResource(R.drawable.worklistsla_2);
                    viewHolder.textView4
                            .setTextColor(Color.parseColor("#F44E4E"));
                } else {
                    // An unrecognised status leaves only the label, in textView3.
                    viewHolder.textView4.setVisibility(View.GONE);
                }
            } else if (list.get(position).get(0).type != null
                    && list.get(position).get(0).type.equals("nodeRemainTimes")) {
                if (list.get(position).get(0).status.equals("1")) {
                    String str = activity.getString(R.string.content,
                            "<font color=\"#646464\">" + title + "</font>",
                            "<font color=\"#333333\">" + list.get(position).get(0).value + "</font>");
                    viewHolder.textView4.setVisibility(View.GONE);
                    if (!title.equals("")) viewHolder.textView3.setText(Html.fromHtml(str));
                } else {
                    String str = activity.getString(R.string.content, "<font color=\"#646464\">" + title + "</font>",
                            "<font color=\"#ed5564\">" + list.get(position).get(0).value + "</font>");
                    viewHolder.textView4.setVisibility(View.GONE);
                    if (!title.equals("")) viewHolder.textView3.setText(Html.fromHtml(str));
                }
            } else if (list.get(position).get(0).type != null
                    && list.get(position).get(0).type.equals("签名")) {
                viewHolder.textView4.setVisibility(View.VISIBLE);
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title + "</font>",
                        "<font color=\"#101F2C\"></font>");
                viewHolder.textView3.setText(Html.fromHtml(str));
                if (list.get(position).get(0).value.equals("1")) {
                    viewHolder.textView4.setText("已签名");
                    viewHolder.textView4
                            .setBackgroundResource(R.drawable.work_qianming_back1);
                    viewHolder.textView4.setTextColor(Color.parseColor("#006EFF"));
                } else if (list.get(position).get(0).value.equals("0")) {
                    viewHolder.textView4.setText("未签名");
                    viewHolder.textView4
                            .setBackgroundResource(R.drawable.work_qiangming_back2);
                    viewHolder.textView4.setTextColor(Color.parseColor("#7F8080"));
                }
            } else if (list.get(position).get(0).type != null
                    && list.get(position).get(0).type.equals("支付")) {
                viewHolder.textView4.setVisibility(View.VISIBLE);
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title + "</font>",
                        "<font color=\"#101F2C\"></font>");
                viewHolder.textView3.setText(Html.fromHtml(str));
                if (list.get(position).get(0).value.equals("1")) {
                    viewHolder.textView4.setText("已支付");
                    viewHolder.textView4
                            .setBackgroundResource(R.drawable.work_qianming_back1);
                    viewHolder.textView4.setTextColor(Color.parseColor("#006EFF"));
                } else if (list.get(position).get(0).value.equals("0")) {
                    viewHolder.textView4.setText("未支付");
                    viewHolder.textView4
                            .setBackgroundResource(R.drawable.work_qiangming_back2);
                    viewHolder.textView4.setTextColor(Color.parseColor("#7F8080"));
                }
            }
            else if (list.get(position).get(0).type != null
                    && list.get(position).get(0).type.equals("评星")) {
                viewHolder.textView4.setVisibility(View.GONE);
                String total=list.get(position).get(0).total;
                // For example, total "5" with value "2" shows wuxing1 with two stars. Total "3"
                // with value "2" shows wuxing13 with two stars, and wuxing1 stays hidden from the
                // reset.
                if(total.equals("5")){
                    viewHolder.wuxing1.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.wuxing13.setVisibility(View.VISIBLE);
                }
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title + "</font>",
                        "<font color=\"#101F2C\"></font>");
                viewHolder.textView3.setText(Html.fromHtml(str));
                if (list.get(position).get(0).value.equals("1")) {
                    if(total.equals("5")){
                        viewHolder.wuxing1.setStarMark(1);
                    }else {
                        viewHolder.wuxing13.setStarMark(1);
                    }
                } else if (list.get(position).get(0).value.equals("2")) {
                    if(total.equals("5")){
                        viewHolder.wuxing1.setStarMark(2);
                    }else {
                        viewHolder.wuxing13.setStarMark(2);
                    }
                } else if (list.get(position).get(0).value.equals("3")) {
                    if(total.equals("5")){
                        viewHolder.wuxing1.setStarMark(3);
                    }else {
                        viewHolder.wuxing13.setStarMark(3);
                    }
                } else if (list.get(position).get(0).value.equals("4")) {
                    viewHolder.wuxing1.setStarMark(4);
                } else if (list.get(position).get(0).value.equals("5")) {
                    viewHolder.wuxing1.setStarMark(5);
                }else {
                    viewHolder.wuxing1.setStarMark(0);
                }
            }
            else {
                String str = activity.getString(R.string.content, "<font color=\"#646464\">" + title + "</font>",
                        "<font color=\"#101F2C\">" + list.get(position).get(0).value + "</font>");
                viewHolder.textView4.setVisibility(View.GONE);
                if (!title.equals("")) viewHolder.textView3.setText(Html.fromHtml(str));
            }
            // Entry 1 in the node layout uses textView5 for the label, textView6 for the badge and
            // wuxing2 or wuxing23 for stars. Its branches follow entry 0's type by type.
            String title1 = list.get(position).get(1).title;
            if (list.get(position).get(1).type != null
                    && list.get(position).get(1).type.equals("sla")) {
                viewHolder.textView6.setVisibility(View.VISIBLE);
                String str = activity.getString(R.string.content, "<font color=\"#646464\">" + title1 + "</font>",
                        "<font color=\"#101F2C\"></font>");
                viewHolder.textView5.setText(Html.fromHtml(str));
                viewHolder.textView6.setText(list.get(position).get(1).value);
                if (list.get(position).get(1).status.equals("1")) {
                    viewHolder.textView6
                            .setBackgroundResource(R.drawable.worklistsla_1);
                    viewHolder.textView6.setTextColor(Color.parseColor("#06BABC"));
                } else if (list.get(position).get(1).status.equals("2")) {
                    viewHolder.textView6
                            .setBackgroundResource(R.drawable.worklistsla_2);
                    viewHolder.textView6.setTextColor(Color.parseColor("#F44E4E"));
                } else if (list.get(position).get(1).status.equals("3")) {
                    viewHolder.textView6
                            .setBackgroundResource(R.drawable.worklistsla_3);
                    viewHolder.textView6.setTextColor(Color.parseColor("#006EFF"));
                } else if (list.get(position).get(1).status.equals("4")) {
                    viewHolder.textView6
                            .setBackgroundResource(R.drawable.worklistsla_2);
                    viewHolder.textView6.setTextColor(Color.parseColor("#F44E4E"));
                } else {
                    viewHolder.textView6.setVisibility(View.GONE);
                }
            } else if (list.get(position).get(1).type != null
                    && list.get(position).get(1).type.equals("nodeRemainTimes")) {
                if (list.get(position).get(1).status.equals("1")) {
                    String str = activity.getString(R.string.content, "<font color=\"#646464\">" + title1 + "</font>",
                            "<font color=\"#333333\">" + list.get(position).get(1).value + "</font>");
                    viewHolder.textView6.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(title1))
                        viewHolder.textView5.setText(Html.fromHtml(str));
                } else {
                    String str = activity.getString(R.string.content, "<font color=\"#646464\">" + title1 + "</font>",
                            "<font color=\"#ed5564\">" + list.get(position).get(1).value + "</font>");
                    viewHolder.textView6.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(title1))
                        viewHolder.textView5.setText(Html.fromHtml(str));
                }
            } else if (list.get(position).get(1).type != null
                    && list.get(position).get(1).type.equals("签名")) {
                viewHolder.textView6.setVisibility(View.VISIBLE);
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title1 + "</font>",
                        "<font color=\"#101F2C\"></font>");
                viewHolder.textView5.setText(Html.fromHtml(str));
                if (list.get(position).get(1).value.equals("1")) {
                    viewHolder.textView6.setText("已签名");
                    viewHolder.textView6
                            .setBackgroundResource(R.drawable.work_qianming_back1);
                    viewHolder.textView6.setTextColor(Color.parseColor("#006EFF"));
                } else if (list.get(position).get(1).value.equals("0")) {
                    viewHolder.textView6.setText("未签名");
                    viewHolder.textView6
                            .setBackgroundResource(R.drawable.work_qiangming_back2);
                    viewHolder.textView6.setTextColor(Color.parseColor("#7F8080"));
                }
            } else if (list.get(position).get(1).type != null
                    && list.get(position).get(1).type.equals("支付")) {
                viewHolder.textView6.setVisibility(View.VISIBLE);
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title1 + "</font>",
                        "<font color=\"#101F2C\"></font>");
                viewHolder.textView5.setText(Html.fromHtml(str));
                if (list.get(position).get(1).value.equals("1")) {
                    viewHolder.textView6.setText("已支付");
                    viewHolder.textView6
                            .setBackgroundResource(R.drawable.work_qianming_back1);
                    viewHolder.textView6.setTextColor(Color.parseColor("#006EFF"));
                } else if (list.get(position).get(1).value.equals("0")) {
                    viewHolder.textView6.setText("未支付");
                    viewHolder.textView6
                            .setBackgroundResource(R.drawable.work_qiangming_back2);
                    viewHolder.textView6.setTextColor(Color.parseColor("#7F8080"));
                }
            }
            else if (list.get(position).get(1).type != null
                    && list.get(position).get(1).type.equals("评星")) {
                viewHolder.textView6.setVisibility(View.GONE);
                String total=list.get(position).get(1).total;
                if(total.equals("5")){
                    viewHolder.wuxing2.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.wuxing23.setVisibility(View.VISIBLE);
                }
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title1 + "</font>",
                        "<font color=\"#101F2C\"></font>");
                viewHolder.textView5.setText(Html.fromHtml(str));
                if (list.get(position).get(1).value.equals("1")) {
                    if(total.equals("5")){
                        viewHolder.wuxing2.setStarMark(1);
                    }else {
                        viewHolder.wuxing23.setStarMark(1);
                    }
                } else if (list.get(position).get(1).value.equals("2")) {
                    if(total.equals("5")){
                        viewHolder.wuxing2.setStarMark(2);
                    }else {
                        viewHolder.wuxing23.setStarMark(2);
                    }
                } else if (list.get(position).get(1).value.equals("3")) {
                    if(total.equals("5")){
                        viewHolder.wuxing2.setStarMark(3);
                    }else {
                        viewHolder.wuxing23.setStarMark(3);
                    }
                } else if (list.get(position).get(1).value.equals("4")) {
                    viewHolder.wuxing2.setStarMark(4);
                } else if (list.get(position).get(1).value.equals("5")) {
                    viewHolder.wuxing2.setStarMark(5);
                }else {
                    viewHolder.wuxing2.setStarMark(0);
                }
            }
            else {
                String str = activity.getString(R.string.content, "<font color=\"#646464\">" + title1 + "</font>",
                        "<font color=\"#101F2C\">" + list.get(position).get(1).value + "</font>");
                viewHolder.textView6.setVisibility(View.GONE);
                if (!title1.equals("")) viewHolder.textView5.setText(Html.fromHtml(str));
            }
            // Entry 2 in the node layout uses textView7/8 and wuxing3/wuxing33. Unlike the
            // neighbouring fields, its "sla", "nodeRemainTimes" and plain branches turn a null
            // value into an empty string before showing it.
            String title2 = list.get(position).get(2).title;
            if (list.get(position).get(2).type != null
                    && list.get(position).get(2).type.equals("sla")) {
                // count stays empty when value is null, so the badge gets an empty string.
                String count = "";

                if (list.get(position).get(2).value != null) {
                    count = list.get(position).get(2).value;
                }
                viewHolder.textView8.setVisibility(View.VISIBLE);
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title2 + "</font>",
                        "<font color=\"#6101F2C\"></font>");
                viewHolder.textView7.setText(Html.fromHtml(str));
                viewHolder.textView8.setText(count);
                if (list.get(position).get(2).status.equals("1")) {
                    viewHolder.textView8
                            .setBackgroundResource(R.drawable.worklistsla_1);
                    viewHolder.textView8.setTextColor(Color.parseColor("#06BABC"));
                } else if (list.get(position).get(2).status.equals("2")) {
                    viewHolder.textView8
                            .setBackgroundResource(R.drawable.worklistsla_2);
                    viewHolder.textView8.setTextColor(Color.parseColor("#F44E4E"));
                } else if (list.get(position).get(2).status.equals("3")) {
                    viewHolder.textView8
                            .setBackgroundResource(R.drawable.worklistsla_3);
                    viewHolder.textView8.setTextColor(Color.parseColor("#006EFF"));
                } else if (list.get(position).get(2).status.equals("4")) {
                    viewHolder.textView8
                            .setBackgroundResource(R.drawable.worklistsla_2);
                    viewHolder.textView8.setTextColor(Color.parseColor("#F44E4E"));
                } else {
                    viewHolder.textView8.setVisibility(View.GONE);
                }
            } else if (list.get(position).get(2).type != null
                    && list.get(position).get(2).type.equals("nodeRemainTimes")) {
                // A null value would otherwise be concatenated into the HTML as the word "null".
                // count keeps it empty instead.
                String count = "";

                if (list.get(position).get(2).value != null) {
                    count = list.get(position).get(2).value;
                }
                if (list.get(position).get(2).status.equals("1")) {
                    String str = activity.getString(R.string.content,
                            "<font color=\"#646464\">" + title2 + "</font>",
                            "<font color=\"#333333\">" + count + "</font>");
                    viewHolder.textView8.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(title2))
                        viewHolder.textView7.setText(Html.fromHtml(str));
                } else {
                    String str = activity.getString(R.string.content, "<font color=\"#646464\">" + title2 + "</font>",
                            "<font color=\"#ed5564\">" + count + "</font>");
                    viewHolder.textView8.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(title2))
                        viewHolder.textView7.setText(Html.fromHtml(str));
                }
            } else if (list.get(position).get(2).type != null
                    && list.get(position).get(2).type.equals("签名")) {
                viewHolder.textView8.setVisibility(View.VISIBLE);
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title2 + "</font>",
                        "<font color=\"#101F2C\"></font>");
                viewHolder.textView7.setText(Html.fromHtml(str));
                if (list.get(position).get(2).value.equals("1")) {
                    viewHolder.textView8.setText("已签名");
                    viewHolder.textView8
                            .setBackgroundResource(R.drawable.work_qianming_back1);
                    viewHolder.textView8.setTextColor(Color.parseColor("#006EFF"));
                } else if (list.get(position).get(2).value.equals("0")) {
                    viewHolder.textView8.setText("未签名");
                    viewHolder.textView8
                            .setBackgroundResource(R.drawable.work_qiangming_back2);
                    viewHolder.textView8.setTextColor(Color.parseColor("#7F8080"));
                }
            } else if (list.get(position).get(2).type != null
                    && list.get(position).get(2).type.equals("支付")) {
                viewHolder.textView8.setVisibility(View.VISIBLE);
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title2 + "</font>",
                        "<font color=\"#101F2C\"></font>");
                viewHolder.textView7.setText(Html.fromHtml(str));
                if (list.get(position).get(2).value.equals("1")) {
                    viewHolder.textView8.setText("已支付");
                    viewHolder.textView8
                            .setBackgroundResource(R.drawable.work_qianming_back1);
                    viewHolder.textView8.setTextColor(Color.parseColor("#006EFF"));
                } else if (list.get(position).get(2).value.equals("0")) {
                    viewHolder.textView8.setText("未支付");
                    viewHolder.textView8
                            .setBackgroundResource(R.drawable.work_qiangming_back2);
                    viewHolder.textView8.setTextColor(Color.parseColor("#7F8080"));
                }
            }
            else if (list.get(position).get(2).type != null
                    && list.get(position).get(2).type.equals("评星")) {
                viewHolder.textView8.setVisibility(View.GONE);
                String total=list.get(position).get(2).total;
                if(total.equals("5")){
                    viewHolder.wuxing3.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.wuxing33.setVisibility(View.VISIBLE);
                }
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title2 + "</font>",
                        "<font color=\"#101F2C\"></font>");
                viewHolder.textView7.setText(Html.fromHtml(str));
                if (list.get(position).get(2).value.equals("1")) {
                    if(total.equals("5")){
                        viewHolder.wuxing3.setStarMark(1);
                    }else {
                        viewHolder.wuxing33.setStarMark(1);
                    }
                } else if (list.get(position).get(2).value.equals("2")) {
                    if(total.equals("5")){
                        viewHolder.wuxing3.setStarMark(2);
                    }else {
                        viewHolder.wuxing33.setStarMark(2);
                    }
                } else if (list.get(position).get(2).value.equals("3")) {
                    if(total.equals("5")){
                        viewHolder.wuxing3.setStarMark(3);
                    }else {
                        viewHolder.wuxing33.setStarMark(3);
                    }
                } else if (list.get(position).get(2).value.equals("4")) {
                    viewHolder.wuxing3.setStarMark(4);
                } else if (list.get(position).get(2).value.equals("5")) {
                    viewHolder.wuxing3.setStarMark(5);
                }else {
                    viewHolder.wuxing3.setStarMark(0);
                }
            }
            else {
                // The same null guard as the "sla" and "nodeRemainTimes" branches of this field.
                String count = "";
                if (list.get(position).get(2).value != null) {
                    count = list.get(position).get(2).value;
                }
                String str = activity.getString(R.string.content, "<font color=\"#646464\">" + title2 + "</font>",
                        "<font color=\"#101F2C\">" + count + "</font>");
                viewHolder.textView8.setVisibility(View.GONE);
                if (!title2.equals("")) viewHolder.textView7.setText(Html.fromHtml(str));
            }
            // Entry 3 in the node layout uses textView9/10 for label and badge, and
            // wuxing4/wuxing43 for stars.
            String title3 = list.get(position).get(3).title;
            if (list.get(position).get(3).type != null
                    && list.get(position).get(3).type.equals("sla")) {
                viewHolder.textView10.setVisibility(View.VISIBLE);
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title3 + "</font>",
                        "<font color=\"#101F2C\"></font>");
                viewHolder.textView9.setText(Html.fromHtml(str));
                viewHolder.textView10.setText(list.get(position).get(3).value);
                if (list.get(position).get(3).status.equals("1")) {
                    viewHolder.textView10
                            .setBackgroundResource(R.drawable.worklistsla_1);
                    viewHolder.textView10.setTextColor(Color
                            .parseColor("#06BABC"));
                } else if (list.get(position).get(3).status.equals("2")) {
                    viewHolder.textView10
                            .setBackgroundResource(R.drawable.worklistsla_2);
                    viewHolder.textView10.setTextColor(Color
                            .parseColor("#F44E4E"));
                } else if (list.get(position).get(3).status.equals("3")) {
                    viewHolder.textView10
                            .setBackgroundResource(R.drawable.worklistsla_3);
                    viewHolder.textView10.setTextColor(Color
                            .parseColor("#006EFF"));
                } else if (list.get(position).get(3).status.equals("4")) {
                    viewHolder.textView10
                            .setBackgroundResource(R.drawable.worklistsla_2);
                    viewHolder.textView10.setTextColor(Color
                            .parseColor("#F44E4E"));
                } else {
                    viewHolder.textView10.setVisibility(View.GONE);
                }
            } else if (list.get(position).get(3).type != null
                    && list.get(position).get(3).type.equals("nodeRemainTimes")) {
                if (list.get(position).get(3).status.equals("1")) {
                    String str = activity.getString(R.string.content, "<font color=\"#646464\">" + title3 + "</font>",
                            "<font color=\"#101F2C\">" + list.get(position).get(3).value + "</font>");
                    viewHolder.textView10.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(title3))
                        viewHolder.textView9.setText(Html.fromHtml(str));
                } else {
                    String str = activity.getString(R.string.content,
                            "<font color=\"#646464\">" + title3 + "</font>",
                            "<font color=\"#ed5564\">" + list.get(position).get(3).value + "</font>");
                    viewHolder.textView10.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(title3))
                        viewHolder.textView9.setText(Html.fromHtml(str));
                }
            } else if (list.get(position).get(3).type != null
                    && list.get(position).get(3).type.equals("签名")) {
                viewHolder.textView10.setVisibility(View.VISIBLE);
                String str = activity.getString(R.string.content, "<font color=\"#646464\">" + title3 + "</font>",
                        "<font color=\"#101F2C\"></font>");
                viewHolder.textView9.setText(Html.fromHtml(str));
                if (list.get(position).get(3).value.equals("1")) {
                    viewHolder.textView10.setText("已签名");
                    viewHolder.textView10
                            .setBackgroundResource(R.drawable.work_qianming_back1);
                    viewHolder.textView10.setTextColor(Color.parseColor("#006EFF"));
                } else if (list.get(position).get(3).value.equals("0")) {
                    viewHolder.textView10.setText("未签名");
                    viewHolder.textView10
                            .setBackgroundResource(R.drawable.work_qiangming_back2);
                    viewHolder.textView10.setTextColor(Color.parseColor("#7F8080"));
                }
            } else if (list.get(position).get(3).type != null
                    && list.get(position).get(3).type.equals("支付")) {
                viewHolder.textView10.setVisibility(View.VISIBLE);
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title3 + "</font>",
                        "<font color=\"#101F2C\"></font>");
                viewHolder.textView9.setText(Html.fromHtml(str));
                if (list.get(position).get(3).value.equals("1")) {
                    viewHolder.textView10.setText("已支付");
                    viewHolder.textView10
                            .setBackgroundResource(R.drawable.work_qianming_back1);
                    viewHolder.textView10.setTextColor(Color.parseColor("#006EFF"));
                } else if (list.get(position).get(3).value.equals("0")) {
                    viewHolder.textView10.setText("未支付");
                    viewHolder.textView10
                            .setBackgroundResource(R.drawable.work_qiangming_back2);
                    viewHolder.textView10.setTextColor(Color.parseColor("#7F8080"));
                }
            }
            else if (list.get(position).get(3).type != null
                    && list.get(position).get(3).type.equals("评星")) {
                viewHolder.textView10.setVisibility(View.GONE);
                String total=list.get(position).get(3).total;
                if(total.equals("5")){
                    viewHolder.wuxing4.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.wuxing43.setVisibility(View.VISIBLE);
                }
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title3 + "</font>",
                        "<font color=\"#101F2C\"></font>");
                viewHolder.textView9.setText(Html.fromHtml(str));
                if (list.get(position).get(3).value.equals("1")) {
                    if(total.equals("5")){
                        viewHolder.wuxing4.setStarMark(1);
                    }else {
                        viewHolder.wuxing43.setStarMark(1);
                    }
                } else if (list.get(position).get(3).value.equals("2")) {
                    if(total.equals("5")){
                        viewHolder.wuxing4.setStarMark(2);
                    }else {
                        viewHolder.wuxing43.setStarMark(2);
                    }
                } else if (list.get(position).get(3).value.equals("3")) {
                    if(total.equals("5")){
                        viewHolder.wuxing4.setStarMark(3);
                    }else {
                        viewHolder.wuxing43.setStarMark(3);
                    }
                } else if (list.get(position).get(3).value.equals("4")) {
                    viewHolder.wuxing4.setStarMark(4);
                } else if (list.get(position).get(3).value.equals("5")) {
                    viewHolder.wuxing4.setStarMark(5);
                }else {
                    viewHolder.wuxing4.setStarMark(0);
                }
            }
            else {
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title3 + "</font>",
                        "<font color=\"#101F2C\">" + list.get(position).get(3).value + "</font>");
                viewHolder.textView10.setVisibility(View.GONE);
                if (!title3.equals(""))
                    viewHolder.textView9.setText(Html.fromHtml(str));
            }
            // Entry 4 in the node layout uses textView11/12, made visible above, and
            // wuxing5/wuxing53. Those two bars are used only in this layout.
            String title4 = list.get(position).get(4).title;
            if (list.get(position).get(4).type != null
                    && list.get(position).get(4).type.equals("sla")) {
                viewHolder.textView12.setVisibility(View.VISIBLE);
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title4 + "</font>",
                        "<font color=\"#101F2C\"></font>");
                viewHolder.textView11.setText(Html.fromHtml(str));
                viewHolder.textView12.setText(list.get(position).get(4).value);
                if (list.get(position).get(4).status.equals("1")) {
                    viewHolder.textView12
                            .setBackgroundResource(R.drawable.worklistsla_1);
                    viewHolder.textView12.setTextColor(Color
                            .parseColor("#06BABC"));
                } else if (list.get(position).get(4).status.equals("2")) {
                    viewHolder.textView12
                            .setBackgroundResource(R.drawable.worklistsla_2);
                    viewHolder.textView12
                            .setTextColor(Color.parseColor("#F44E4E"));
                } else if (list.get(position).get(4).status.equals("3")) {
                    viewHolder.textView12
                            .setBackgroundResource(R.drawable.worklistsla_3);
                    viewHolder.textView12.setTextColor(Color
                            .parseColor("#006EFF"));
                } else if (list.get(position).get(4).status.equals("4")) {
                    viewHolder.textView12
                            .setBackgroundResource(R.drawable.worklistsla_2);
                    viewHolder.textView12
                            .setTextColor(Color.parseColor("#F44E4E"));
                } else {
                    viewHolder.textView12.setVisibility(View.GONE);
                }
            } else if (list.get(position).get(4).type != null
                    && list.get(position).get(4).type.equals("nodeRemainTimes")) {
                if (list.get(position).get(4).status.equals("1")) {
                    String str = activity.getString(R.string.content, "<font color=\"#646464\">" + title4 + "</font>",
                            "<font color=\"#101F2C\">" + list.get(position).get(4).value + "</font>");
                    viewHolder.textView12.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(title4))
                        viewHolder.textView11.setText(Html.fromHtml(str));
                } else {
                    String str = activity.getString(R.string.content,
                            "<font color=\"#646464\">" + title4 + "</font>",
                            "<font color=\"#ed5564\">" + list.get(position).get(4).value + "</font>");
                    viewHolder.textView12.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(title4))
                        viewHolder.textView11.setText(Html.fromHtml(str));
                }
            } else if (list.get(position).get(4).type != null
                    && list.get(position).get(4).type.equals("签名")) {
                viewHolder.textView12.setVisibility(View.VISIBLE);
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title4 + "</font>",
                        "<font color=\"#101F2C\"></font>");
                viewHolder.textView11.setText(Html.fromHtml(str));
                if (list.get(position).get(4).value.equals("1")) {
                    viewHolder.textView12.setText("已签名");
                    viewHolder.textView12
                            .setBackgroundResource(R.drawable.work_qianming_back1);
                    viewHolder.textView12.setTextColor(Color.parseColor("#006EFF"));
                } else if (list.get(position).get(4).value.equals("0")) {
                    viewHolder.textView12.setText("未签名");
                    viewHolder.textView12
                            .setBackgroundResource(R.drawable.work_qiangming_back2);
                    viewHolder.textView12.setTextColor(Color.parseColor("#7F8080"));
                }
            } else if (list.get(position).get(4).type != null
                    && list.get(position).get(4).type.equals("支付")) {
                viewHolder.textView12.setVisibility(View.VISIBLE);
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title4 + "</font>",
                        "<font color=\"#101F2C\"></font>");
                viewHolder.textView11.setText(Html.fromHtml(str));
                if (list.get(position).get(4).value.equals("1")) {
                    viewHolder.textView12.setText("已支付");
                    viewHolder.textView12
                            .setBackgroundResource(R.drawable.work_qianming_back1);
                    viewHolder.textView12.setTextColor(Color.parseColor("#006EFF"));
                } else if (list.get(position).get(4).value.equals("0")) {
                    viewHolder.textView12.setText("未支付");
                    viewHolder.textView12
                            .setBackgroundResource(R.drawable.work_qiangming_back2);
                    viewHolder.textView12.setTextColor(Color.parseColor("#7F8080"));
                }
            }
            else if (list.get(position).get(4).type != null
                    && list.get(position).get(4).type.equals("评星")) {
                viewHolder.textView12.setVisibility(View.GONE);
                String total=list.get(position).get(4).total;
                if(total.equals("5")){
                    viewHolder.wuxing5.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.wuxing53.setVisibility(View.VISIBLE);
                }
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title4 + "</font>",
                        "<font color=\"#101F2C\"></font>");
                viewHolder.textView11.setText(Html.fromHtml(str));
                if (list.get(position).get(4).value.equals("1")) {
                    if(total.equals("5")){
                        viewHolder.wuxing5.setStarMark(1);
                    }else {
                        viewHolder.wuxing53.setStarMark(1);
                    }
                } else if (list.get(position).get(4).value.equals("2")) {
                    if(total.equals("5")){
                        viewHolder.wuxing5.setStarMark(2);
                    }else {
                        viewHolder.wuxing53.setStarMark(2);
                    }
                } else if (list.get(position).get(4).value.equals("3")) {
                    if(total.equals("5")){
                        viewHolder.wuxing5.setStarMark(3);
                    }else {
                        viewHolder.wuxing53.setStarMark(3);
                    }
                } else if (list.get(position).get(4).value.equals("4")) {
                    viewHolder.wuxing5.setStarMark(4);
                } else if (list.get(position).get(4).value.equals("5")) {
                    viewHolder.wuxing5.setStarMark(5);
                }else {
                    viewHolder.wuxing5.setStarMark(0);
                }
            }
            else {
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title4 + "</font>",
                        "<font color=\"#101F2C\">" + list.get(position).get(4).value + "</font>");
                viewHolder.textView12.setVisibility(View.GONE);
                if (!title4.equals(""))
                    viewHolder.textView11.setText(Html.fromHtml(str));
            }
        } else {
            // Entry 0 uses textView1 for its label and textView2 for its badge. The status mapping
            // matches the node layout. Entry 0 has no "评星" branch here, so a rated entry 0 falls
            // through to plain text.
            if (list.get(position).get(0).type != null
                    && list.get(position).get(0).type.equals("sla")) {
                viewHolder.textView2.setVisibility(View.VISIBLE);
                String str = activity.getString(R.string.content,
                        "<font color=\"#101F2C\">" + title + "</font>",
                        "<font color=\"#101F2C \"></font>");
                viewHolder.textView1.setText(Html.fromHtml(str));
                viewHolder.textView2.setText(list.get(position).get(0).value);
                if (list.get(position).get(0).status.equals("1")) {
                    viewHolder.textView2.setTextColor(Color.parseColor("#06BABC"));
                    viewHolder.textView2
                            .setBackgroundResource(R.drawable.worklistsla_1);
                } else if (list.get(position).get(0).status.equals("2")) {
                    viewHolder.textView2.setTextColor(Color.parseColor("#F44E4E"));
                    viewHolder.textView2
                            .setBackgroundResource(R.drawable.worklistsla_2);
                } else if (list.get(position).get(0).status.equals("3")) {
                    viewHolder.textView2
                            .setBackgroundResource(R.drawable.worklistsla_3);
                    viewHolder.textView2.setTextColor(Color.parseColor("#006EFF"));
                } else if (list.get(position).get(0).status.equals("4")) {
                    viewHolder.textView2
                            .setBackgroundResource(R.drawable.worklistsla_2);
                    viewHolder.textView2
                            .setTextColor(Color.parseColor("#F44E4E"));
                } else {
                    viewHolder.textView2.setVisibility(View.GONE);
                }
            } else if (list.get(position).get(0).type != null
                    && list.get(position).get(0).type.equals("nodeRemainTimes")) {
                if (list.get(position).get(0).status.equals("1")) {
                    String str = activity.getString(R.string.content,
                            "<font color=\"#646464\">" + title + "</font>",
                            "<font color=\"#333333\">" + list.get(position).get(0).value + "</font>");
                    viewHolder.textView2.setVisibility(View.GONE);
                    if (!title.equals("")) viewHolder.textView1.setText(Html.fromHtml(str));
                } else {
                    String str = activity.getString(R.string.content,
                            "<font color=\"#646464\">" + title + "</font>",
                            "<font color=\"#ed5564\">" + list.get(position).get(0).value + "</font>");
                    viewHolder.textView2.setVisibility(View.GONE);
                    if (!title.equals("")) viewHolder.textView1.setText(Html.fromHtml(str));
                }
            } else if (list.get(position).get(0).type != null
                    && list.get(position).get(0).type.equals("签名")) {
                viewHolder.textView2.setVisibility(View.VISIBLE);
                String str = activity.getString(R.string.content,
                        "<font color=\"#101F2C\">" + title + "</font>",
                        "<font color=\"#101F2C\"></font>");
                viewHolder.textView1.setText(Html.fromHtml(str));
                if (list.get(position).get(0).value.equals("1")) {
                    viewHolder.textView2.setText("已签名");
                    viewHolder.textView2
                            .setBackgroundResource(R.drawable.work_qianming_back1);
                    viewHolder.textView2.setTextColor(Color.parseColor("#006EFF"));
                } else if (list.get(position).get(0).value.equals("0")) {
                    viewHolder.textView2.setText("未签名");
                    viewHolder.textView2
                            .setBackgroundResource(R.drawable.work_qiangming_back2);
                    viewHolder.textView2.setTextColor(Color.parseColor("#7F8080"));
                }
            } else if (list.get(position).get(0).type != null
                    && list.get(position).get(0).type.equals("支付")) {
                viewHolder.textView2.setVisibility(View.VISIBLE);
                String str = activity.getString(R.string.content,
                        "<font color=\"#101F2C\">" + title + "</font>",
                        "<font color=\"#101F2C\"></font>");
                viewHolder.textView1.setText(Html.fromHtml(str));
                if (list.get(position).get(0).value.equals("1")) {
                    viewHolder.textView2.setText("已支付");
                    viewHolder.textView2
                            .setBackgroundResource(R.drawable.work_qianming_back1);
                    viewHolder.textView2.setTextColor(Color.parseColor("#006EFF"));
                } else if (list.get(position).get(0).value.equals("0")) {
                    viewHolder.textView2.setText("未支付");
                    viewHolder.textView2
                            .setBackgroundResource(R.drawable.work_qiangming_back2);
                    viewHolder.textView2.setTextColor(Color.parseColor("#7F8080"));
                }
            } else {
                // The plain case for entry 0 is not HTML: label and value are joined with " : "
                // and set directly. For example, a title "A" with value "B" shows "A : B".
                String str = title + " : " + list.get(position).get(0).value;
                viewHolder.textView2.setVisibility(View.GONE);
                if (!title.equals("")) viewHolder.textView1.setText(str);
            }
            // Entry 1 in the standard layout uses textView3/4 and wuxing1/wuxing13. These are the
            // same views entry 0 uses in the node layout, so each bar pair serves one screen slot
            // in either layout.
            String title1 = list.get(position).get(1).title;
            if (list.get(position).get(1).type != null
                    && list.get(position).get(1).type.equals("sla")) {
                viewHolder.textView4.setVisibility(View.VISIBLE);
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title1 + "</font>",
                        "<font color=\"#101F2C\"></font>");
                viewHolder.textView3.setText(Html.fromHtml(str));
                viewHolder.textView4.setText(list.get(position).get(1).value);
                if (list.get(position).get(1).status.equals("1")) {
                    viewHolder.textView4
                            .setBackgroundResource(R.drawable.worklistsla_1);
                    viewHolder.textView4.setTextColor(Color
                            .parseColor("#06BABC"));
                } else if (list.get(position).get(1).status.equals("2")) {
                    viewHolder.textView4
                            .setBackgroundResource(R.drawable.worklistsla_2);
                    viewHolder.textView4.setTextColor(Color
                            .parseColor("#F44E4E"));
                } else if (list.get(position).get(1).status.equals("3")) {
                    viewHolder.textView4
                            .setBackgroundResource(R.drawable.worklistsla_3);
                    viewHolder.textView4.setTextColor(Color
                            .parseColor("#006EFF"));
                } else if (list.get(position).get(1).status.equals("4")) {
                    viewHolder.textView4
                            .setBackgroundResource(R.drawable.worklistsla_2);
                    viewHolder.textView4
                            .setTextColor(Color.parseColor("#F44E4E"));
                } else {
                    viewHolder.textView4.setVisibility(View.GONE);
                }
            } else if (list.get(position).get(1).type != null
                    && list.get(position).get(1).type.equals("nodeRemainTimes")) {
                if (list.get(position).get(1).status.equals("1")) {
                    String str = activity.getString(R.string.content,
                            "<font color=\"#646464\">" + title1 + "</font>",
                            "<font color=\"#333333\">" + list.get(position).get(1).value + "</font>");
                    viewHolder.textView4.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(title1))
                        viewHolder.textView3.setText(Html.fromHtml(str));
                } else {
                    String str = activity.getString(R.string.content,
                            "<font color=\"#646464\">" + title1 + "</font>",
                            "<font color=\"#ed5564\">" + list.get(position).get(1).value + "</font>");
                    viewHolder.textView4.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(title1))
                        viewHolder.textView3.setText(Html.fromHtml(str));
                }
            } else if (list.get(position).get(1).type != null
                    && list.get(position).get(1).type.equals("签名")) {
                viewHolder.textView4.setVisibility(View.VISIBLE);
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title1 + "</font>",
                        "<font color=\"#101F2C\"></font>");
                viewHolder.textView3.setText(Html.fromHtml(str));
                if (list.get(position).get(1).value.equals("1")) {
                    viewHolder.textView4.setText("已签名");
                    viewHolder.textView4
                            .setBackgroundResource(R.drawable.work_qianming_back1);
                    viewHolder.textView4.setTextColor(Color.parseColor("#006EFF"));
                } else if (list.get(position).get(1).value.equals("0")) {
                    viewHolder.textView4.setText("未签名");
                    viewHolder.textView4
                            .setBackgroundResource(R.drawable.work_qiangming_back2);
                    viewHolder.textView4.setTextColor(Color.parseColor("#7F8080"));
                }
            } else if (list.get(position).get(1).type != null
                    && list.get(position).get(1).type.equals("支付")) {
                viewHolder.textView4.setVisibility(View.VISIBLE);
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title1 + "</font>",
                        "<font color=\"#101F2C\"></font>");
                viewHolder.textView3.setText(Html.fromHtml(str));
                if (list.get(position).get(1).value.equals("1")) {
                    viewHolder.textView4.setText("已支付");
                    viewHolder.textView4
                            .setBackgroundResource(R.drawable.work_qianming_back1);
                    viewHolder.textView4.setTextColor(Color.parseColor("#006EFF"));
                } else if (list.get(position).get(1).value.equals("0")) {
                    viewHolder.textView4.setText("未支付");
                    viewHolder.textView4
                            .setBackgroundResource(R.drawable.work_qiangming_back2);
                    viewHolder.textView4.setTextColor(Color.parseColor("#7F8080"));
                }
            }
            else if (list.get(position).get(1).type != null
                    && list.get(position).get(1).type.equals("评星")) {
                viewHolder.textView4.setVisibility(View.GONE);
                String total=list.get(position).get(1).total;
                if(total.equals("5")){
                    viewHolder.wuxing1.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.wuxing13.setVisibility(View.VISIBLE);
                }
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title1 + "</font>",
                        "<font color=\"#101F2C\"></font>");
                viewHolder.textView3.setText(Html.fromHtml(str));
                if (list.get(position).get(1).value.equals("1")) {
                    if(total.equals("5")){
                        viewHolder.wuxing1.setStarMark(1);
                    }else {
                        viewHolder.wuxing13.setStarMark(1);
                    }
                } else if (list.get(position).get(1).value.equals("2")) {
                    if(total.equals("5")){
                        viewHolder.wuxing1.setStarMark(2);
                    }else {
                        viewHolder.wuxing13.setStarMark(2);
                    }
                } else if (list.get(position).get(1).value.equals("3")) {
                    if(total.equals("5")){
                        viewHolder.wuxing1.setStarMark(3);
                    }else {
                        viewHolder.wuxing13.setStarMark(3);
                    }
                } else if (list.get(position).get(1).value.equals("4")) {
                    viewHolder.wuxing1.setStarMark(4);
                } else if (list.get(position).get(1).value.equals("5")) {
                    viewHolder.wuxing1.setStarMark(5);
                }else {
                    viewHolder.wuxing1.setStarMark(0);
                }
            }
            else {
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title1 + "</font>",
                        "<font color=\"#101F2C\">" + list.get(position).get(1).value + "</font>");
                viewHolder.textView4.setVisibility(View.GONE);
                if (!title1.equals(""))
                    viewHolder.textView3.setText(Html.fromHtml(str));
            }
            // Entry 2 in the standard layout uses textView5/6 and wuxing2/wuxing23.
            String title2 = list.get(position).get(2).title;
            if (list.get(position).get(2).type != null
                    && list.get(position).get(2).type.equals("sla")) {
                viewHolder.textView6.setVisibility(View.VISIBLE);
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title2 + "</font>",
                        "<font color=\"#101F2C\"></font>");
                viewHolder.textView5.setText(Html.fromHtml(str));
                viewHolder.textView6.setText(list.get(position).get(2).value);
                if (list.get(position).get(2).status.equals("1")) {
                    viewHolder.textView6
                            .setBackgroundResource(R.drawable.worklistsla_1);
                    viewHolder.textView6.setTextColor(Color.parseColor("#06BABC"));
                } else if (list.get(position).get(2).status.equals("2")) {
                    viewHolder.textView6
                            .setBackgroundResource(R.drawable.worklistsla_2);
                    viewHolder.textView6.setTextColor(Color.parseColor("#F44E4E"));
                } else if (list.get(position).get(2).status.equals("3")) {
                    viewHolder.textView6
                            .setBackgroundResource(R.drawable.worklistsla_3);
                    viewHolder.textView6.setTextColor(Color.parseColor("#006EFF"));
                } else if (list.get(position).get(2).status.equals("4")) {
                    viewHolder.textView6
                            .setBackgroundResource(R.drawable.worklistsla_2);
                    viewHolder.textView6.setTextColor(Color.parseColor("#F44E4E"));
                } else {
                    viewHolder.textView6.setVisibility(View.GONE);
                }
            } else if (list.get(position).get(2).type != null
                    && list.get(position).get(2).type.equals("nodeRemainTimes")) {
                if (list.get(position).get(2).status.equals("1")) {
                    String str = activity.getString(R.string.content,
                            "<font color=\"#646464\">" + title2 + "</font>",
                            "<font color=\"#333333\">" + list.get(position).get(2).value + "</font>");
                    viewHolder.textView6.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(title2))
                        viewHolder.textView5.setText(Html.fromHtml(str));
                } else {
                    String str = activity.getString(R.string.content,
                            "<font color=\"#646464\">" + title2 + "</font>",
                            "<font color=\"#ed5564\">" + list.get(position).get(2).value + "</font>");
                    viewHolder.textView6.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(title2))
                        viewHolder.textView5.setText(Html.fromHtml(str));
                }
            } else if (list.get(position).get(2).type != null
                    && list.get(position).get(2).type.equals("签名")) {
                viewHolder.textView6.setVisibility(View.VISIBLE);
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title2 + "</font>",
                        "<font color=\"#101F2C\"></font>");
                viewHolder.textView5.setText(Html.fromHtml(str));
                if (list.get(position).get(2).value.equals("1")) {
                    viewHolder.textView6.setText("已签名");
                    viewHolder.textView6
                            .setBackgroundResource(R.drawable.work_qianming_back1);
                    viewHolder.textView6.setTextColor(Color.parseColor("#006EFF"));
                } else if (list.get(position).get(2).value.equals("0")) {
                    viewHolder.textView6.setText("未签名");
                    viewHolder.textView6
                            .setBackgroundResource(R.drawable.work_qiangming_back2);
                    viewHolder.textView6.setTextColor(Color.parseColor("#7F8080"));
                }
            } else if (list.get(position).get(2).type != null
                    && list.get(position).get(2).type.equals("支付")) {
                viewHolder.textView6.setVisibility(View.VISIBLE);
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title2 + "</font>",
                        "<font color=\"#101F2C\"></font>");
                viewHolder.textView5.setText(Html.fromHtml(str));
                if (list.get(position).get(2).value.equals("1")) {
                    viewHolder.textView6.setText("已支付");
                    viewHolder.textView6
                            .setBackgroundResource(R.drawable.work_qianming_back1);
                    viewHolder.textView6.setTextColor(Color.parseColor("#006EFF"));
                } else if (list.get(position).get(2).value.equals("0")) {
                    viewHolder.textView6.setText("未支付");
                    viewHolder.textView6
                            .setBackgroundResource(R.drawable.work_qiangming_back2);
                    viewHolder.textView6.setTextColor(Color.parseColor("#7F8080"));
                }
            }
            else if (list.get(position).get(2).type != null
                    && list.get(position).get(2).type.equals("评星")) {
                viewHolder.textView6.setVisibility(View.GONE);
                String total=list.get(position).get(2).total;
                if(total.equals("5")){
                    viewHolder.wuxing2.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.wuxing23.setVisibility(View.VISIBLE);
                }
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title2 + "</font>",
                        "<font color=\"#101F2C\"></font>");
                viewHolder.textView5.setText(Html.fromHtml(str));
                if (list.get(position).get(2).value.equals("1")) {
                    if(total.equals("5")){
                        viewHolder.wuxing2.setStarMark(1);
                    }else {
                        viewHolder.wuxing23.setStarMark(1);
                    }
                } else if (list.get(position).get(2).value.equals("2")) {
                    if(total.equals("5")){
                        viewHolder.wuxing2.setStarMark(2);
                    }else {
                        viewHolder.wuxing23.setStarMark(2);
                    }
                } else if (list.get(position).get(2).value.equals("3")) {
                    if(total.equals("5")){
                        viewHolder.wuxing2.setStarMark(3);
                    }else {
                        viewHolder.wuxing23.setStarMark(3);
                    }
                } else if (list.get(position).get(2).value.equals("4")) {
                    viewHolder.wuxing2.setStarMark(4);
                } else if (list.get(position).get(2).value.equals("5")) {
                    viewHolder.wuxing2.setStarMark(5);
                }else {
                    viewHolder.wuxing2.setStarMark(0);
                }
            }
            else {
                String str = activity.getString(R.string.content, "<font color=\"#646464\">" + title2 + "</font>",
                        "<font color=\"#101F2C\">" + list.get(position).get(2).value + "</font>");
                viewHolder.textView6.setVisibility(View.GONE);
                if (!title2.equals("")) viewHolder.textView5.setText(Html.fromHtml(str));
            }
            // Entry 3 in the standard layout uses textView7/8 and wuxing3/wuxing33. As with the
            // same slot in the node layout, its "sla", "nodeRemainTimes" and plain branches guard
            // a null value with count.
            String title3 = list.get(position).get(3).title;
            if (list.get(position).get(3).type != null
                    && list.get(position).get(3).type.equals("sla")) {
                String count = "";

                if (list.get(position).get(3).value != null) {
                    count = list.get(position).get(3).value;
                }
                viewHolder.textView8.setVisibility(View.VISIBLE);
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title3 + "</font>",
                        "<font color=\"#6101F2C\"></font>");
                viewHolder.textView7.setText(Html.fromHtml(str));
                viewHolder.textView8.setText(count);
                if (list.get(position).get(3).status.equals("1")) {
                    viewHolder.textView8
                            .setBackgroundResource(R.drawable.worklistsla_1);
                    viewHolder.textView8.setTextColor(Color.parseColor("#06BABC"));
                } else if (list.get(position).get(3).status.equals("2")) {
                    viewHolder.textView8
                            .setBackgroundResource(R.drawable.worklistsla_2);
                    viewHolder.textView8.setTextColor(Color.parseColor("#F44E4E"));
                } else if (list.get(position).get(3).status.equals("3")) {
                    viewHolder.textView8
                            .setBackgroundResource(R.drawable.worklistsla_3);
                    viewHolder.textView8.setTextColor(Color.parseColor("#006EFF"));
                } else if (list.get(position).get(3).status.equals("4")) {
                    viewHolder.textView8
                            .setBackgroundResource(R.drawable.worklistsla_2);
                    viewHolder.textView8.setTextColor(Color.parseColor("#F44E4E"));
                } else {
                    viewHolder.textView8.setVisibility(View.GONE);
                }
            } else if (list.get(position).get(3).type != null
                    && list.get(position).get(3).type.equals("nodeRemainTimes")) {
                String count = "";

                if (list.get(position).get(3).value != null) {
                    count = list.get(position).get(3).value;
                }
                if (list.get(position).get(3).status.equals("1")) {
                    String str = activity.getString(R.string.content,
                            "<font color=\"#646464\">" + title3 + "</font>",
                            "<font color=\"#333333\">" + count + "</font>");
                    viewHolder.textView8.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(title3))
                        viewHolder.textView7.setText(Html.fromHtml(str));
                } else {
                    String str = activity.getString(R.string.content,
                            "<font color=\"#646464\">" + title3 + "</font>",
                            "<font color=\"#ed5564\">" + count + "</font>");
                    viewHolder.textView8.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(title3))
                        viewHolder.textView7.setText(Html.fromHtml(str));
                }
            } else if (list.get(position).get(3).type != null
                    && list.get(position).get(3).type.equals("签名")) {
                viewHolder.textView8.setVisibility(View.VISIBLE);
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title3 + "</font>",
                        "<font color=\"#101F2C\"></font>");
                viewHolder.textView7.setText(Html.fromHtml(str));
                if (list.get(position).get(3).value.equals("1")) {
                    viewHolder.textView8.setText("已签名");
                    viewHolder.textView8
                            .setBackgroundResource(R.drawable.work_qianming_back1);
                    viewHolder.textView8.setTextColor(Color.parseColor("#006EFF"));
                } else if (list.get(position).get(3).value.equals("0")) {
                    viewHolder.textView8.setText("未签名");
                    viewHolder.textView8
                            .setBackgroundResource(R.drawable.work_qiangming_back2);
                    viewHolder.textView8.setTextColor(Color.parseColor("#7F8080"));
                }
            } else if (list.get(position).get(3).type != null
                    && list.get(position).get(3).type.equals("支付")) {
                viewHolder.textView8.setVisibility(View.VISIBLE);
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title3 + "</font>",
                        "<font color=\"#101F2C\"></font>");
                viewHolder.textView7.setText(Html.fromHtml(str));
                if (list.get(position).get(3).value.equals("1")) {
                    viewHolder.textView8.setText("已支付");
                    viewHolder.textView8
                            .setBackgroundResource(R.drawable.work_qianming_back1);
                    viewHolder.textView8.setTextColor(Color.parseColor("#006EFF"));
                } else if (list.get(position).get(3).value.equals("0")) {
                    viewHolder.textView8.setText("未支付");
                    viewHolder.textView8
                            .setBackgroundResource(R.drawable.work_qiangming_back2);
                    viewHolder.textView8.setTextColor(Color.parseColor("#7F8080"));
                }
            }
            else if (list.get(position).get(3).type != null
                    && list.get(position).get(3).type.equals("评星")) {
                viewHolder.textView8.setVisibility(View.GONE);
                String total=list.get(position).get(3).total;
                if(total.equals("5")){
                    viewHolder.wuxing3.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.wuxing33.setVisibility(View.VISIBLE);
                }
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title3 + "</font>",
                        "<font color=\"#101F2C\"></font>");
                viewHolder.textView7.setText(Html.fromHtml(str));
                if (list.get(position).get(3).value.equals("1")) {
                    if(total.equals("5")){
                        viewHolder.wuxing3.setStarMark(1);
                    }else {
                        viewHolder.wuxing33.setStarMark(1);
                    }
                } else if (list.get(position).get(3).value.equals("2")) {
                    if(total.equals("5")){
                        viewHolder.wuxing3.setStarMark(2);
                    }else {
                        viewHolder.wuxing33.setStarMark(2);
                    }
                } else if (list.get(position).get(3).value.equals("3")) {
                    if(total.equals("5")){
                        viewHolder.wuxing3.setStarMark(3);
                    }else {
                        viewHolder.wuxing33.setStarMark(3);
                    }
                } else if (list.get(position).get(3).value.equals("4")) {
                    viewHolder.wuxing3.setStarMark(4);
                } else if (list.get(position).get(3).value.equals("5")) {
                    viewHolder.wuxing3.setStarMark(5);
                }else {
                    viewHolder.wuxing3.setStarMark(0);
                }
            }
            else {
                String count = "";
                if (list.get(position).get(3).value != null) {
                    count = list.get(position).get(3).value;
                }
                String str = activity.getString(R.string.content, "<font color=\"#646464\">" + title3 + "</font>",
                        "<font color=\"#101F2C\">" + count + "</font>");
                viewHolder.textView8.setVisibility(View.GONE);
                if (!title3.equals("")) viewHolder.textView7.setText(Html.fromHtml(str));
            }
            // Entry 4 in the standard layout uses textView9/10 and wuxing4/wuxing43. wuxing5 and
            // wuxing53 stay hidden from the reset.
            String title4 = list.get(position).get(4).title;
            if (list.get(position).get(4).type != null
                    && list.get(position).get(4).type.equals("sla")) {
                viewHolder.textView10.setVisibility(View.VISIBLE);
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title4 + "</font>",
                        "<font color=\"#101F2C\"></font>");
                viewHolder.textView9.setText(Html.fromHtml(str));
                viewHolder.textView10.setText(list.get(position).get(4).value);
                if (list.get(position).get(4).status.equals("1")) {
                    viewHolder.textView10
                            .setBackgroundResource(R.drawable.worklistsla_1);
                    viewHolder.textView10.setTextColor(Color
                            .parseColor("#06BABC"));
                } else if (list.get(position).get(4).status.equals("2")) {
                    viewHolder.textView10
                            .setBackgroundResource(R.drawable.worklistsla_2);
                    viewHolder.textView10.setTextColor(Color
                            .parseColor("#F44E4E"));
                } else if (list.get(position).get(4).status.equals("3")) {
                    viewHolder.textView10
                            .setBackgroundResource(R.drawable.worklistsla_3);
                    viewHolder.textView10.setTextColor(Color
                            .parseColor("#006EFF"));
                } else if (list.get(position).get(4).status.equals("4")) {
                    viewHolder.textView10
                            .setBackgroundResource(R.drawable.worklistsla_2);
                    viewHolder.textView10.setTextColor(Color
                            .parseColor("#F44E4E"));
                } else {
                    viewHolder.textView10.setVisibility(View.GONE);
                }
            } else if (list.get(position).get(4).type != null
                    && list.get(position).get(4).type.equals("nodeRemainTimes")) {
                if (list.get(position).get(4).status.equals("1")) {
                    String str = activity.getString(R.string.content,
                            "<font color=\"#646464\">" + title4 + "</font>",
                            "<font color=\"#101F2C\">" + list.get(position).get(4).value + "</font>");
                    viewHolder.textView10.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(title4))
                        viewHolder.textView9.setText(Html.fromHtml(str));
                } else {
                    String str = activity.getString(R.string.content,
                            "<font color=\"#646464\">" + title4 + "</font>",
                            "<font color=\"#ed5564\">" + list.get(position).get(4).value + "</font>");
                    viewHolder.textView10.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(title4))
                        viewHolder.textView9.setText(Html.fromHtml(str));
                }
            } else if (list.get(position).get(4).type != null
                    && list.get(position).get(4).type.equals("签名")) {
                viewHolder.textView10.setVisibility(View.VISIBLE);
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title4 + "</font>",
                        "<font color=\"#101F2C\"></font>");
                viewHolder.textView9.setText(Html.fromHtml(str));
                if (list.get(position).get(4).value.equals("1")) {
                    viewHolder.textView10.setText("已签名");
                    viewHolder.textView10
                            .setBackgroundResource(R.drawable.work_qianming_back1);
                    viewHolder.textView10.setTextColor(Color.parseColor("#006EFF"));
                } else if (list.get(position).get(4).value.equals("0")) {
                    viewHolder.textView10.setText("未签名");
                    viewHolder.textView10
                            .setBackgroundResource(R.drawable.work_qiangming_back2);
                    viewHolder.textView10.setTextColor(Color.parseColor("#7F8080"));
                }
            } else if (list.get(position).get(4).type != null
                    && list.get(position).get(4).type.equals("支付")) {
                viewHolder.textView10.setVisibility(View.VISIBLE);
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title4 + "</font>",
                        "<font color=\"#101F2C\"></font>");
                viewHolder.textView9.setText(Html.fromHtml(str));
                if (list.get(position).get(4).value.equals("1")) {
                    viewHolder.textView10.setText("已支付");
                    viewHolder.textView10
                            .setBackgroundResource(R.drawable.work_qianming_back1);
                    viewHolder.textView10.setTextColor(Color.parseColor("#006EFF"));
                } else if (list.get(position).get(4).value.equals("0")) {
                    viewHolder.textView10.setText("未支付");
                    viewHolder.textView10
                            .setBackgroundResource(R.drawable.work_qiangming_back2);
                    viewHolder.textView10.setTextColor(Color.parseColor("#7F8080"));
                }
            }
            else if (list.get(position).get(4).type != null
                    && list.get(position).get(4).type.equals("评星")) {
                viewHolder.textView10.setVisibility(View.GONE);
                String total=list.get(position).get(4).total;
                if(total.equals("5")){
                    viewHolder.wuxing4.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.wuxing43.setVisibility(View.VISIBLE);
                }
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title4 + "</font>",
                        "<font color=\"#101F2C\"></font>");
                viewHolder.textView9.setText(Html.fromHtml(str));
                if (list.get(position).get(4).value.equals("1")) {
                    if(total.equals("5")){
                        viewHolder.wuxing4.setStarMark(1);
                    }else {
                        viewHolder.wuxing43.setStarMark(1);
                    }
                } else if (list.get(position).get(4).value.equals("2")) {
                    if(total.equals("5")){
                        viewHolder.wuxing4.setStarMark(2);
                    }else {
                        viewHolder.wuxing43.setStarMark(2);
                    }
                } else if (list.get(position).get(4).value.equals("3")) {
                    if(total.equals("5")){
                        viewHolder.wuxing4.setStarMark(3);
                    }else {
                        viewHolder.wuxing43.setStarMark(3);
                    }
                } else if (list.get(position).get(4).value.equals("4")) {
                    viewHolder.wuxing4.setStarMark(4);
                } else if (list.get(position).get(4).value.equals("5")) {
                    viewHolder.wuxing4.setStarMark(5);
                }else {
                    viewHolder.wuxing4.setStarMark(0);
                }
            }
            else {
                String str = activity.getString(R.string.content,
                        "<font color=\"#646464\">" + title4 + "</font>",
                        "<font color=\"#101F2C\">" + list.get(position).get(4).value + "</font>");
                viewHolder.textView10.setVisibility(View.GONE);
                if (!title4.equals(""))
                    viewHolder.textView9.setText(Html.fromHtml(str));
            }
        }
        // Entry 7's value is shown as a status tag, and an empty or null value hides the tag. The
        // texts R.string.closed, "已开启", "待回应" and "已解决" each get their own text color and
        // background.
        if (list.get(position).get(7).value != null
                && !list.get(position).get(7).value.equals("")) {
            viewHolder.service.setVisibility(View.VISIBLE);
            viewHolder.service.setText(list.get(position).get(7).value);

            if (list.get(position).get(7).value.equals(MyApplication.getContext().getString(R.string.closed))) {
                viewHolder.service.setTextColor(Color.parseColor("#7F8080"));
                viewHolder.service.setBackgroundResource(R.drawable.yiguanbiback);
            } else if (list.get(position).get(7).value.equals("已开启")) {
                viewHolder.service.setTextColor(Color.parseColor("#006EFF"));
                viewHolder.service.setBackgroundResource(R.drawable.yikaiqiback);
            } else if (list.get(position).get(7).value.equals("待回应")) {
                viewHolder.service.setTextColor(Color.parseColor("#E2A50C"));
                viewHolder.service.setBackgroundResource(R.drawable.daihuiyingback);
            } else if (list.get(position).get(7).value.equals("已解决")) {
                viewHolder.service.setTextColor(Color.parseColor("#06BABC"));
                viewHolder.service.setBackgroundResource(R.drawable.yijiejueback);
            } else {
                // Any other non-empty status gets the xinjianback style.
                viewHolder.service.setTextColor(Color.parseColor("#F44E4E"));
                viewHolder.service.setBackgroundResource(R.drawable.xinjianback);
            }
        } else {
            viewHolder.service.setVisibility(View.GONE);
        }

        // The split tag needs more than eleven entries, with entry 10 titled "splitTicketStatus".
        // For example, a 12-entry row has the marker at 10 and the ticket id at 11. A value of "s"
        // shows "子", "p" shows "原", "ps" shows "原&子", and anything else hides the tag.
        if(list.get(position).size()>11&&list.get(position).get(10).title.equals("splitTicketStatus")){
            viewHolder.zidan.setVisibility(View.VISIBLE);
            if(list.get(position).get(10).value.equals("s")){
                viewHolder.zidan.setText("子");
            }else if(list.get(position).get(10).value.equals("p")){
                viewHolder.zidan.setText("原");
            }else  if(list.get(position).get(10).value.equals("ps")){
                viewHolder.zidan.setText("原&子");
            }else {
                viewHolder.zidan.setVisibility(View.GONE);
            }
        }else {
            viewHolder.zidan.setVisibility(View.GONE);
        }
        // A tap on the tag opens Original_list with the split marker, the ticket id from the last
        // entry and rid. The listener is attached even when the tag is hidden, but a view set to
        // GONE receives no taps.
        viewHolder.zidan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setClass(activity,Original_list.class);
                intent.putExtra("splitTicketStatus",list.get(position).get(10).value);
                intent.putExtra("ticketId",list.get(position).get(list.get(position).size()-1).value);
                intent.putExtra("rid", rid);
                activity.startActivity(intent);
            }
        });


        // Closed rows get a disabled check box, and all others an enabled one. Both this and the
        // drawable below are set on every bind because a recycled view may come from a row of the
        // other kind.
        if(list.get(position).get(7).value.equals(MyApplication.getContext().getString(R.string.closed))){
            viewHolder.check.setEnabled(false);
        }else {
            viewHolder.check.setEnabled(true);
        }
        // Closed rows show the bunengxuanba drawable, and others show givecheckbox.
        if(list.get(position).get(7).value.equals(MyApplication.getContext().getString(R.string.closed))){
            viewHolder.check.setButtonDrawable(R.drawable.bunengxuanba);
        }else {
            viewHolder.check.setButtonDrawable(R.drawable.givecheckbox);
        }
        // When this runs, the CheckBox has already toggled itself, so isChecked() is the new state
        // the handler records.
        viewHolder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A closed row only shows the guanbibunengxiugai toast, and nothing is recorded.
                if(list.get(position).get(7).value.equals(MyApplication.getContext().getString(R.string.closed))){
                    Utils.showShortToast(MyApplication.getContext(),MyApplication.getContext().getString(R.string.guanbibunengxiugai));
                }else {
                    // The cap applies only to adding a new id. If this row's id is not yet in
                    // idlist and idlist already holds max ids, the toggle is undone with
                    // setChecked(false) and the piliangmax toast is shown. A row whose id is
                    // already held can always be unchecked.
                    if (!idlist.contains(list.get(position).get(list.get(position).size() - 1).value)) {
                        if(idlist.size() >= max){
                            viewHolder.check.setChecked(false);
                            Utils.showShortToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.piliangmax));
                            return;
                        }
                    }
                    // idlist, selected and the listener are all updated from the same isChecked()
                    // value, so the three agree.
                    if(viewHolder.check.isChecked()){
                        idlist.add(list.get(position).get(list.get(position).size()-1).value);
                    }else {
                        idlist.remove(list.get(position).get(list.get(position).size()-1).value);
                    }
                    selected.put(position,viewHolder.check.isChecked());
                    if(onItemLongClickListener!=null){
                        onItemLongClickListener.back(list.get(position).get(list.get(position).size()-1).value,viewHolder.check.isChecked());
                    }
                }
            }
        });

        // Handles a tap anywhere on the row. In selection mode it acts like the check box but
        // toggles the box itself, since this listener sits on the row view, not on the CheckBox.
        // Outside selection mode it opens the detail screen.
        convertView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(final View view) {
                // Closed rows are refused with a toast, and the cap is checked before the toggle,
                // so a refused tap changes nothing. For example, with 50 ids held, tapping an
                // unchecked open row only shows the piliangmax toast. Tapping a checked row
                // unchecks it and idlist drops to 49.
                if (isSelected) {
                    if(list.get(position).get(7).value.equals(MyApplication.getContext().getString(R.string.closed))){
                        Utils.showShortToast(MyApplication.getContext(),MyApplication.getContext().getString(R.string.guanbibunengxiugai));
                        return;
                    }else {
                        if (!idlist.contains(list.get(position).get(list.get(position).size() - 1).value)) {
                            if(idlist.size() >= max){
                                Utils.showShortToast(MyApplication.getContext(), MyApplication.getContext().getString(R.string.piliangmax));
                                return;
                            }
                        }
                        // The new state is set first and then read back into selected, idlist and
                        // the listener.
                        viewHolder.check
                                .setChecked(!viewHolder.check.isChecked());
                        selected.put(position, viewHolder.check.isChecked());
                        if (viewHolder.check.isChecked()) {
                            idlist.add(list.get(position).get(list.get(position).size() - 1).value);
                        } else {
                            idlist.remove(list.get(position).get(list.get(position).size() - 1).value);
                        }
                        if(onItemLongClickListener!=null){
                            onItemLongClickListener.back(list.get(position).get(list.get(position).size() - 1).value,viewHolder.check.isChecked());
                        }
                    }
                } else {
                    // The last entry's value is parsed as an int ticket id, so it must be a
                    // decimal number in int range, or parseInt throws NumberFormatException.
                    int tid = Integer.parseInt(list.get(position)
                            .get(list.get(position).size() - 1).value);
                    Intent in = new Intent(activity,
                            WorkOrderInfo_company.class);
                    in.putExtra("tid", tid);
                    in.putExtra("rid", rid);
                    // guanbi tells the detail screen whether this row's status equals the closed
                    // text.
                    if(list.get(position).get(7).value.equals(MyApplication.getContext().getString(R.string.closed))){
                        in.putExtra("guanbi",true);
                    }else {
                        in.putExtra("guanbi",false);
                    }
                    // A null entry 8 value is sent as an empty cId rather than null.
                    if (list.get(position).get(8).value == null) {
                        in.putExtra("cId", "");
                    } else {
                        in.putExtra("cId",
                                list.get(position).get(8).value);
                    }
                    // serevcename comes from entry 5 when the row has at least six entries, and is
                    // an empty string otherwise.
                    if(list.get(position).size()>=6){
                        in.putExtra("serevcename",list.get(position).get(5).value);
                    }else {
                        in.putExtra("serevcename","");
                    }
                    // count carries this row's adapter position to the detail screen.
                    in.putExtra("count", position);
                    activity.startActivity(in);
                    // overridePendingTransition must come right after startActivity to swap the
                    // default transition for the push_left animations.
                    activity.overridePendingTransition(R.anim.push_left_in,
                            R.anim.push_left_out);
                }
            }
        });
        // The long-press listener is attached only when Role_authority reports role "1" or
        // batchEditing "1". This if has no braces and covers just this one statement.
        if (Role_authority.getInstance().role.equals("1")||Role_authority.getInstance().batchEditing.equals("1"))
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(onItemLongClickListener!=null){
                    onItemLongClickListener.onItemLongClick();
                }
                // Returning false leaves the long press unconsumed, so when the finger lifts, the
                // row's click listener still runs after onItemLongClick.
                return false;
            }
        });
        return convertView;
    }

    /**
     * Caches a row's child views, found once at inflation. textView1 to textView12 form label and
     * badge pairs (1/2, 3/4 up to 11/12), service is the status tag and zidan is the split tag.
     */
    public class ViewHolder {
        public TextView textView1, textView2, textView3, textView4, service,zidan,textView5,
                textView6,textView7,textView8, textView9, textView10, textView11, textView12;
        /**
         * Five bar pairs, one per screen slot. Slot n uses wuxing n and wuxing n3, and getView
         * shows at most one bar of a pair for a field.
         */
        public StarBar wuxing1,wuxing13,wuxing2,wuxing23,wuxing3,wuxing33,wuxing4,wuxing43,wuxing5,wuxing53;
        /**
         * Shown only in selection mode. It is disabled on closed rows, and its click listener
         * keeps idlist and selected in step with it.
         */
        public CheckBox check;
    }
    /**
     * Callback to the host screen, set through setOnItemLongClickListener and possibly null.
     */
    public interface OnItemLongClickListener {
        /**
         * Called with a ticket id (a row's last entry) and its new state after each accepted
         * check-box or row tap in selection mode. remove also calls it with false when a checked
         * row is dropped. quanxuan and quxiaoquanxuan do not call it.
         */
        void back(String tid,boolean isCheced);
        /**
         * Called on a long press, only for users Role_authority allows. The adapter does not
         * change its own mode here; selection mode starts only when selected(true) is called.
         */
        void onItemLongClick();
    }
}
