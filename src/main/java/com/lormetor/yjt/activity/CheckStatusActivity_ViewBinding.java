/*
 * Binds CheckStatusActivity's views and click handlers from an inflated layout and reverses that
 * on unbind. The constructor resolves each required id into the activity's fields and keeps the
 * clickable views privately. All four click listeners forward to the activity's single
 * onViewClicked, which switches on the view id. unbind clears the activity's fields, detaches the
 * listeners and throws if it is called a second time.
 */
package com.lormetor.yjt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.yjt.R;

public class CheckStatusActivity_ViewBinding implements Unbinder {
  private CheckStatusActivity target;

  private View changeView;
  private View indexView;
  private View againView;
  private View backView;

  @UiThread
  public CheckStatusActivity_ViewBinding(CheckStatusActivity target, View source) {
    // The target is kept so unbind can clear its fields and can tell that a binding has already
    // been cleared.
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.MidTitleLabel, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    View view;
    // The description string appears in the exception message if the layout lacks this id or the
    // view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    changeView = view;
    // ButterKnife's debouncing listener ignores quick repeat taps, so one gesture starts
    // Certification1Activity at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSuccee = Utils.findRequiredViewAsType(source, R.id.ll_succee, "field 'llSuccee'", LinearLayout.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    // tvIndex is both a field and a click target; the activity toggles its visibility and also
    // routes its clicks.
    view = Utils.findRequiredView(source, R.id.tv_index, "field 'tvIndex' and method 'onViewClicked'");
    target.tvIndex = Utils.castView(view, R.id.tv_index, "field 'tvIndex'", TextView.class);
    indexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_again, "field 'tvAgain' and method 'onViewClicked'");
    target.tvAgain = Utils.castView(view, R.id.tv_again, "field 'tvAgain'", TextView.class);
    againView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFailure = Utils.findRequiredViewAsType(source, R.id.ll_failure, "field 'llFailure'", LinearLayout.class);
    target.llListInfo = Utils.findRequiredViewAsType(source, R.id.ll_list_info, "field 'llListInfo'", LinearLayout.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    // The back button has no field on the activity; it is bound only for clicks.
    view = Utils.findRequiredView(source, R.id.BackAction, "method 'onViewClicked'");
    backView = view;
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
    CheckStatusActivity target = this.target;
    // Guards against a double unbind; without it, the listener clearing below would dereference
    // views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvName = null;
    target.tvIdentity = null;
    target.tvBank = null;
    target.tvChange = null;
    target.llSuccee = null;
    target.llCheck = null;
    target.tvIndex = null;
    target.tvAgain = null;
    target.llFailure = null;
    target.llListInfo = null;
    target.tv_remark = null;

    // The kept view references are required here; the constructor always assigns all four before
    // unbind can run.
    changeView.setOnClickListener(null);
    changeView = null;
    indexView.setOnClickListener(null);
    indexView = null;
    againView.setOnClickListener(null);
    againView = null;
  backView.setOnClickListener(null);
  backView = null;
  }
}
