/*
 * Connects NoticList's fields to views in its layout, including detailBackImage and the list and
 * refresh views under the unread_call ids. goBack is cast to a LinearLayout and title to a
 * ConstraintLayout here. A go_back click goes to NoticList.onViewClicked through a
 * DebouncingOnClickListener. The one-argument constructor uses the window's decor view, so it must
 * run after the content view is set, and findRequiredView or findRequiredViewAsType fail when an
 * id is missing or has the wrong type. unbind nulls every bound field, removes the click listener,
 * and throws IllegalStateException if called a second time.
 */
package com.example.administrator.bangya.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.bangya.R;
import com.yan.pullrefreshlayout.PullRefreshLayout;

public class NoticList_ViewBinding implements Unbinder {
    private NoticList target;

    /**
     * Kept so unbind can remove the click listener it set on go_back.
     */
    private View goBackView;

    public NoticList_ViewBinding(NoticList target) {
        this(target, target.getWindow().getDecorView());
    }

    public NoticList_ViewBinding(final NoticList target, View source) {
        this.target = target;

        target.userinfoStatusBarView = Utils.findRequiredView(source, R.id.userinfo_status_bar_view, "field 'userinfoStatusBarView'");
        target.detailBackImage = Utils.findRequiredViewAsType(source, R.id.detail_back_image, "field 'detailBackImage'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onViewClicked'");
        // castView checks the view's type, so the go_back view in NoticList's layout has to be a
        // LinearLayout.
        target.goBack = Utils.castView(view, R.id.go_back, "field 'goBack'", LinearLayout.class);
        goBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ConstraintLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.unread_call_recycler, "field 'recycler'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.unread_call_refresh, "field 'refresh'", PullRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NoticList target = this.target;
        // this.target is cleared right after this check, so a second unbind fails here rather than
        // nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userinfoStatusBarView = null;
        target.detailBackImage = null;
        target.goBack = null;
        target.title = null;
        target.recycler = null;
        target.refresh = null;

        goBackView.setOnClickListener(null);
        goBackView = null;
    }
}
