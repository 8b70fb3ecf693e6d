/*
 * Binds NormalWebActivity's views from a source view. It looks up the right title image, the
 * middle title label and the web view by id, assigns them to the activity's fields, and sends
 * clicks on the right title image and the back action to onViewClicked(View). unbind undoes this
 * by clearing the fields and the listeners, and it can run only once per binding.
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
import com.lormetor.yjt.view.ProgressWebView;

public class NormalWebActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs; a null value afterwards marks the binding as cleared.
     */
    private NormalWebActivity target;

    private View rightTitleImgView;
    private View backActionView;

    @UiThread
    public NormalWebActivity_ViewBinding(final NormalWebActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method that need this id, and it appears in
        // the error raised when the id is not in the layout, so every id looked up here must
        // exist.
        view = Utils.findRequiredView(source, R.id.RightTitleImg, "field 'mRightTitleImg' and method 'onViewClicked'");
        target.mRightTitleImg = Utils.castView(view, R.id.RightTitleImg, "field 'mRightTitleImg'", ImageView.class);
        rightTitleImgView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mMidTitleLabel = Utils.findRequiredViewAsType(source, R.id.MidTitleLabel, "field 'mMidTitleLabel'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", ProgressWebView.class);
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
        NormalWebActivity target = this.target;
        // A second unbind throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRightTitleImg = null;
        target.mMidTitleLabel = null;
        target.mWebView = null;

        // Removing the listeners means the views no longer hold the anonymous listeners, which
        // capture the activity.
        rightTitleImgView.setOnClickListener(null);
        rightTitleImgView = null;
        backActionView.setOnClickListener(null);
        backActionView = null;
    }
}
