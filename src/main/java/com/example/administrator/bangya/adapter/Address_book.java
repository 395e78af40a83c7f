/*
 * Lists users in a ListView, each row showing the name and a two-character avatar on a background
 * picked from the MD5 of the name, so a given name always gets the same color. Only the first row
 * shows the catalog header. Tapping a row passes its company id, name and position to the
 * Butreturn callback when one is set. refresh inserts one user at the top, and info replaces the
 * whole list.
 */
package com.example.administrator.bangya.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.bangya.R;
import com.example.administrator.bangya.utils.DES;
import com.example.administrator.bangya.visittask.User;

import java.util.ArrayList;
import java.util.List;

public class Address_book extends BaseAdapter {
    private List<User> list=new ArrayList<>();
    private Context mContext;

    /**
     * The users are copied here, whereas info keeps the given list itself.
     */
    public Address_book(Context context, List<User> companylist){
        this.list.addAll(companylist);
        mContext=context;
    }
    int colors[]={R.drawable.serviceimageback0bdd3, R.drawable.servieceimagebackd4d19d, R.drawable.servieceimageback95d0de, R.drawable.servieceimagebackb6dcca};//背景色
    // 刷新数据
    public void refresh(User user) {
        // The new user becomes row 0 and so takes over the catalog header.
        list.add(0,user);
        notifyDataSetChanged();
    }
    //全部刷新
    public void info(List<User> companylist) {
        // Stores the caller's list by reference, so a later refresh adds to that same list.
        list=companylist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated only when no recycled view is offered, and the holder rides in the
        // view's tag for reuse.
        if (view == null ) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.companylist_item, null);
            holder.name = view.findViewById(R.id.name);
            holder.catalog =  view.findViewById(R.id.catalog);
            holder.m_view=view.findViewById(R.id.verypieceofinfo);
            holder.text=view.findViewById(R.id.textimage);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        String name = list.get(position).getName();
        // The first two characters of the MD5 string are read as hexadecimal, giving 0 to 255, and
        // the remainder by 4 picks a color. For example, "3f" is 63, and 63 % 4 = 3 picks the last
        // drawable.
        String md5name=DES.md5(name);
        String md = md5name.substring(0, 2);
        int i = Integer.parseInt(md, 16);
        int j = i % colors.length;
        // Names longer than two characters show only their last two, so "ABCD" shows "CD". Shorter
        // names are shown whole.
        if(name.length()>2){
            String content=name.substring(name.length() -2, name.length());
            holder.text.setText(content);
            holder.text.setBackgroundResource(colors[j]);
        }else {
            holder.text.setBackgroundResource(colors[j]);
            holder.text.setText(name);
        }
        if (position == 0) {
            holder.catalog.setVisibility(View.VISIBLE);
        } else {
            holder.catalog.setVisibility(View.GONE);
        }
        holder.name.setText(list.get(position).getName());
        // The listener is set again on every call because a recycled view may now stand for a
        // different position.
        holder.m_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(butreturn!=null){
                    butreturn.back(list.get(position).getCompanid(),list.get(position).getName(),position);
                }
            }
        });
        return view;
    }

    static final class ViewHolder {
        TextView name;
        TextView catalog;
        View m_view;
        TextView text;
    }
    private Address_book.Butreturn butreturn;

    public Address_book.Butreturn getButreturn() {
        return butreturn;
    }

    public void setButreturn(Address_book.Butreturn butreturn) {
        this.butreturn = butreturn;
    }

    /**
     * Receives the tapped row's company id, name and position.
     */
    public interface Butreturn{
      void   back(String companyid,String companyname,int position);
    }
}
