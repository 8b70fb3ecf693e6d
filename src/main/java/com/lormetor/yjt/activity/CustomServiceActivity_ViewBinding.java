/*
 * Binds CustomServiceActivity's title field and attaches debounced click listeners to the back,
 * phone and chat views. Each listener passes the clicked View to onViewClicked(View), where the id
 * decides the action. References to the three clickable views are kept so unbind() can detach
 * their listeners; unbind() also nulls the title field and throws if it is called a second time.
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

public class CustomServiceActivity_ViewBinding implements Unbinder {
  private CustomServiceActivity target;

  private View backActionView;

  private View phoneServiceView;

  private View qqServiceView;

  @UiThread
  public CustomServiceActivity_ViewBinding(final CustomServiceActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the title id is absent or the view is not a TextView.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.MidTitleLabel, "field 'mTvTitle'", TextView.class);
    // These three views get only a listener and no activity field, which is why the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.BackAction, "method 'onViewClicked'");
    backActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone_service, "method 'onViewClicked'");
    phoneServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qq_service, "method 'onViewClicked'");
    qqServiceView = view;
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
    CustomServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;

    // Detaching the listeners releases the anonymous classes that capture target.
    backActionView.setOnClickListener(null);
    backActionView = null;
    phoneServiceView.setOnClickListener(null);
    phoneServiceView = null;
    qqServiceView.setOnClickListener(null);
    qqServiceView = null;
  }
}
