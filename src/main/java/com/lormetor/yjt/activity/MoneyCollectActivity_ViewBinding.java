/*
 * Wires MoneyCollectActivity's bound fields to views in the given source view and routes clicks on
 * four views to its onViewClicked. The constructor finds each view by id with ButterKnife's
 * required-view helpers. It keeps each clicked view so that unbind can remove its listener. unbind
 * clears the activity's fields and listeners and may run only once.
 */
package com.lormetor.yjt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.yjt.R;

public class MoneyCollectActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings were already released.
   */
  private MoneyCollectActivity target;

  /**
   * The clicked views are stored separately because BackAction has no activity field, yet all four
   * need their listeners removed in unbind.
   */
  private View viewRightTitleImg;

  private View viewNextAction;

  private View viewVipFeeLabel;

  private View viewBackAction;

  @UiThread
  public MoneyCollectActivity_ViewBinding(final MoneyCollectActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method that need this view, and it appears in the error
    // if the id is missing from the source.
    view = Utils.findRequiredView(source, R.id.RightTitleImg, "field 'mRightTitleImg' and method 'onViewClicked'");
    target.mRightTitleImg = Utils.castView(view, R.id.RightTitleImg, "field 'mRightTitleImg'", ImageView.class);
    viewRightTitleImg = view;
    // DebouncingOnClickListener forwards a click through doClick and ignores repeat clicks that
    // arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMoneyEdit = Utils.findRequiredViewAsType(source, R.id.MoneyEdit, "field 'mMoneyEdit'", EditText.class);
    target.mNormalFeeLabel = Utils.findRequiredViewAsType(source, R.id.normalFeeLabel, "field 'mNormalFeeLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.NextAction, "field 'mNextAction' and method 'onViewClicked'");
    target.mNextAction = Utils.castView(view, R.id.NextAction, "field 'mNextAction'", TextView.class);
    viewNextAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.VIPFeeLabel, "field 'mVIPFeeLabel' and method 'onViewClicked'");
    target.mVIPFeeLabel = Utils.castView(view, R.id.VIPFeeLabel, "field 'mVIPFeeLabel'", TextView.class);
    viewVipFeeLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // BackAction is bound only for its click, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.BackAction, "method 'onViewClicked'");
    viewBackAction = view;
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
    MoneyCollectActivity target = this.target;
    // A second unbind fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRightTitleImg = null;
    target.mMoneyEdit = null;
    target.mNormalFeeLabel = null;
    target.mNextAction = null;
    target.mVIPFeeLabel = null;

    // Removing the listeners drops the references their anonymous classes hold to the activity.
    viewRightTitleImg.setOnClickListener(null);
    viewRightTitleImg = null;
    viewNextAction.setOnClickListener(null);
    viewNextAction = null;
    viewVipFeeLabel.setOnClickListener(null);
    viewVipFeeLabel = null;
    viewBackAction.setOnClickListener(null);
    viewBackAction = null;
  }
}
