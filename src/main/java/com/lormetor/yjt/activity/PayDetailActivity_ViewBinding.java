/*
 * Binds PayDetailActivity's six display views by id, sends clicks on the pay action to
 * onViewClicked() and clicks on the back action to goBack(). unbind nulls those fields, detaches
 * both click listeners and throws if it is called a second time.
 */
package com.lormetor.yjt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.yjt.R;

public class PayDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null check in unbind depends on this.
     */
    private PayDetailActivity target;

    private View payActionView;
    private View backActionView;

    @UiThread
    public PayDetailActivity_ViewBinding(final PayDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup also casts to the declared type, so a layout view of another type
        // under these ids fails here at bind time rather than later.
        target.mGetMoneyLabel = Utils.findRequiredViewAsType(source, R.id.GetMoneyLabel, "field 'mGetMoneyLabel'", TextView.class);
        target.mTotalMoneyLabel = Utils.findRequiredViewAsType(source, R.id.TotalMoneyLabel, "field 'mTotalMoneyLabel'", TextView.class);
        target.mGetBankIconImg = Utils.findRequiredViewAsType(source, R.id.getBankIconImg, "field 'mGetBankIconImg'", ImageView.class);
        target.mGetBankNameLabel = Utils.findRequiredViewAsType(source, R.id.getBankNameLabel, "field 'mGetBankNameLabel'", TextView.class);
        target.mPayBankIconImg = Utils.findRequiredViewAsType(source, R.id.PayBankIconImg, "field 'mPayBankIconImg'", ImageView.class);
        target.mPayBankNameLabel = Utils.findRequiredViewAsType(source, R.id.PayBankNameLabel, "field 'mPayBankNameLabel'", TextView.class);
        // The pay action has no field on the activity, so only the view is kept here, for removing
        // its listener in unbind.
        view = Utils.findRequiredView(source, R.id.PayAction, "method 'onViewClicked'");
        payActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The activity's pay handler takes no View argument, so the clicked view is not
                // passed on.
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.BackAction, "method 'goBack'");
        backActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayDetailActivity target = this.target;
        // A repeated unbind throws, because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGetMoneyLabel = null;
        target.mTotalMoneyLabel = null;
        target.mGetBankIconImg = null;
        target.mGetBankNameLabel = null;
        target.mPayBankIconImg = null;
        target.mPayBankNameLabel = null;

        // Detaching the listeners releases the anonymous classes that capture the target activity.
        payActionView.setOnClickListener(null);
        payActionView = null;
        backActionView.setOnClickListener(null);
        backActionView = null;
    }
}
