/*
 * Builds itself in code, with a 30dp square spinner centered in the frame; setBottomMargin can
 * later lift the spinner.
 */
package com.example.administrator.bangya.im.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.example.administrator.bangya.im.widgets.tools.DImenUtil;

/**
 * 白底的下拉刷新头, 中间一个转圈
 */
public class WhiteBackHeader extends FrameLayout {
    private final ProgressBar progressBar;

    public WhiteBackHeader(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        progressBar = new ProgressBar(context);
        int size = DImenUtil.dip2px(context, 30);
        addView(progressBar, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setBottomMargin(int bottomMargin) {
        // These are the FrameLayout params given to addView, so the cast holds; setting them again
        // makes the layout place the spinner anew.
        LayoutParams params = (LayoutParams) progressBar.getLayoutParams();
        params.bottomMargin = bottomMargin;
        progressBar.setLayoutParams(params);
    }
}
