/*
 * Lists the calls a screen uses to set up the load-more container and to end each load. In
 * SmartRefreshLayout, each onLoadMore must be followed by one of the finish methods before another
 * load can start.
 */
package com.lormetor.yjt.view.smartRefresh.api;

import com.lormetor.yjt.view.smartRefresh.listener.OnLoadMoreListener;

/**
 * Load-more container, implemented by SmartRefreshLayout.
 */
public interface RefreshLayout {

    void setEnableRefresh(boolean enabled);

    void setEnableLoadMore(boolean enabled);

    void setEnableAutoLoadMore(boolean enabled);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Ends the running load; the next pull may load again. */
    void finishLoadMore();

    /** Ends the running load; no further loads are started. */
    void finishLoadMoreWithNoMoreData();
}
