/*
 * Binds GuideActivity's pager, indicator and start button, and sends debounced clicks on the start
 * button to the no-argument onViewClicked(). unbind() nulls the three fields, detaches the
 * listener, and throws if the binding was already cleared.
 */
package com.lormetor.yjt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.yjt.R;
import com.lormetor.yjt.view.CircleIndicator;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View startActionView;

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'mCircleIndicator'", CircleIndicator.class);
    // Fetched once and then cast, so the same view serves as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.mStartAction, "field 'mStartAction' and method 'onViewClicked'");
    target.mStartAction = Utils.castView(view, R.id.mStartAction, "field 'mStartAction'", Button.class);
    startActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mCircleIndicator = null;
    target.mStartAction = null;

    // Removing the listener drops the anonymous class that captures target.
    startActionView.setOnClickListener(null);
    startActionView = null;
  }
}
