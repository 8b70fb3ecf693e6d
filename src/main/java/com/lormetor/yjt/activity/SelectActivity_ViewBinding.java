/*
 * Connects SelectActivity to its layout. The constructor looks up every required view by id into
 * the activity's fields. The four clickable views, tv_date1, tv_date2, tv_query and BackAction,
 * each get a DebouncingOnClickListener that forwards to onViewClicked and drops rapid repeat
 * clicks. unbind can run only once; it nulls the fields and removes those listeners.
 */
package com.lormetor.yjt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.yjt.R;

public class SelectActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; a null here marks the bindings as
   * already cleared.
   */
  private SelectActivity target;

  /**
   * The four clickable views are held apart from the activity's fields so that unbind can still
   * reach them to remove listeners. BackAction is held only here.
   */
  private View tvDate1View;

  private View tvDate2View;

  private View tvQueryView;

  private View backActionView;

  @UiThread
  public SelectActivity_ViewBinding(final SelectActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws an exception naming the field if the id is absent
    // from source or has another view type, so a mismatched layout fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.MidTitleLabel, "field 'tvTitle'", TextView.class);
    target.rgSelect2 = Utils.findRequiredViewAsType(source, R.id.rg_select2, "field 'rgSelect2'", RadioGroup.class);
    target.rbDate1 = Utils.findRequiredViewAsType(source, R.id.rb_date1, "field 'rbDate1'", RadioButton.class);
    target.rbDate2 = Utils.findRequiredViewAsType(source, R.id.rb_date2, "field 'rbDate2'", RadioButton.class);
    target.rbDate3 = Utils.findRequiredViewAsType(source, R.id.rb_date3, "field 'rbDate3'", RadioButton.class);
    // tv_date1, tv_date2 and tv_query are both fields and click sources, so each is found once
    // with findRequiredView, cast for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_date1, "field 'tvDate1' and method 'onViewClicked'");
    target.tvDate1 = Utils.castView(view, R.id.tv_date1, "field 'tvDate1'", TextView.class);
    tvDate1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date2, "field 'tvDate2' and method 'onViewClicked'");
    target.tvDate2 = Utils.castView(view, R.id.tv_date2, "field 'tvDate2'", TextView.class);
    tvDate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_query, "field 'tvQuery' and method 'onViewClicked'");
    target.tvQuery = Utils.castView(view, R.id.tv_query, "field 'tvQuery'", TextView.class);
    tvQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The state radio group and its buttons get no click binding here; their changes are handled
    // by the listener SelectActivity sets in initView.
    target.rgSelect1 = Utils.findRequiredViewAsType(source, R.id.rg_select1, "field 'rgSelect1'", RadioGroup.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    target.rbSuccee = Utils.findRequiredViewAsType(source, R.id.rb_succee, "field 'rbSuccee'", RadioButton.class);
    target.rbFailure = Utils.findRequiredViewAsType(source, R.id.rb_failure, "field 'rbFailure'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.BackAction, "method 'onViewClicked'");
    backActionView = view;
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
    SelectActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rgSelect2 = null;
    target.rbDate1 = null;
    target.rbDate2 = null;
    target.rbDate3 = null;
    target.tvDate1 = null;
    target.tvDate2 = null;
    target.tvQuery = null;
    target.rgSelect1 = null;
    target.rbAll = null;
    target.rbSuccee = null;
    target.rbFailure = null;

    // Removing each listener drops the reference to the activity it captured, and nulling the
    // field releases the view.
    tvDate1View.setOnClickListener(null);
    tvDate1View = null;
    tvDate2View.setOnClickListener(null);
    tvDate2View = null;
    tvQueryView.setOnClickListener(null);
    tvQueryView = null;
    backActionView.setOnClickListener(null);
    backActionView = null;
  }
}
