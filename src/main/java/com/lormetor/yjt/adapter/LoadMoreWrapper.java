/*
 * Wraps another RecyclerView adapter and adds one footer row after its items. Every position
 * before the last is created and bound by the inner adapter, while the last position gets a
 * FooterHolder whose views follow loadState: progress shown, everything hidden, or an end layout
 * shown. setLoadState changes that state and refreshes the list, and onAttachedToRecyclerView
 * makes the footer span the full width in a grid.
 */
package com.lormetor.yjt.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lormetor.yjt.R;

public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Non-footer rows all report typeItem, so the inner adapter's onCreateViewHolder always
     * receives 1 and its own getItemViewType is not consulted.
     */
    private final int typeItem = 1;//普通布局
    private final int typeFooter = 2;//脚布局
    /**
     * Starts as STATE_INVISIBLE (2), so the footer takes space but shows nothing until
     * setLoadState is called.
     */
    private int loadState = 2;
    public final int STATE_LOADING = 1;//正在加载
    public final int STATE_INVISIBLE = 2;
    public final int STATE_END = 3;

    private RecyclerView.Adapter innerAdapter;

    public LoadMoreWrapper(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 inner items the count is 6 and only position 5 is the footer; with an empty inner
        // adapter position 0 is the footer.
        return (position + 1 == getItemCount()) ? typeFooter : typeItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == typeFooter) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_refresh_footer, parent, false);
            holder = new FooterHolder(view);
        } else {
            holder = innerAdapter.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof FooterHolder) {
            FooterHolder footerHolder = (FooterHolder) holder;
            // A value other than 1, 2 or 3 matches no case and leaves the footer views as last
            // set.
            switch (loadState) {
                case STATE_LOADING:
                    footerHolder.progressBar.setVisibility(View.VISIBLE);
                    footerHolder.loadingText.setVisibility(View.VISIBLE);
                    footerHolder.endLayout.setVisibility(View.GONE);
                    break;

                case STATE_INVISIBLE:
                    footerHolder.progressBar.setVisibility(View.INVISIBLE);
                    footerHolder.loadingText.setVisibility(View.INVISIBLE);
                    footerHolder.endLayout.setVisibility(View.GONE);
                    break;

                case STATE_END:
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.loadingText.setVisibility(View.GONE);
                    footerHolder.endLayout.setVisibility(View.VISIBLE);
                    break;
            }

        } else {
            // Inner positions need no shift because the footer comes after all of them.
            innerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return innerAdapter.getItemCount() + 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // Replaces any span lookup already set on the grid manager.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The footer takes all spans of its line; every other row takes one.
                    return getItemViewType(position) == typeFooter ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    public void setLoadState(int state) {
        loadState = state;
        // notifyDataSetChanged rebinds every row, inner ones included, not just the footer.
        notifyDataSetChanged();
    }

    private class FooterHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView loadingText;
        LinearLayout endLayout;

        FooterHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.pb_loading);
            loadingText = (TextView) view.findViewById(R.id.tv_loading);
            endLayout = (LinearLayout) view.findViewById(R.id.ll_end);
        }
    }
}
