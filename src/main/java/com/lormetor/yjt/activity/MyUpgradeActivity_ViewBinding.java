/*
 * Wires MyUpgradeActivity's view fields and its two click handlers to the inflated layout, and
 * undoes that wiring in unbind. The constructor looks up each required view by id. Both the
 * upgrade button and the back control forward clicks to onViewClicked, which switches on the view
 * id.
 */
package com.lormetor.yjt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.yjt.R;

public class MyUpgradeActivity_ViewBinding implements Unbinder {
  private MyUpgradeActivity target;

  /**
   * Kept only so unbind can detach the listeners set in the constructor.
   */
  private View upgradeView;

  private View backView;

  @UiThread
  public MyUpgradeActivity_ViewBinding(final MyUpgradeActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another type, makes the lookup fail with the quoted field name in
    // the message.
    target.mMidTitleLabel = Utils.findRequiredViewAsType(source,R.id.MidTitleLabel, "field 'mMidTitleLabel'", TextView.class);
    target.mBigVIPFeeLabel = Utils.findRequiredViewAsType(source,R.id.bigVIPFeeLabel, "field 'mBigVIPFeeLabel'", TextView.class);
    target.mNormalFeeLabel = Utils.findRequiredViewAsType(source,R.id.NormalFeeLabel, "field 'mNormalFeeLabel'", TextView.class);
    target.mVipFeeLabel = Utils.findRequiredViewAsType(source,R.id.vipFeeLabel, "field 'mVipFeeLabel'", TextView.class);
    target.mTipFeeInfoLabel = Utils.findRequiredViewAsType(source,R.id.TipFeeInfoLabel, "field 'mTipFeeInfoLabel'", TextView.class);
    // The same button view serves both as the mBtnUpgrade field and as a click source.
    view = Utils.findRequiredView(source,R.id.btn_upgrade, "field 'mBtnUpgrade' and method 'onViewClicked'");
    target.mBtnUpgrade = Utils.castView(view,R.id.btn_upgrade, "field 'mBtnUpgrade'", Button.class);
    upgradeView =view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a quick double tap does not trigger onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVIPAddFeeLabel = Utils.findRequiredViewAsType(source,R.id.VIPAddFeeLabel, "field 'mVIPAddFeeLabel'", TextView.class);
    view = Utils.findRequiredView(source,R.id.BackAction, "method 'onViewClicked'");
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
    MyUpgradeActivity target = this.target;
    // unbind may run only once, because the first call clears target and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMidTitleLabel = null;
    target.mBigVIPFeeLabel = null;
    target.mNormalFeeLabel = null;
    target.mVipFeeLabel = null;
    target.mTipFeeInfoLabel = null;
    target.mBtnUpgrade = null;
    target.mVIPAddFeeLabel = null;

    upgradeView.setOnClickListener(null);
    upgradeView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
