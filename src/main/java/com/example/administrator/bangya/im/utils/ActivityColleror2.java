/*
 * A static list that screens add themselves to and remove themselves from. Adding one twice keeps
 * two entries, and each remove drops one of them.
 */
package com.example.administrator.bangya.im.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理打开的界面
 */
public class ActivityColleror2 {
    public static List<Activity> activitiesmain = new ArrayList<>();

    public static void addActivitymain(Activity activity) {
        activitiesmain.add(activity);
    }

    public static void removeActivitymain(Activity activity) {
        activitiesmain.remove(activity);
    }
}
