/*
 * Lists spare parts as maps keyed "bjname", "bjtrade", "bj_num" and "bj_pic", one item layout per
 * part. Typed quantities are written back into the same maps. Taps on add, delete and shanchu, and
 * each accepted edit, are passed by position to the onClickItemBack the caller sets.
 * setxiugai(true) hides the three buttons and disables the quantity field. A change to the list
 * contents or to the flag shows only after shuaxin or add.
 */
package com.example.administrator.bangya.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.bangya.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 工单里备件字段的列表: 名称, 单价, 数量, 图片; 可修改时有 + - 和删除
 */
public class SparePartAdapter extends RecyclerView.Adapter<SparePartAdapter.Holder> {
    /**
     * Starts empty, so getItemCount is 0 until add is called.
     */
    private List<Map<String, Object>> list = new ArrayList<>();
    private Context m_context;
    private onClickItemBack onClickItemBack;
    /**
     * Read at bind time, so a change shows only after the rows are bound again.
     */
    private boolean xiugai;//true 时只读

    public SparePartAdapter(Context context) {
        m_context = context;
    }

    public void setOnClickItemBack(onClickItemBack onClickItemBack) {
        this.onClickItemBack = onClickItemBack;
    }

    public void setxiugai(boolean xiugai) {
        this.xiugai = xiugai;
    }

    //直接用调用者的列表
    public void add(List<Map<String, Object>> list) {
        // Because the adapter keeps this very list, quantities typed here appear in the caller's
        // maps, and later changes by the caller show after shuaxin.
        this.list = list;
        notifyDataSetChanged();
    }

    public void shuaxin() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(m_context).inflate(R.layout.sparepartadapteritem, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        Map<String, Object> map = list.get(position);
        holder.name.setText(map.get("bjname").toString());
        holder.Unitpricetext.setText("￥" + map.get("bjtrade"));
        //先去掉旧的监听, 设置数量时不回调
        holder.edit.removeTextChangedListener(holder.watcher);
        holder.edit.setText(map.get("bj_num").toString());
        // Re-added after setText. The holder keeps a single watcher across rebinds, so it is
        // attached only once.
        holder.edit.addTextChangedListener(holder.watcher);
        // Corners are rounded by 6 pixels; zanwuimage shows while the picture loads.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(6)).placeholder(R.mipmap.zanwuimage);
        Glide.with(m_context).load(map.get("bj_pic")).apply(requestOptions).into(holder.image);
        int kejian = xiugai ? View.GONE : View.VISIBLE;
        holder.add.setVisibility(kejian);
        holder.delete.setVisibility(kejian);
        holder.shanchu.setVisibility(kejian);
        holder.edit.setEnabled(!xiugai);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView name, Unitpricetext, add, delete, shanchu;
        EditText edit;
        ImageView image;
        //输入的数量: 整数存 Integer, 小数存 Double
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the holder's current row when the text changes, so the write goes to the
                // map now shown here.
                int position = getAdapterPosition();
                String str = s.toString();
                // Partial or empty input is skipped: "12" and "1.5" pass, while "", "1." and ".5"
                // leave bj_num unchanged and fire no callback.
                if (position == RecyclerView.NO_POSITION || !str.matches("\\d+(\\.\\d+)?")) {
                    return;
                }
                // Which number type gets stored rests on AddAparePartAdapter.isNumeric. The regex
                // has already limited str to digits with an optional decimal part.
                if (AddAparePartAdapter.isNumeric(str)) {
                    list.get(position).put("bj_num", Integer.parseInt(str));
                } else {
                    list.get(position).put("bj_num", Double.parseDouble(str));
                }
                if (onClickItemBack != null) {
                    // Called after the map is updated, so the caller reads the new bj_num.
                    onClickItemBack.editback(position);
                }
            }
        };

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            Unitpricetext = itemView.findViewById(R.id.Unitpricetext);
            add = itemView.findViewById(R.id.add);
            delete = itemView.findViewById(R.id.delete);
            shanchu = itemView.findViewById(R.id.shanchu);
            edit = itemView.findViewById(R.id.edit);
            image = itemView.findViewById(R.id.image);
            //这些控件这里用不到
            for (int id : new int[]{R.id.check, R.id.numbertext, R.id.categorytext, R.id.Specificationstext, R.id.Inventorytext}) {
                // Hidden once when the holder is built, so binding never has to touch them.
                itemView.findViewById(id).setVisibility(View.GONE);
            }
            // Each button passes the position the holder has at click time, not the one it was
            // bound with.
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickItemBack != null) {
                        onClickItemBack.addkucunback(getAdapterPosition());
                    }
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickItemBack != null) {
                        onClickItemBack.deleteback(getAdapterPosition());
                    }
                }
            });
            shanchu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickItemBack != null) {
                        onClickItemBack.deleteItem(getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Only editback follows a change the adapter made itself. The other three just report which
     * row's button was tapped and leave the list to the caller.
     */
    public interface onClickItemBack {
        void addkucunback(int position);

        void deleteback(int position);

        void editback(int position);

        void deleteItem(int position);
    }
}
