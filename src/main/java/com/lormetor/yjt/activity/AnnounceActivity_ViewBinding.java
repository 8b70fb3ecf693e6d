/*
 * Connects AnnounceActivity's annotated fields to views in its layout and routes back-button taps
 * to onViewClicked. The constructor must run after the layout is inflated, because each lookup
 * throws when an ID is absent or has the wrong type. unbind later clears every reference and the
 * listener, and it may be called only once.
 */
package com.lormetor.yjt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.yjt.R;
import com.lormetor.yjt.view.smartRefresh.SmartRefreshLayout;

public class AnnounceActivity_ViewBinding implements Unbinder {
  private AnnounceActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the back button.
   */
  private View viewBackAction;

  @UiThread
  public AnnounceActivity_ViewBinding(final AnnounceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.MidTitleLabel, "field 'tvTitle'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.rlDataNone = Utils.findRequiredViewAsType(source, R.id.rl_data_none, "field 'rlDataNone'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.RefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.BackAction, "method 'onViewClicked'");
    viewBackAction = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnounceActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.listview = null;
    target.rlDataNone = null;
    target.mRefreshLayout = null;

    viewBackAction.setOnClickListener(null);
    viewBackAction = null;
  }
}
