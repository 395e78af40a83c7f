package com.example.administrator.bangya;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 界面的基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    public View findView(int id) {
        return findViewById(id);
    }

    //初始化控件
    protected abstract void initView();
}
