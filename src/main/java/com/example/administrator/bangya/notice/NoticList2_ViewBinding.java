/*
 * Connects NoticList2's annotated fields to views in its layout and routes go_back clicks to
 * onViewClicked. The one-argument constructor searches the window's decor view, so it needs the
 * content view to be set already. Each id is looked up with findRequiredView or
 * findRequiredViewAsType, which fail when a view is missing or has the wrong type; the text
 * strings name the field, and the method, in that error. unbind clears the fields and the click
 * listener, and a second call throws IllegalStateException.
 */
package com.example.administrator.bangya.notice;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.bangya.R;
import com.yan.pullrefreshlayout.PullRefreshLayout;

public class NoticList2_ViewBinding implements Unbinder {
    private NoticList2 target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View goBackView;

    public NoticList2_ViewBinding(NoticList2 target) {
        this(target, target.getWindow().getDecorView());
    }

    public NoticList2_ViewBinding(final NoticList2 target, View source) {
        this.target = target;

        target.userinfoStatusBarView = Utils.findRequiredView(source, R.id.userinfo_status_bar_view, "field 'userinfoStatusBarView'");
        View view;
        view = Utils.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onViewClicked'");
        target.goBack = Utils.castView(view, R.id.go_back, "field 'goBack'", RelativeLayout.class);
        goBackView = view;
        // DebouncingOnClickListener passes the click on through doClick, so taps on go_back come
        // in spaced out rather than several at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.stock_recycler, "field 'recycler'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.stock_refresh, "field 'refresh'", PullRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NoticList2 target = this.target;
        // A null target means unbind already ran; the target is cleared before the fields so a
        // repeat call is caught.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userinfoStatusBarView = null;
        target.goBack = null;
        target.title = null;
        target.recycler = null;
        target.refresh = null;

        goBackView.setOnClickListener(null);
        goBackView = null;
    }
}
