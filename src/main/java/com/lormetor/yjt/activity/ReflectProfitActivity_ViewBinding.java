/*
 * Binds ReflectProfitActivity's six view fields by id and routes clicks on three views (the
 * all-withdraw text, the Next button and the back view) to the activity's single onViewClicked.
 * Those three views are also kept in this object's fields so that unbind can remove their
 * listeners after it has nulled the activity's fields. A second call to unbind throws, because the
 * cleared target marks the binding as finished.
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

public class ReflectProfitActivity_ViewBinding implements Unbinder {
  private ReflectProfitActivity target;

  /**
   * This and the next two fields exist only so unbind can detach the click listeners.
   */
  private View viewTvAllWithdraw;

  private View viewBtnNext;

  /**
   * The back view has no field on the activity, so this is the only reference to it.
   */
  private View viewBackAction;

  @UiThread
  public ReflectProfitActivity_ViewBinding(final ReflectProfitActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.MidTitleLabel, "field 'tvTitle'", TextView.class);
    // One lookup serves both purposes: the view becomes the tvAllWithdraw field and the source of
    // click events.
    view = Utils.findRequiredView(source, R.id.tv_all_withdraw, "field 'tvAllWithdraw' and method 'onViewClicked'");
    target.tvAllWithdraw = Utils.castView(view, R.id.tv_all_withdraw, "field 'tvAllWithdraw'", TextView.class);
    viewTvAllWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each listener forwards the clicked view, and onViewClicked switches on its id.
        target.onViewClicked(v);
      }
    });
    target.edAmount = Utils.findRequiredViewAsType(source, R.id.ed_amount, "field 'edAmount'", EditText.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The view is looked up without a cast, because it is only used as a click source.
    view = Utils.findRequiredView(source, R.id.BackAction, "method 'onViewClicked'");
    viewBackAction = view;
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
    ReflectProfitActivity target = this.target;
    // A null target means unbind already ran, so the method stops before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAllWithdraw = null;
    target.edAmount = null;
    target.tvBalance = null;
    target.tvFee = null;
    target.btnNext = null;

    // Removing each listener drops the captured activity reference, so the views no longer call
    // onViewClicked after unbind.
    viewTvAllWithdraw.setOnClickListener(null);
    viewTvAllWithdraw = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBackAction.setOnClickListener(null);
    viewBackAction = null;
  }
}
