/*
 * Wires the withdrawal-confirmation screen's views into ConfirmWithdrawActivity's fields and sends
 * clicks on three views to its single onViewClicked(View) handler. The constructor looks up each
 * view in source, stores it on the target, and keeps its own reference to each clickable view.
 * unbind() later clears those fields and detaches the listeners, and it can succeed only once.
 */
package com.lormetor.yjt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.yjt.R;

public class ConfirmWithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a second unbind() call finds null and throws.
   */
  private ConfirmWithdrawActivity target;

  private View butGetCodeView;

  private View btnWithdrawView;

  private View backActionView;

  @UiThread
  public ConfirmWithdrawActivity_ViewBinding(final ConfirmWithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws at bind time if the id is missing from source or the view is
    // not a TextView, so a layout mismatch shows up here rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.MidTitleLabel, "field 'tvTitle'", TextView.class);
    target.tvPhone2 = Utils.findRequiredViewAsType(source, R.id.tv_phone2, "field 'tvPhone2'", TextView.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    // The view is fetched once and then cast because it serves both as a field and as a click
    // source; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.but_get_code, "field 'butGetCode' and method 'onViewClicked'");
    target.butGetCode = Utils.castView(view, R.id.but_get_code, "field 'butGetCode'", Button.class);
    butGetCodeView = view;
    // Each debounced listener passes the clicked View on, so onViewClicked can switch on its id to
    // tell the three sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    btnWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    // The back view gets only a listener and has no activity field, so unbind() detaches its
    // listener but nulls no field for it.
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
    ConfirmWithdrawActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPhone2 = null;
    target.etVerifyCode = null;
    target.butGetCode = null;
    target.btnWithdraw = null;
    target.tvAmount = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    butGetCodeView.setOnClickListener(null);
    butGetCodeView = null;
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
    backActionView.setOnClickListener(null);
    backActionView = null;
  }
}
