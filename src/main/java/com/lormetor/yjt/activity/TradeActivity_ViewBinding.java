/*
 * Binds TradeActivity's title label, list and empty-state layout from the inflated view. Clicks on
 * the right title label and on the back control go to onViewClicked through debouncing listeners.
 * The back control has no field on the activity, so only this binding holds its view, for unbind
 * to detach. unbind nulls the three activity fields and removes both listeners, and a second call
 * throws IllegalStateException.
 */
package com.lormetor.yjt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.yjt.R;

public class TradeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; unbind also reads it as its already-cleared flag.
     */
    private TradeActivity activity;
    /**
     * Held so the listener can be removed even after the activity's mRightTitleLabel has been
     * nulled.
     */
    private View rightTitleView;
    private View backActionView;

    @UiThread
    public TradeActivity_ViewBinding(TradeActivity activity, View source) {
        this.activity = activity;
        View rightTitle = Utils.findRequiredView(source, R.id.RightTitleLabel, "field 'mRightTitleLabel' and method 'onViewClicked'");
        activity.mRightTitleLabel = Utils.castView(rightTitle, R.id.RightTitleLabel, "field 'mRightTitleLabel'", TextView.class);
        rightTitleView = rightTitle;
        rightTitle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // The list and the empty-state layout only change visibility and content, so they get
        // typed lookups and no listener.
        activity.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'myRecyclerView'", RecyclerView.class);
        activity.rlDataNone = Utils.findRequiredViewAsType(source, R.id.rl_data_none, "field 'rlDataNone'", RelativeLayout.class);
        // The description names only the method, because no activity field is bound to BackAction.
        View backAction = Utils.findRequiredView(source, R.id.BackAction, "method 'onViewClicked'");
        backActionView = backAction;
        backAction.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TradeActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.mRightTitleLabel = null;
        target.myRecyclerView = null;
        target.rlDataNone = null;

        // Listeners are removed before the view references are dropped, since these references are
        // the only handle on them.
        rightTitleView.setOnClickListener(null);
        rightTitleView = null;
        backActionView.setOnClickListener(null);
        backActionView = null;
    }
}
