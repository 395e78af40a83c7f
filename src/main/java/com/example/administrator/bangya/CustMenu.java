/*
 * Shows one web page inside the app. The caller passes the "url" and "title" extras, initView sets
 * up the WebView and the back button, and back steps through the page history before the screen
 * closes.
 */
package com.example.administrator.bangya;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;


/**
 * 自定义浏览器: 打开 url, 标题栏显示 title
 */
public class CustMenu extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cust_menu);
        // initView must run first because it assigns webView, which loadUrl uses.
        initView();
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initView() {
        initStatusBar();
        ((TextView) findView(R.id.title_text)).setText(getIntent().getStringExtra("title"));
        webView = (WebView) findView(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());//在本界面打开链接
        findView(R.id.go_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so the button and the system back key both go back
                // in page history first.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
