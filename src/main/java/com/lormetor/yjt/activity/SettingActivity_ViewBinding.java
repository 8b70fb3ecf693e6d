/*
 * Connects SettingActivity to its inflated layout. It fills the version label field, and routes
 * clicks on the back, change-password, check-update, about and exit views to onViewClicked. Each
 * view gets a debouncing listener so rapid repeated taps are collapsed. The five clickable views
 * are kept in fields, so unbind can detach their listeners and drop the references, after which
 * the binding cannot be used again.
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

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View backActionView;

  private View toChangePswActionView;

  private View checkUpdateActionView;

  private View aboutActionView;

  private View exitActionView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The label is the only view stored into the activity; the other views are used only as click
    // targets.
    target.mVersionNameLabel = Utils.findRequiredViewAsType(source, R.id.VersionNameLabel, "field 'mVersionNameLabel'", TextView.class);
    // Each required lookup fails with the quoted description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.BackAction, "method 'onViewClicked'");
    backActionView = view;
    // Every listener passes the tapped view, so the shared switch in onViewClicked can branch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ToChangePswAction, "method 'onViewClicked'");
    toChangePswActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.CheckUpdateAction, "method 'onViewClicked'");
    checkUpdateActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.AboutYJTAction, "method 'onViewClicked'");
    aboutActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ExitAction, "method 'onViewClicked'");
    exitActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersionNameLabel = null;

    backActionView.setOnClickListener(null);
    backActionView = null;
    toChangePswActionView.setOnClickListener(null);
    toChangePswActionView = null;
    checkUpdateActionView.setOnClickListener(null);
    checkUpdateActionView = null;
    aboutActionView.setOnClickListener(null);
    aboutActionView = null;
    exitActionView.setOnClickListener(null);
    exitActionView = null;
  }
}
