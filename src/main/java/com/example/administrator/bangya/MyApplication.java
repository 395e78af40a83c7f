/*
 * Stores the application context statically in onCreate; getContext returns null until that has
 * run.
 */
package com.example.administrator.bangya;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    //全局的 Context, 给弹提示和存储用
    public static Context getContext() {
        return context;
    }
}
