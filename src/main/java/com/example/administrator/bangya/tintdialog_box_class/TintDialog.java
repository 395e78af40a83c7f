/*
 * Shows a notice dialog over the given activity. tint5 builds it from tishikuangda, puts the
 * category id into the message, and both buttons just close it.
 */
package com.example.administrator.bangya.tintdialog_box_class;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.administrator.bangya.R;

/**
 * 提示框
 */
public class TintDialog {
    private Activity activity;
    private AlertDialog dialog;

    public TintDialog(Activity activity) {
        this.activity = activity;
    }

    //这一类 (type 为 "1") 的工单不在手机上打开, 只提示
    public void tint5(String rId) {
        View view = LayoutInflater.from(activity).inflate(R.layout.tishikuangda, null);
        dialog = new AlertDialog.Builder(activity).setView(view).show();
        // Replaces the default window background with dialog_two.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_two);
        ((TextView) view.findViewById(R.id.text2)).setText("提示");
        ((TextView) view.findViewById(R.id.text3)).setText("该分类(" + rId + ")的工单请在电脑端处理");
        // One listener serves both buttons. It dismisses the dialog held in the field, which the
        // next tint5 call replaces.
        View.OnClickListener guanbi = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        view.findViewById(R.id.queding).setOnClickListener(guanbi);
        view.findViewById(R.id.quxiao).setOnClickListener(guanbi);
    }
}
