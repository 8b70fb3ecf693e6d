/*
 * Connects LoginActivity's bound fields and click handlers to views found under the given source
 * view, and undoes this in unbind. The constructor must run after the layout exists, because every
 * lookup is required and fails with its description string when the id is absent. The three
 * clickable views are kept so that unbind can detach their listeners.
 */
package com.lormetor.yjt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.yjt.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewBtnLogin;

  private View viewTvResetPwd;

  private View viewTvRegister;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mBackAction = Utils.findRequiredViewAsType(source, R.id.BackAction, "field 'mBackAction'", ImageView.class);
    target.edUser = Utils.findRequiredViewAsType(source, R.id.ed_user, "field 'edUser'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // The login button is looked up once and serves both the btnLogin field and the listener.
    // Butter Knife's debouncing listener forwards a tap to onLogin and lets only one click through
    // until it re-enables itself on the main thread.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onRegister'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_resetPwd, "field 'tvResetPwd' and method 'onResetPwd'");
    target.tvResetPwd = Utils.castView(view, R.id.tv_resetPwd, "field 'tvResetPwd'", TextView.class);
    viewTvResetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetPwd();
      }
    });
    target.cbBtnCho = Utils.findRequiredViewAsType(source, R.id.cb_btn_cho, "field 'cbBtnCho'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // unbind may run only once; a second call throws because target is cleared here first. Fields
    // are nulled and listeners removed so the views no longer hold a path back to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackAction = null;
    target.edUser = null;
    target.etPwd = null;
    target.btnLogin = null;
    target.tvRegister = null;
    target.tvResetPwd = null;
    target.cbBtnCho = null;

    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewTvResetPwd.setOnClickListener(null);
    viewTvResetPwd = null;
  }
}
