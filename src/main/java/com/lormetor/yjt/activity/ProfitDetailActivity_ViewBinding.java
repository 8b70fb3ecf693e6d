/*
 * Binds ProfitDetailActivity's right title label, its two tab labels and its fragment container by
 * id, and sends clicks on those three labels and on the back action to onViewClicked(View). unbind
 * nulls the four fields, detaches the four listeners and throws if the binding was already
 * cleared.
 */
package com.lormetor.yjt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.yjt.R;

public class ProfitDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind runs; a null value marks the binding as cleared.
     */
    private ProfitDetailActivity target;

    private View rightTitleLabelView;
    private View profitDetailActionView;
    private View withdrawDetailActionView;
    private View backActionView;

    @UiThread
    public ProfitDetailActivity_ViewBinding(final ProfitDetailActivity target, View source) {
        this.target = target;

        View view;
        // A view that is both a field and a click target is looked up once and then cast, so the
        // same instance is stored and given the listener.
        view = Utils.findRequiredView(source, R.id.RightTitleLabel, "field 'mRightTitleLabel' and method 'onViewClicked'");
        // castView checks that the view is a TextView and uses the description in its error if it
        // is not.
        target.mRightTitleLabel = Utils.castView(view, R.id.RightTitleLabel, "field 'mRightTitleLabel'", TextView.class);
        rightTitleLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ProfitDetailAction, "field 'mProfitDetailAction' and method 'onViewClicked'");
        target.mProfitDetailAction = Utils.castView(view, R.id.ProfitDetailAction, "field 'mProfitDetailAction'", TextView.class);
        profitDetailActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.withdrawDetailAction, "field 'mWithdrawDetailAction' and method 'onViewClicked'");
        target.mWithdrawDetailAction = Utils.castView(view, R.id.withdrawDetailAction, "field 'mWithdrawDetailAction'", TextView.class);
        withdrawDetailActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The container is only a field with no click handler, so this class keeps no view
        // reference for it.
        target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.containerLayout, "field 'mContainerLayout'", FrameLayout.class);
        // The back action is click-only; its view is stored only so that unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.BackAction, "method 'onViewClicked'");
        backActionView = view;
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
        ProfitDetailActivity target = this.target;
        // A repeated unbind throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRightTitleLabel = null;
        target.mProfitDetailAction = null;
        target.mWithdrawDetailAction = null;
        target.mContainerLayout = null;

        // Removing the listeners lets the views drop the anonymous listeners, which capture the
        // activity.
        rightTitleLabelView.setOnClickListener(null);
        rightTitleLabelView = null;
        profitDetailActionView.setOnClickListener(null);
        profitDetailActionView = null;
        withdrawDetailActionView.setOnClickListener(null);
        withdrawDetailActionView = null;
        backActionView.setOnClickListener(null);
        backActionView = null;
    }
}
