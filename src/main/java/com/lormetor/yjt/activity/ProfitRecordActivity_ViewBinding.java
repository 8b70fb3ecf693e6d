/*
 * Connects ProfitRecordActivity's view fields to views found under a source view, and sends clicks
 * on three of those views to a single handler. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the target. The three clickable views are also
 * kept in this object's own fields so that unbind can detach their listeners. unbind clears the
 * target's fields first and then removes the listeners; it may run only once per binding.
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

public class ProfitRecordActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, so a null value means the
   * binding has already been cleared.
   */
  private ProfitRecordActivity target;

  /**
   * Kept only so unbind can remove the click listener; the next two fields serve the same purpose
   * for their views.
   */
  private View viewIvBack;

  private View viewTvWithdrawTitle1;

  private View viewIvSearch;

  @UiThread
  public ProfitRecordActivity_ViewBinding(final ProfitRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before it forwards one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views call the same onViewClicked, which has to tell them apart by
        // the id of v.
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; it is used for fields that
    // have no click handler.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProfitTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_profit_title1, "field 'tvProfitTitle1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_title1, "field 'tvWithdrawTitle1' and method 'onViewClicked'");
    target.tvWithdrawTitle1 = Utils.castView(view, R.id.tv_withdraw_title1, "field 'tvWithdrawTitle1'", TextView.class);
    viewTvWithdrawTitle1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitle1 = Utils.findRequiredViewAsType(source, R.id.rl_title1, "field 'rlTitle1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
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
    ProfitRecordActivity target = this.target;
    // A second call throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the activity no longer holds references to its views after
    // unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvProfitTitle1 = null;
    target.tvWithdrawTitle1 = null;
    target.rlTitle1 = null;
    target.ivSearch = null;
    target.myRecyclerView = null;
    target.rlDataNone = null;

    // Each anonymous listener captured target, so removing the listeners stops the views from
    // calling back into the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvWithdrawTitle1.setOnClickListener(null);
    viewTvWithdrawTitle1 = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
