/*
 * Attaches BillDetailActivity's eight display views from the inflated layout to its fields and
 * wires the back button to the no-argument onViewClicked(). unbind later clears those fields and
 * removes the listener. A binding can be unbound only once; after that its target reference is
 * gone and a further call throws.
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

public class BillDetailActivity_ViewBinding implements Unbinder {
    private BillDetailActivity target;

    private View viewBackAction;

    @UiThread
    public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
        this.target = target;

        target.mTradeStateImg = Utils.findRequiredViewAsType(source, R.id.TradeStateImg, "field 'mTradeStateImg'", ImageView.class);
        target.mTradeStateLabel = Utils.findRequiredViewAsType(source, R.id.TradeStateLabel, "field 'mTradeStateLabel'", TextView.class);
        target.mMoneyLabel = Utils.findRequiredViewAsType(source, R.id.MoneyLabel, "field 'mMoneyLabel'", TextView.class);
        target.mOrderNumLabel = Utils.findRequiredViewAsType(source, R.id.orderNumLabel, "field 'mOrderNumLabel'", TextView.class);
        target.mTimeLabel = Utils.findRequiredViewAsType(source, R.id.timeLabel, "field 'mTimeLabel'", TextView.class);
        target.mTradeMoneyLabel = Utils.findRequiredViewAsType(source, R.id.tradeMoneyLabel, "field 'mTradeMoneyLabel'", TextView.class);
        target.mFeeLabel = Utils.findRequiredViewAsType(source, R.id.FeeLabel, "field 'mFeeLabel'", TextView.class);
        target.mGetMoneyLabel = Utils.findRequiredViewAsType(source, R.id.GetMoneyLabel, "field 'mGetMoneyLabel'", TextView.class);
        // Only this view is kept, because the activity has no field for it and unbind needs it to
        // detach the listener.
        View view = Utils.findRequiredView(source, R.id.BackAction, "method 'onViewClicked'");
        this.viewBackAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the parameterless handler to match the activity's method. The debouncing
                // wrapper ignores a repeat click that arrives before this one completes.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BillDetailActivity target = this.target;
        // Guards against a second unbind, which would otherwise call setOnClickListener on the
        // viewBackAction that the first call set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mTradeStateImg = null;
        target.mTradeStateLabel = null;
        target.mMoneyLabel = null;
        target.mOrderNumLabel = null;
        target.mTimeLabel = null;
        target.mTradeMoneyLabel = null;
        target.mFeeLabel = null;
        target.mGetMoneyLabel = null;

        // Detaching the listener drops the anonymous class's reference to the activity.
        this.viewBackAction.setOnClickListener(null);
        this.viewBackAction = null;
    }
}
