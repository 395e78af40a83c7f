/*
 * Stand-in for the pull-to-refresh layout of com.yan.pullrefreshlayout, which is not served.
 * Written from the app's calls only: a FrameLayout around one content view, a header shown while
 * refreshing, a pull down past the refresh trigger refreshes (also while a load is pending), a pull up
 * past the load trigger loads more.
 */
package com.yan.pullrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class PullRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();

        void onLoading();
    }

    private OnRefreshListener onRefreshListener;
    private View headerView;
    private int refreshTriggerDistance = 120;
    private int loadTriggerDistance = 120;
    private boolean loadMoreEnable;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshTriggerDistance(int distance) {
        refreshTriggerDistance = distance;
    }

    public void setLoadTriggerDistance(int distance) {
        loadTriggerDistance = distance;
    }

    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        header.setVisibility(View.GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, refreshTriggerDistance, Gravity.TOP));
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void autoRefresh() {
        refreshing = true;
        if (headerView != null) {
            headerView.setVisibility(View.VISIBLE);
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void refreshComplete() {
        refreshing = false;
        if (headerView != null) {
            headerView.setVisibility(View.GONE);
        }
    }

    public void loadMoreComplete() {
        loading = false;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View content = content();
            float dy = event.getY() - downY;
            return content != null && (dy > 0 && !content.canScrollVertically(-1) || dy < 0 && !content.canScrollVertically(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - downY;
            if (dy >= refreshTriggerDistance && !refreshing) {
                autoRefresh();
            } else if (-dy >= loadTriggerDistance && loadMoreEnable && !refreshing && !loading) {
                loading = true;
                if (onRefreshListener != null) {
                    onRefreshListener.onLoading();
                }
            }
        }
        return true;
    }
}
