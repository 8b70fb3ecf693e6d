/*
 * Binds WithdrawRecordActivity1's view fields to views found by id in a source view, and routes
 * clicks on the back icon, profit title and search icon to the activity's onViewClicked. The three
 * clickable views are kept in fields so unbind can detach their listeners; unbind also nulls every
 * bound field on the activity and may run only once.
 */
package com.lormetor.yjt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.yjt.R;
import com.lormetor.yjt.view.LoadListView;

public class WithdrawRecordActivity1_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private WithdrawRecordActivity1 target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewIvBack;

  private View viewTvProfitTitle2;

  private View viewIvSearch;

  @UiThread
  public WithdrawRecordActivity1_ViewBinding(final WithdrawRecordActivity1 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws, naming the field, if the found view is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a click that follows another too quickly, so a rapid second
    // tap never reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_profit_title2, "field 'tvProfitTitle2' and method 'onViewClicked'");
    target.tvProfitTitle2 = Utils.castView(view, R.id.tv_profit_title2, "field 'tvProfitTitle2'", TextView.class);
    viewTvProfitTitle2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWithdrawTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_title2, "field 'tvWithdrawTitle2'", TextView.class);
    target.rlTitle2 = Utils.findRequiredViewAsType(source, R.id.rl_title2, "field 'rlTitle2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlDataNone = Utils.findRequiredViewAsType(source, R.id.rl_data_none, "field 'rlDataNone'", RelativeLayout.class);
    // The list must be a LoadListView, since the activity registers itself on it as the load-more
    // listener.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", LoadListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawRecordActivity1 target = this.target;
    // A second call throws instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvProfitTitle2 = null;
    target.tvWithdrawTitle2 = null;
    target.rlTitle2 = null;
    target.ivSearch = null;
    target.rlDataNone = null;
    target.listview = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvProfitTitle2.setOnClickListener(null);
    viewTvProfitTitle2 = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
