/*
 * Sizes a placeholder view to the platform's status_bar_height dimension, or to 0 when that
 * resource is not found; the view must already have layout params.
 */
package com.example.administrator.bangya.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class SetActivityHeight {

    //把占位控件的高度设成状态栏的高度
    public static void setbarHeight3(Activity activity, View view) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        view.setLayoutParams(params);
    }
}
