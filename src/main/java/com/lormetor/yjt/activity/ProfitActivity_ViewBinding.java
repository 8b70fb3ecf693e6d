/*
 * Binds ProfitActivity's profit label and sends clicks on four action views (back, withdraw, my
 * merchant and profit detail) to the single onViewClicked(View) handler, which tells them apart by
 * view id. unbind clears the label, removes all four listeners and refuses to run twice.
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

public class ProfitActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value means the bindings are already gone.
     */
    private ProfitActivity target;

    private View backActionView;
    private View withdrawActionView;
    private View myMerchantActionView;
    private View profitDetailActionView;

    @UiThread
    public ProfitActivity_ViewBinding(final ProfitActivity target, View source) {
        this.target = target;

        View view;
        // The label is the only view stored on the activity. The action views are kept in this
        // class only so that unbind can detach their listeners.
        target.mAccountNumLabel = Utils.findRequiredViewAsType(source, R.id.accountNumLabel, "field 'mAccountNumLabel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.BackAction, "method 'onViewClicked'");
        backActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passing the clicked view lets onViewClicked switch on its id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.withdrawAction, "method 'onViewClicked'");
        withdrawActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.myMerchantAction, "method 'onViewClicked'");
        myMerchantActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.profitDetailAction, "method 'onViewClicked'");
        profitDetailActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfitActivity target = this.target;
        // A repeated unbind throws, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAccountNumLabel = null;

        // Each stored action view loses its listener, which releases the activity captured by that
        // listener.
        backActionView.setOnClickListener(null);
        backActionView = null;
        withdrawActionView.setOnClickListener(null);
        withdrawActionView = null;
        myMerchantActionView.setOnClickListener(null);
        myMerchantActionView = null;
        profitDetailActionView.setOnClickListener(null);
        profitDetailActionView = null;
    }
}
