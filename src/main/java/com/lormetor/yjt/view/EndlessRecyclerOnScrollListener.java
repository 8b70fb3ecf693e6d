/*
 * Triggers onLoadMore from two callbacks: onScrolled records whether the latest scroll step moved
 * towards the end, and onScrollStateChanged checks that flag together with the last fully visible
 * position once scrolling settles.
 */
package com.lormetor.yjt.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore when a scroll towards the end of a list with a LinearLayoutManager comes to
 * rest with the last item fully visible.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    // true when the last scroll step moved towards the end of the list
    private boolean scrollingDown = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The cast requires a LinearLayoutManager or a subclass of it, such as GridLayoutManager;
        // any other manager type throws ClassCastException here.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollingDown
                && manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
            onLoadMore();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Overwritten on every step, so only the final step's direction counts; a last step with
        // dy of 0 or less clears it, even after a long downward scroll.
        scrollingDown = dy > 0;
    }

    public abstract void onLoadMore();
}
