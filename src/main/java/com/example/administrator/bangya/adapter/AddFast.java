/*
 * Holds one entry tile's views: a colored label, a count badge, a name text and an image.
 */
package com.example.administrator.bangya.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.bangya.R;

class AddFast extends RecyclerView.ViewHolder {
        TextView textView;
        TextView textView1;
        TextView appRecyclerView_text;
        /**
         * Looked up from R.id.image; AddFast_Entry_Adapter hides it on every bind.
         */
        ImageView imageView;
        public AddFast(@NonNull View itemView) {
            super(itemView);
            textView=itemView.findViewById(R.id.text);
            textView1=itemView.findViewById(R.id.text1);
            appRecyclerView_text=itemView.findViewById(R.id.appRecyclerView_text);
            imageView=itemView.findViewById(R.id.image);
        }
}
