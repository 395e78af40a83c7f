/*
 * Holds the three views of one app grid item. They are looked up once when the holder is built, so
 * binding reuses them without searching the layout again.
 */
package com.example.administrator.bangya.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.bangya.R;

/**
 * appadapteritem 的 holder: 图标, 名称, 整个条目
 */
class Appholder extends RecyclerView.ViewHolder {
    ImageView imageView;
    TextView textView;
    View appadaper_item;

    public Appholder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.image);
        textView = itemView.findViewById(R.id.text);
        appadaper_item = itemView.findViewById(R.id.appadaper_item);
    }
}
