/*
 * Base for the app's screens. Subclasses set their layout first, then call initView, and initView
 * starts with initStatusBar so content can draw under a transparent status bar.
 */
package com.example.administrator.bangya;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.example.administrator.bangya.utils.SetActivityHeight;
import com.example.administrator.bangya.utils.StatusBarUtil;

/**
 * 界面的基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    public View findView(int id) {
        return findViewById(id);
    }

    //透明状态栏, 占位控件 userinfo_status_bar_view 高度设成状态栏高度
    protected void initStatusBar() {
        // Order matters here: StatusBarLightMode adds its flag to the ones transparencyBar
        // replaces, so swapping the two calls loses the dark status text.
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
        SetActivityHeight.setbarHeight3(this, findView(R.id.userinfo_status_bar_view));
    }

    //初始化控件
    protected abstract void initView();
}
