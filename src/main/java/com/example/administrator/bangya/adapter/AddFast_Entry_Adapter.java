/*
 * Shows work-order categories as tiles, each with a name, a count badge and a background color
 * derived from a hash of its rId, so the color stays the same for that rId. Tapping a tile opens a
 * dialog when its type is "1", and otherwise starts WorkOrderActivity with the tile's name, rId
 * and count. The adapter keeps its own copy of the items, refilled by refs. onItemMove,
 * onItemDissmiss, onItemSelect and onItemClear change the list and scale while a tile is dragged
 * or swiped, and the caller must invoke them.
 */
package com.example.administrator.bangya.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.bangya.R;
import com.example.administrator.bangya.tintdialog_box_class.TintDialog;
import com.example.administrator.bangya.utils.DES;
import com.example.administrator.bangya.workorder.WorkOrderActivity;
import com.example.modlue.visittask_modlue.visittask.workorder.WorkOrderClassfiy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddFast_Entry_Adapter extends RecyclerView.Adapter<AddFast> {
    private Activity activity=null;
    public Map<String, String> map = new HashMap<String, String>();
    private List<WorkOrderClassfiy>  list=new ArrayList<>();
    public Goback  goback;//传递去的接口回调

    public void setGoback(Goback goback) {
        this.goback = goback;
    }

    /**
     * The items are copied, so later changes to mDatas show only after refs is called.
     */
    public AddFast_Entry_Adapter(Activity mContext, List<WorkOrderClassfiy> mDatas){
        this.activity=mContext;
        this.list.clear();
        this.list.addAll(mDatas);
    }
    public void refs(List<WorkOrderClassfiy> list){
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public AddFast onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(activity).inflate(R.layout.addfast_entry_item,parent,false);
        return new AddFast(view);
    }
    /**
     * Five backgrounds; a tile's index into this array is computed in onBindViewHolder.
     */
    int[] colors = {R.drawable.lanseback,R.drawable.ziseback,R.drawable.luseback,R.drawable.chengse,R.drawable.hongseback};

    @Override
    public void onBindViewHolder(@NonNull final AddFast holder, final int position) {
        // Takes four characters, at offsets 15 to 18, of the MD5 of rId and converts their bytes
        // with DES.byteToInt2. The remainder by the array length then picks the color, so a result
        // of 12 gives 12 % 5 = 2, the third drawable.
        int canshu=DES.byteToInt2(DES.md5(list.get(position).rId).substring(15,19).getBytes());
        int pic_number=canshu%colors.length;
        holder.textView.setBackgroundResource(colors[pic_number]);
        // A non-empty count must parse as an int. Above 999 it shows "999+", so "1500" becomes
        // "999+". A null or empty count is set as it is.
        if(list.get(position).count!=null&&!list.get(position).count.equals("")) {
        if(Integer.parseInt(list.get(position).count)>999){
            holder.textView1.setText("999+");
        }else {
            holder.textView1.setText(list.get(position).count);
        }
        }else {
            holder.textView1.setText(list.get(position).count);
        }
        holder.appRecyclerView_text.setText(list.get(position).name);
        holder.imageView.setVisibility(View.GONE);//隐藏掉删除的图标

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();//拖动或滑走后, 绑定时的 position 已过期
                // A null type goes to the activity branch.
                if(list.get(position).type!=null&&list.get(position).type.equals("1")){
                    TintDialog tintDialog=new TintDialog(activity);
                    tintDialog.tint5(list.get(position).rId);
                }else {
                    Intent intent = new Intent();
                    intent.setClass(activity, WorkOrderActivity.class);
                    intent.putExtra("name", list.get(position).name);
                    intent.putExtra("rid", list.get(position).rId);
                    intent.putExtra("count", list.get(position).count);
                    activity.startActivity(intent);
                    // Replaces the default transition with a slide in from the left.
                    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Swaps the two items the dragged holders now occupy and animates the move, then resets the
     * start tile's scale. The swap is skipped if either position is past the end of the list.
     */
    public void onItemMove(RecyclerView.ViewHolder start,RecyclerView.ViewHolder end){
         int sta=start.getAdapterPosition();
         int en=end.getAdapterPosition();
        if(sta<list.size()&&en<list.size()){
            Collections.swap(list,sta,en);//交换位置就是这么简单
            notifyItemMoved(sta,en);//动画
        };
        onItemClear(start);
    }
    /**
     * Removes the swiped item at its current adapter position, not the one from bind time.
     */
    public void onItemDissmiss(RecyclerView.ViewHolder viewHolder){
        int position=viewHolder.getAdapterPosition();
        list.remove(position);
        notifyItemRemoved(position);
    }
    /**
     * Enlarges the picked-up tile by 20 percent; onItemClear restores it to normal size.
     */
    public void onItemSelect(RecyclerView.ViewHolder viewHolder){
        viewHolder.itemView.setScaleX(1.2f);
        viewHolder.itemView.setScaleY(1.2f);
    };
    public void onItemClear(RecyclerView.ViewHolder viewHolder){
        viewHolder.itemView.setScaleX(1.0f);
        viewHolder.itemView.setScaleY(1.0f);
    }

    public interface Goback{
        void goback(int position);
    }
}
