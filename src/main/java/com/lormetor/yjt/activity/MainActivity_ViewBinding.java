/*
 * Binds MainActivity's four tab icon and label fields and routes three clickable areas to its
 * onViewClicked, then releases them in unbind. Every lookup is required, so the layout must
 * contain all seven ids before the constructor runs.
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

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewToChargeAction;

  private View viewToHomeAction;

  private View viewToMineAction;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mTabHomeImg = Utils.findRequiredViewAsType(source, R.id.TabHomeImg, "field 'mTabHomeImg'", ImageView.class);
    target.mTabHomeLabel = Utils.findRequiredViewAsType(source, R.id.TabHomeLabel, "field 'mTabHomeLabel'", TextView.class);
    target.mTabMineImg = Utils.findRequiredViewAsType(source, R.id.TabMineImg, "field 'mTabMineImg'", ImageView.class);
    target.mTabMineLabel = Utils.findRequiredViewAsType(source, R.id.TabMineLabel, "field 'mTabMineLabel'", TextView.class);
    // Each area passes the clicked view itself, which onViewClicked needs in order to switch on
    // the id. The views are kept so that unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.ToChargeAction, "method 'onViewClicked'");
    viewToChargeAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ToHomeAction, "method 'onViewClicked'");
    viewToHomeAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ToMineAction, "method 'onViewClicked'");
    viewToMineAction = view;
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
    MainActivity target = this.target;
    // Calling unbind twice throws, because the target reference is cleared first. After that the
    // fields are nulled and listeners removed, so the views no longer point back at the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabHomeImg = null;
    target.mTabHomeLabel = null;
    target.mTabMineImg = null;
    target.mTabMineLabel = null;

    viewToChargeAction.setOnClickListener(null);
    viewToChargeAction = null;
    viewToHomeAction.setOnClickListener(null);
    viewToHomeAction = null;
    viewToMineAction.setOnClickListener(null);
    viewToMineAction = null;
  }
}
