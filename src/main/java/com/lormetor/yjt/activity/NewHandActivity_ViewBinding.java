/*
 * Binds NewHandActivity's title label and attaches a click listener to each of nine controls. All
 * nine forward to the same onViewClicked, which tells them apart by view id. Each clicked view is
 * stored in its own field so unbind can remove its listener and drop the reference.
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

public class NewHandActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, and becomes null afterwards to mark the binding as cleared.
   */
  private NewHandActivity target;

  /**
   * None of these nine views is exposed to the activity as a field; they are kept here only for
   * unbind.
   */
  private View backView;

  private View registerView;

  private View realNameView;

  private View quickView;

  private View fenrunView;

  private View vipView;

  private View tuiguangView;

  private View shareIncomeView;

  private View myView;

  @UiThread
  public NewHandActivity_ViewBinding(final NewHandActivity target, View source) {
    this.target = target;

    View view;
    // The title label is the only view field. A missing or mistyped view fails the lookup with
    // "field 'mMidTitleLabel'" in the message.
    target.mMidTitleLabel = Utils.findRequiredViewAsType(source,R.id.MidTitleLabel, "field 'mMidTitleLabel'", TextView.class);
    // The local view variable is reused for every lookup, so each result is copied into its own
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source,R.id.BackAction, "method 'onViewClicked'");
    backView = view;
    // Each listener is debounced and passes the clicked view to the activity, so its switch can
    // read getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The guide-entry lookups follow. A layout missing any one of these ids throws here, during
    // binding, rather than at click time.
    view = Utils.findRequiredView(source,R.id.RegisterLabel, "method 'onViewClicked'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source,R.id.RealNameLabel, "method 'onViewClicked'");
    realNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source,R.id.QuickLabel, "method 'onViewClicked'");
    quickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source,R.id.FenrunLabel, "method 'onViewClicked'");
    fenrunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source,R.id.VipLabel, "method 'onViewClicked'");
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source,R.id.TuiguangLabel, "method 'onViewClicked'");
    tuiguangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source,R.id.ShareIncomeLabel, "method 'onViewClicked'");
    shareIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source,R.id.MyLabel, "method 'onViewClicked'");
    myView = view;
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
    NewHandActivity target = this.target;
    // A second unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's view field is nulled; the titles and icons arrays belong to the activity
    // and are left alone.
    target.mMidTitleLabel = null;

    // Every listener is removed before its reference is dropped, so no view keeps a path back to
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    realNameView.setOnClickListener(null);
    realNameView = null;
    quickView.setOnClickListener(null);
    quickView = null;
    fenrunView.setOnClickListener(null);
    fenrunView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    tuiguangView.setOnClickListener(null);
    tuiguangView = null;
    shareIncomeView.setOnClickListener(null);
    shareIncomeView = null;
    myView.setOnClickListener(null);
    myView = null;
  }
}
