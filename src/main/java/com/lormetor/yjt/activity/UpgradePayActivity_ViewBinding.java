/*
 * Fills UpgradePayActivity's three labels from the inflated layout. Clicks on BackAction and
 * PayAction go to onViewClicked through debouncing listeners. Neither clickable view has a field
 * on the activity, so their views are held here only so that unbind can detach the listeners.
 * unbind nulls the labels and the listeners once, and throws IllegalStateException if called
 * again.
 */
package com.lormetor.yjt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.yjt.R;

public class UpgradePayActivity_ViewBinding implements Unbinder {
    private UpgradePayActivity activity;
    private View backActionView;
    private View payActionView;

    @UiThread
    public UpgradePayActivity_ViewBinding(UpgradePayActivity activity, View source) {
        this.activity = activity;
        // The labels are only written to, so they get typed lookups and no listener.
        activity.mMidTitleLabel = Utils.findRequiredViewAsType(source, R.id.MidTitleLabel, "field 'mMidTitleLabel'", TextView.class);
        activity.mPayNumLabel = Utils.findRequiredViewAsType(source, R.id.PayNumLabel, "field 'mPayNumLabel'", TextView.class);
        activity.mCardInfoLabel = Utils.findRequiredViewAsType(source, R.id.CardInfoLabel, "field 'mCardInfoLabel'", TextView.class);
        // The description names only the method, because no activity field is bound to BackAction.
        View backAction = Utils.findRequiredView(source, R.id.BackAction, "method 'onViewClicked'");
        backActionView = backAction;
        backAction.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View payAction = Utils.findRequiredView(source, R.id.PayAction, "method 'onViewClicked'");
        payActionView = payAction;
        // Forwards to onViewClicked, whose PayAction branch starts the pay request.
        payAction.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpgradePayActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind call finds it null and throws.
        activity = null;

        target.mMidTitleLabel = null;
        target.mPayNumLabel = null;
        target.mCardInfoLabel = null;

        backActionView.setOnClickListener(null);
        backActionView = null;
        payActionView.setOnClickListener(null);
        payActionView = null;
    }
}
