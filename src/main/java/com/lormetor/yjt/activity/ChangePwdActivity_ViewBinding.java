/*
 * Binds ChangePwdActivity's views and click handlers from an inflated layout and undoes that
 * binding on unbind. The constructor looks up each required view by id, writes it into the
 * activity's package-visible fields, and keeps a private reference to each clickable view. Four
 * clickable views all forward to the activity's single onViewClicked, which tells them apart by
 * view id. unbind may run only once: it clears the activity's fields, detaches every listener and
 * drops the kept views.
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

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  private View saveView;
  private View verifyCodeView;
  private View getCodeView;
private View backView;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target, View source) {
    // Kept so that unbind can null the activity's fields and can detect a second call.
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.MidTitleLabel, "field 'tvTitle'", TextView.class);
    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so every id
    // used here must exist in the activity's layout.
    view = Utils.findRequiredView(source, R.id.RightTitleLabel, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.RightTitleLabel, "field 'tvSave'", TextView.class);
    // Held only so unbind can detach this listener later.
    saveView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvPhone2 = Utils.findRequiredViewAsType(source, R.id.tv_phone2, "field 'tvPhone2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_verify_code, "field 'tvVerifyCode' and method 'onViewClicked'");
    target.tvVerifyCode = Utils.castView(view, R.id.tv_verify_code, "field 'tvVerifyCode'", TextView.class);
    verifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    target.etPrimevalPwd = Utils.findRequiredViewAsType(source, R.id.et_primeval_pwd, "field 'etPrimevalPwd'", EditText.class);
    target.edNewPwd = Utils.findRequiredViewAsType(source, R.id.ed_new_pwd, "field 'edNewPwd'", EditText.class);
    target.edPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.but_get_code, "field 'butGetCode' and method 'onViewClicked'");
    target.butGetCode = Utils.castView(view, R.id.but_get_code, "field 'butGetCode'", Button.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button is bound only for clicks and gets no field on the activity.
    view = Utils.findRequiredView(source, R.id.BackAction, "method 'onViewClicked'");
    backView = view;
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
    ChangePwdActivity target = this.target;
    // A second unbind call throws here rather than clearing already-null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSave = null;
    target.tvName2 = null;
    target.tvPhone2 = null;
    target.tvVerifyCode = null;
    target.etVerifyCode = null;
    target.etPrimevalPwd = null;
    target.edNewPwd = null;
    target.edPwd = null;
    target.butGetCode = null;

    // These kept views are dereferenced without a null check; the constructor always sets them, so
    // this relies on the constructor having finished.
    saveView.setOnClickListener(null);
    saveView = null;
    verifyCodeView.setOnClickListener(null);
    verifyCodeView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
  backView.setOnClickListener(null);
  backView = null;
  }
}
