/*
 * Watches touches in dispatchTouchEvent without consuming them, so children still receive every
 * event. ACTION_DOWN records the start height and clears the per-gesture flag. ACTION_MOVE (when
 * auto load more is on) and ACTION_UP both run checkLoadMore. That check needs an upward drag
 * longer than the touch slop and no visible descendant that can still scroll. The loading and
 * noMoreData flags are shared between that check and the RefreshLayout setters.
 */
package com.lormetor.yjt.view.smartRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lormetor.yjt.view.smartRefresh.api.RefreshLayout;
import com.lormetor.yjt.view.smartRefresh.listener.OnLoadMoreListener;

/**
 * Pull-up-to-load-more container (FrameLayout). When the user drags upwards while the content
 * cannot scroll further down, the listener's onLoadMore is called on release; with auto load
 * more on (the default) it is called as soon as the drag reaches the end. At most one load starts
 * per gesture and only one runs at a time: it lasts until finishLoadMore, and after
 * finishLoadMoreWithNoMoreData none starts again.
 * There is no pull-down refresh.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean loading = false;
    private boolean noMoreData = false;
    private float downY;
    // at most one load is started per touch gesture
    private boolean startedInGesture;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The platform's distance a finger may move before the movement counts as a drag; shorter
        // moves never trigger a load.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_CANCEL and pointer actions are ignored, so downY keeps its value until the next
        // ACTION_DOWN.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                startedInGesture = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (enableAutoLoadMore) {
                    checkLoadMore(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
                checkLoadMore(ev);
                break;
        }
        // Always delegates, so this layout never intercepts or consumes the gesture itself.
        return super.dispatchTouchEvent(ev);
    }

    private void checkLoadMore(MotionEvent ev) {
        if (enableLoadMore && !loading && !noMoreData && !startedInGesture && loadMoreListener != null
                && downY - ev.getY() > touchSlop && !canScrollDown(this)) {
            loading = true;
            startedInGesture = true;
            loadMoreListener.onLoadMore(this);
        }
    }

    /**
     * True if the view or any visible view inside it can still scroll towards its end.
     */
    private static boolean canScrollDown(View view) {
        // Direction 1 asks whether the content can scroll further towards its bottom.
        if (view.canScrollVertically(1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Children that are not VISIBLE are skipped; the walk goes depth-first and returns
                // at the first child that can scroll.
                if (child.getVisibility() == VISIBLE && canScrollDown(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Kept for the callers, which all switch pull-down refresh off; this layout has none.
     */
    @Override
    public void setEnableRefresh(boolean enabled) {
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    @Override
    public void setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void finishLoadMore() {
        loading = false;
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
    }
}
