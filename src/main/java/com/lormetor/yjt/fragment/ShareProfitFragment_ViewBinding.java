/*
 * Connects ShareProfitFragment to its inflated layout. The constructor assigns each required view
 * to a fragment field. Back, earning and withdraw also get debouncing listeners that forward to
 * onViewClicked. unbind clears the fields and detaches those listeners.
 */
package com.lormetor.yjt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.yjt.R;

public class ShareProfitFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind. A null value marks the bindings as already released.
   */
  private ShareProfitFragment target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View backActionView;
  private View earningActionView;
  private View withdrawActionView;

  @UiThread
  public ShareProfitFragment_ViewBinding(final ShareProfitFragment target, View source) {
    this.target = target;

    View view;
    // Back, earning and withdraw are each a field and a click target. Each is found once, cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_earning, "field 'tvEarning' and method 'onViewClicked'");
    target.tvEarning = Utils.castView(view, R.id.tv_earning, "field 'tvEarning'", TextView.class);
    earningActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    withdrawActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are display-only, so they get no listener.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvYesterProfit = Utils.findRequiredViewAsType(source, R.id.tv_yester_profit, "field 'tvYesterProfit'", TextView.class);
    target.tvTodayProfit = Utils.findRequiredViewAsType(source, R.id.tv_today_profit, "field 'tvTodayProfit'", TextView.class);
    target.tvNowProfit = Utils.findRequiredViewAsType(source, R.id.tv_now_profit, "field 'tvNowProfit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareProfitFragment target = this.target;
    // A repeated unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvEarning = null;
    target.tvWithdraw = null;
    target.tvTotal = null;
    target.tvYesterProfit = null;
    target.tvTodayProfit = null;
    target.tvNowProfit = null;

    // Detaching the listeners stops clicks from reaching a fragment whose fields are already null.
    backActionView.setOnClickListener(null);
    backActionView = null;
    earningActionView.setOnClickListener(null);
    earningActionView = null;
    withdrawActionView.setOnClickListener(null);
    withdrawActionView = null;
  }
}
