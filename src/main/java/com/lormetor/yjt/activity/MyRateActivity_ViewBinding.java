/*
 * Binds MyRateActivity's title bar views, list and empty placeholder, and sends clicks on the back
 * and home icons to onViewClicked. Each clickable view is also kept in its own field so unbind can
 * detach its listener after clearing the activity fields. A second unbind throws
 * IllegalStateException.
 */
package com.lormetor.yjt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.yjt.R;

public class MyRateActivity_ViewBinding implements Unbinder {
  private MyRateActivity target;

  /**
   * Kept so unbind can remove the listener; the same view is also stored in the activity's ivBack.
   */
  private View viewBack;

  private View viewHome;

  @UiThread
  public MyRateActivity_ViewBinding(final MyRateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is not in the source, and castView
    // then checks the type for the field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'onViewClicked'");
    target.ivHome = Utils.castView(view, R.id.iv_home, "field 'ivHome'", ImageView.class);
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'myRecyclerView'", RecyclerView.class);
    target.rlDataNone = Utils.findRequiredViewAsType(source, R.id.rl_data_none, "field 'rlDataNone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRateActivity target = this.target;
    // target doubles as the bound flag and is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivHome = null;
    target.myRecyclerView = null;
    target.rlDataNone = null;

    // Clearing the listeners drops the references they hold to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHome.setOnClickListener(null);
    viewHome = null;
  }
}
