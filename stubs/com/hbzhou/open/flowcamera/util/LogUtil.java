/*
 * Stand-in for the log helper of com.hbzhou.open.flowcamera (a camera library, not served).
 */
package com.hbzhou.open.flowcamera.util;

import android.util.Log;

public class LogUtil {
    public static void e(String message) {
        Log.e("FlowCamera", message);
    }
}
