/*
 * Shows spare-part rows from a list of string-keyed maps, each with part details, an image, a
 * checkbox, a quantity box and add and delete buttons. A row can be used only when isok passes,
 * meaning its price "bjtrade" and its stock "cknumy" are both above zero. Otherwise its checkbox,
 * quantity box and buttons do nothing. Checkbox changes and quantity edits are written straight
 * back into the row's map under "select" and "bj_num", with the quantity capped at the stock.
 * Clicks on usable rows are passed to the onClickItemBack callback, and rows flagged "sousuo" are
 * collapsed to zero size.
 */
package com.example.administrator.bangya.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import java.util.regex.Pattern;

public class AddAparePartAdapter extends RecyclerView.Adapter<AddAparePartAdapter.Spare> {
    /**
     * Replaced by reference in add, not copied, so the "select" and "bj_num" writes below change
     * the caller's own maps.
     */
    private List<Map<String, Object>> list=new ArrayList<>();
    private Context m_context;
    /**
     * May stay null; every click handler checks it before calling.
     */
    private onClickItemBack onClickItemBack;

    public void setOnClickItemBack(AddAparePartAdapter.onClickItemBack onClickItemBack) {
        this.onClickItemBack = onClickItemBack;
    }

    public AddAparePartAdapter(Context context){
        m_context=context;
    }
    /**
     * Keeps the given list itself and redraws every row.
     */
    public void add(List<Map<String, Object>> list){
        this.list=list;
        notifyDataSetChanged();
    }
    /**
     * Like quxiaoquanxuan and shuxin, this only redraws; any change to "select" must already be in
     * the shared maps before the call.
     */
    public void quanxuan(){
        notifyDataSetChanged();
    }
    public void quxiaoquanxuan(){
        notifyDataSetChanged();
    }
    public void shuxin(){
        notifyDataSetChanged();
    }
    @Override
    public Spare onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Spare(LayoutInflater.from(m_context).inflate(R.layout.sparepartadapteritem,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Spare holder, final int position) {
        System.out.println("position="+position);
        //每次加载item每次要对item状态进行更新因为有假复用
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();

        // "sousuo" must hold a non-null Boolean, because unboxing null throws. A hidden row needs
        // zero width and height as well as GONE so it leaves no gap, and the else branch undoes
        // this on a holder that last showed a hidden row.
        if ((Boolean) list.get(position).get("sousuo")) {
            holder.itemView.setVisibility(View.GONE);
            params.height=0;
            params.width=0;
        } else {
            params.height= ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width=ViewGroup.LayoutParams.MATCH_PARENT;
            holder.itemView.setVisibility(View.VISIBLE);
        }
        // The changed params take effect only once they are set back on the view.
        holder.itemView.setLayoutParams(params);
        // Each key read with toString here must be present, since a missing value throws.
        holder.name.setText(list.get(position).get("bjname").toString());
        holder.numbertext.setText(list.get(position).get("bjId").toString());
        holder.categorytext.setText(list.get(position).get("cknum").toString());//所属分类
        holder.Specificationstext.setText(list.get(position).get("bjstandard").toString());
        holder.Unitpricetext.setText(list.get(position).get("bjtrade").toString());
        holder.Inventorytext.setText(list.get(position).get("cknumy").toString());
        holder.edit.setText(list.get(position).get("bj_num").toString());
        holder.check.setChecked((Boolean) list.get(position).get("select"));
        // A row that fails isok has its stored selection cleared and its checkbox disabled with a
        // different drawable.
        if(isok(position)){
         holder.check.setEnabled(true);
         holder.check.setButtonDrawable(R.drawable.givecheckbox);
        }else {
            list.get(position).put("select",false);
            holder.check.setEnabled(false);
            holder.check.setButtonDrawable(R.drawable.bunengxuanba);//背景色要和否次相同
        }
      //编辑状态故意放到后面修改
       holder.check.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if(isok(position)){
                   //原因知道了获取状态是在点击事件之前
                   list.get(position).put("select",holder.check.isChecked());
                   if (onClickItemBack != null) {
                       onClickItemBack.onchekback(position, holder.check.isChecked());
                   }
               }
           }
       });
        // Rounds the corners by 6 pixels and shows the placeholder while the image loads.
        RequestOptions requestOptions=RequestOptions.bitmapTransform(new RoundedCorners(6)).placeholder(R.mipmap.zanwuimage);
        Glide.with(m_context).load(list.get(position).get("bj_pic")).apply(requestOptions).into(holder.imageView);
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isok(position)){
                    if (onClickItemBack != null) {
                        onClickItemBack.addkucunback(position);
                    }
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isok(position)){
                    if (onClickItemBack != null) {
                        onClickItemBack.deleteback(position);
                    }
                }
            }
        });
        // Quantity can be typed only on rows that pass isok.
        if(isok(position)){
            holder.edit.setEnabled(true);
        }else {
            holder.edit.setEnabled(false);
        }
        // The holder is bound again on every redraw, so the watcher of the last bind is removed first.
        if (holder.watcher != null) holder.edit.removeTextChangedListener(holder.watcher);
        // The new watcher is kept in the holder so the next bind can remove it.
        holder.edit.addTextChangedListener(holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str=s.toString();
                // Empty text is ignored, so clearing the box leaves the last "bj_num" in place.
                if(!str.equals("")) {
                    // Whole numbers, including negatives, are stored as Integer and capped at the
                    // stock in "cknumy", an Integer or a Double. For example, with stock
                    // 5, typing 8 resets the text to "5" and stores 5. That setText re-enters this
                    // method with "5", which is within the cap, so it stops there.
                    if(isNumeric(str)){
                          int  num=Integer.parseInt(str);
                          if( num>((Number)list.get(position).get("cknumy")).doubleValue()){
                                holder.edit.setText(""+list.get(position).get("cknumy"));
                                list.get(position).put("bj_num", list.get(position).get("cknumy"));
                            }else{
                                list.get(position).put("bj_num",num);
                            }
                        System.out.println("整数");
                    } else{
                        double dou=Double.parseDouble(str);
                        if(dou>((Number)list.get(position).get("cknumy")).doubleValue()){
                            holder.edit.setText(""+list.get(position).get("cknumy"));
                            list.get(position).put("bj_num", list.get(position).get("cknumy"));
                        }else{
                            list.get(position).put("bj_num",dou);
                        }
                        System.out.println("小数");
                        }
                }

            }
        });
    }
    /**
     * Accepts an optional minus sign and then digits, over the whole string: "12" and "-3" match,
     * while "1.5" and "" do not.
     */
    public static boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("-?[0-9]+");
        return pattern.matcher(str).matches();
    }
   /**
    * Parses "bjtrade" as a double and reads "cknumy" as an Integer or a Double, so the stock value
    * must be one of those two types for the cast to succeed. For example, price "0" or stock 0.0
    * gives false, and price "12.5" with stock 4 gives true.
    */
   public  boolean  isok(int position){
       if(Double.parseDouble(list.get(position).get("bjtrade").toString())<=0){
           return false;
       }
       if( list.get(position).get("cknumy") instanceof  Integer ){
           if((Integer)list.get(position).get("cknumy")<=0){
               return false;
           }
       }else{
           if((Double) list.get(position).get("cknumy")<=0){
               return false;
           }
       }
       return true;
   }
    public  int getItemCount(){
        return list.size();
    }
    /**
     * Each position gets its own view type, and RecyclerView reuses a holder only for the same
     * type, so a holder is never rebound to a different position.
     */
    public int  getItemViewType(int position){
        return position;
    }
    class Spare extends RecyclerView. ViewHolder{
        public TextView name;
        public TextView numbertext;
        public TextView Specificationstext;
        public TextView Unitpricetext;
        public TextView Inventorytext;
        public TextView categorytext;//分类
        public TextView add;
        public TextView delete;
        public EditText edit;
        /**
         * The watcher attached at the last bind, kept so it can be detached before a new one is
         * added.
         */
        TextWatcher watcher;
        public ImageView imageView;
        CheckBox check;
        Spare(View itemView){
            super(itemView);
            name=itemView. findViewById(R.id.name);
            numbertext=itemView. findViewById(R.id.numbertext);
            Specificationstext=itemView. findViewById(R.id.Specificationstext);
            Unitpricetext=itemView. findViewById(R.id.Unitpricetext);
            Inventorytext=itemView. findViewById(R.id.Inventorytext);
            categorytext=itemView. findViewById(R.id.categorytext);
            imageView=itemView. findViewById(R.id.image);
            edit=itemView. findViewById(R.id.edit);
            delete=itemView. findViewById(R.id.delete);
            add=itemView. findViewById(R.id.add);
            check=itemView. findViewById(R.id.check);
        }
    };
    /**
     * onchekback gets the position and the new checked state. addkucunback and deleteback report
     * the add and delete buttons, and all three fire only for rows passing isok.
     */
    public interface onClickItemBack{
        void  onchekback(int position,boolean ok);
        void  addkucunback(int position);
        void  deleteback(int position);

    }
}
