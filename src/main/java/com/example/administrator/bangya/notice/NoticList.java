/*
 * Notification list screen. ButterKnife fills its fields from the views of activity_notic_list,
 * and the back button closes the screen.
 */
package com.example.administrator.bangya.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.bangya.BaseActivity;
import com.example.administrator.bangya.R;
import com.example.administrator.bangya.utils.Utils;
import com.yan.pullrefreshlayout.PullRefreshLayout;

/**
 * 通知列表
 */
public class NoticList extends BaseActivity {

    @BindView(R.id.userinfo_status_bar_view)
    View userinfoStatusBarView;
    @BindView(R.id.detail_back_image)
    ImageView detailBackImage;
    @BindView(R.id.go_back)
    LinearLayout goBack;
    @BindView(R.id.title)
    ConstraintLayout title;
    @BindView(R.id.unread_call_recycler)
    RecyclerView recycler;
    @BindView(R.id.unread_call_refresh)
    PullRefreshLayout refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notic_list);
        // Runs after setContentView, since the ids are looked up in that layout. It also runs
        // before initView, which would otherwise find recycler null.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        initStatusBar();
        recycler.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * ButterKnife wires this method to the go_back view during bind, so no listener is set by
     * hand.
     */
    @OnClick(R.id.go_back)
    public void onViewClicked() {
        Utils.finish(this);
    }
}
