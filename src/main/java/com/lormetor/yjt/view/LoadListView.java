/*
 * Adds a footer-driven load-more cycle to a ListView. onScroll caches the index just past the last
 * visible row and the total count, and onScrollStateChanged compares the two when scrolling stops.
 * isLoading blocks a second load from starting until loadComplete clears it. The footer's three
 * child views are switched only through setFooterState and loadComplete. A listener must be
 * registered with setInterface, because without one no load ever starts.
 */
package com.lormetor.yjt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.lormetor.yjt.R;

/**
 * ListView with a footer (layout_refresh_footer). When a scroll comes to rest at the end of the
 * list and no load is running, the footer shows "loading" and the listener's onLoadMore is called.
 * loadComplete ends the load; showLoadEnd shows the end marker instead.
 */
public class LoadListView extends ListView implements AbsListView.OnScrollListener {

    private View progressBar;
    private View loadingText;
    private View endLayout;
    private OnLoadMoreListener listener;
    private boolean isLoading = false;
    private int lastVisibleItem;
    private int totalItemCount;

    public LoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with this as parent but not attached, so the root gets list-compatible layout
        // params; it is added below as a footer rather than as a normal child.
        View footer = LayoutInflater.from(context).inflate(R.layout.layout_refresh_footer, this, false);
        progressBar = footer.findViewById(R.id.pb_loading);
        loadingText = footer.findViewById(R.id.tv_loading);
        endLayout = footer.findViewById(R.id.ll_end);
        // Neither the loading indicator nor the end marker shows until a load begins or
        // showLoadEnd is called.
        setFooterState(View.GONE, View.GONE);
        // Added as a non-selectable footer with no data object.
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void setInterface(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the end marker in place of the loading indicator.
     */
    public void showLoadEnd() {
        setFooterState(View.GONE, View.VISIBLE);
    }

    /**
     * Ends the running load and hides the loading indicator. A shown end marker stays.
     */
    public void loadComplete() {
        isLoading = false;
        progressBar.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Index one past the last visible row: with first 10 and count 5, rows 10 to 14 are
        // visible and the result is 15. It equals totalItemCount only when the footer, which is
        // the last item, is on screen.
        this.lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // totalItemCount includes the footer, so this holds once the footer is on screen.
        if (scrollState == SCROLL_STATE_IDLE && lastVisibleItem == totalItemCount && !isLoading && listener != null) {
            isLoading = true;
            setFooterState(View.VISIBLE, View.GONE);
            listener.onLoadMore();
        }
    }

    private void setFooterState(int loadingVisibility, int endVisibility) {
        progressBar.setVisibility(loadingVisibility);
        loadingText.setVisibility(loadingVisibility);
        endLayout.setVisibility(endVisibility);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
