/*
 * Watches vertical drags over its children and turns a long enough pull into a refresh or
 * load-more request. onInterceptTouchEvent records where the finger went down and takes over the
 * gesture once it passes the threshold at a scroll edge. onTouchEvent then fires the matching
 * listener call on release. The loading flag blocks new triggers until refreshFinish or
 * loadmoreFinish clears it.
 */
package com.torremex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 包住列表的布局：列表在顶部时下拉触发 onRefresh，在底部时上拉触发 onLoadMore；
 * 调用方处理完后调用 refreshFinish / loadmoreFinish，在此之前不再触发。
 */
public class PullToRefreshLayout extends LinearLayout {
    private OnRefreshListener listener;
    private boolean loading;
    private float downY;
    private final float pullDistance;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // A threshold of 60 dp in pixels, for example 180 px at density 3.
        pullDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** 不需下拉，直接刷新 */
    public void autoRefresh() {
        // Sets loading before the call so pull gestures stay blocked until the caller reports it
        // is finished.
        loading = true;
        listener.onRefresh(this);
    }

    /** @param refreshResult 0 成功，其它失败 */
    public void refreshFinish(int refreshResult) {
        loading = false;
    }

    /** @param refreshResult 0 成功，其它失败 */
    public void loadmoreFinish(int refreshResult) {
        loading = false;
    }

    private boolean canScroll(int direction) {
        // True if any child can still scroll in that direction; -1 tests upward and 1 tests
        // downward.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && !loading) {
            float dy = ev.getY() - downY;
            // Intercepts only a pull past the threshold toward an edge the children cannot scroll
            // past; at density 3, a 200 px downward drag over a list already at its top is taken.
            return (dy > pullDistance && !canScroll(-1)) || (dy < -pullDistance && !canScroll(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP && !loading && listener != null) {
            float dy = ev.getY() - downY;
            if (dy > pullDistance && !canScroll(-1)) {
                loading = true;
                listener.onRefresh(this);
            } else if (dy < -pullDistance && !canScroll(1)) {
                loading = true;
                listener.onLoadMore(this);
            }
        }
        // Returns true so the view keeps receiving the rest of the gesture.
        return true;
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
