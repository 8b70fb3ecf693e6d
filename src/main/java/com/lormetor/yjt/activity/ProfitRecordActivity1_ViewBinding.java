/*
 * Binds ProfitRecordActivity1's annotated fields to views found by id in source, and routes clicks
 * on the back arrow, withdraw tab and search icon to its onViewClicked through
 * DebouncingOnClickListener. The three clickable views are kept in fields so that unbind can
 * detach their listeners. unbind drops the target, nulls every bound field and removes the
 * listeners; a second call throws IllegalStateException.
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

public class ProfitRecordActivity1_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings have already been
   * cleared.
   */
  private ProfitRecordActivity1 target;

  private View viewIvBack;

  private View viewTvWithdrawTitle1;

  private View viewIvSearch;

  @UiThread
  public ProfitRecordActivity1_ViewBinding(final ProfitRecordActivity1 target, View source) {
    this.target = target;

    View view;
    // The description names the field and method, and findRequiredView puts it in the error it
    // raises when the id is absent from source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before it is assigned to the field.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another, so a quick
    // double tap cannot run onViewClicked twice, for example opening two time pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProfitTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_profit_title1, "field 'tvProfitTitle1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_title1, "field 'tvWithdrawTitle1' and method 'onViewClicked'");
    target.tvWithdrawTitle1 = Utils.castView(view, R.id.tv_withdraw_title1, "field 'tvWithdrawTitle1'", TextView.class);
    viewTvWithdrawTitle1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle1 = Utils.findRequiredViewAsType(source, R.id.rl_title1, "field 'rlTitle1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlDataNone = Utils.findRequiredViewAsType(source, R.id.rl_data_none, "field 'rlDataNone'", RelativeLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", LoadListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitRecordActivity1 target = this.target;
    // Unbinding twice throws here rather than failing later on the already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvProfitTitle1 = null;
    target.tvWithdrawTitle1 = null;
    target.rlTitle1 = null;
    target.ivSearch = null;
    target.rlDataNone = null;
    target.listview = null;

    // The listeners are removed so these views no longer hold the anonymous listeners that capture
    // target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvWithdrawTitle1.setOnClickListener(null);
    viewTvWithdrawTitle1 = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
