/*
 * Converts dp to pixels by screen density, rounded: 10dp at density 1.5 gives 15.
 */
package com.example.administrator.bangya.im.widgets.tools;

import android.content.Context;

public class DImenUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
