/*
 * Shows app entries, each with an icon loaded by Glide and a title. Tapping an entry opens
 * CustMenu with that entry's url and title as extras. The list and inflater come from the caller.
 */
package com.example.administrator.bangya.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.administrator.bangya.CustMenu;
import com.example.administrator.bangya.R;
import com.example.modlue.visittask_modlue.visittask.applist;

import java.util.ArrayList;
import java.util.List;

public class AppAdapter  extends  RecyclerView.Adapter<Appholder>{
    private List<applist> list=new ArrayList<>();
    private Context context;
    private LayoutInflater m_inflater;
    public AppAdapter(LayoutInflater m_inflater, Context context, List<applist> list){
        this.m_inflater=m_inflater;
        this.context=context;
        // Keeps the caller's list itself rather than a copy.
        this.list=list;
    }
    @Override
    public Appholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=m_inflater.inflate(R.layout.appadapteritem,parent,false);
        return new Appholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Appholder holder, final int position) {
        // asBitmap decodes the image as a still bitmap, so an animated image shows as a single
        // frame.
        Glide.with(context). asBitmap().load(list.get(position).imageUrl).into(holder.imageView);
        holder.textView.setText(list.get(position).title);
        // The listener uses the position from this bind and is replaced each time the holder is
        // bound again.
        holder.appadaper_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, CustMenu.class);
                intent.putExtra("url",list.get(position).url);
                intent.putExtra("title",list.get(position).title);
                context.startActivity(intent);//调成自定义浏览器！;
            }
        });
        }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
