/*
 * Small shortcuts: a short toast with the given context and text, and finishing an activity.
 */
package com.example.administrator.bangya.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class Utils {

    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    //关闭界面
    public static void finish(Activity activity) {
        activity.finish();
    }
}
