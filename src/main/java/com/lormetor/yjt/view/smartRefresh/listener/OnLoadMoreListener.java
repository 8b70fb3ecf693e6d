/*
 * Receives the layout that started the load, so the handler can call finishLoadMore or
 * finishLoadMoreWithNoMoreData on it when done.
 */
package com.lormetor.yjt.view.smartRefresh.listener;

import android.support.annotation.NonNull;

import com.lormetor.yjt.view.smartRefresh.api.RefreshLayout;

/**
 * Called by the RefreshLayout when the user asks for more content.
 */
public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
