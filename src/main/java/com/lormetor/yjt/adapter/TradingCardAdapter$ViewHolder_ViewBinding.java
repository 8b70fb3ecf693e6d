/*
 * Binds the six views of a bank-card row into a TradingCardAdapter.ViewHolder by resource id and
 * clears them again on unbind. The constructor runs when the holder calls ButterKnife.bind; unbind
 * nulls its own reference before the fields, so it works only once per binding.
 */
package com.lormetor.yjt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetor.yjt.R;

public class TradingCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TradingCardAdapter.ViewHolder target;

  @UiThread
  public TradingCardAdapter$ViewHolder_ViewBinding(TradingCardAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is missing from
    // item_bank_card or the view is of another type.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvTailNum = Utils.findRequiredViewAsType(source, R.id.tv_tail_num, "field 'mTvTailNum'", TextView.class);
    target.mTvUnbind = Utils.findRequiredViewAsType(source, R.id.tv_unbind, "field 'mTvUnbind'", TextView.class);
    target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
    target.mRlItemBankCard = Utils.findRequiredViewAsType(source, R.id.rl_item_bankCard, "field 'mRlItemBankCard'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradingCardAdapter.ViewHolder target = this.target;
    // Calling unbind again after the target was cleared throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvBankName = null;
    target.mTvTailNum = null;
    target.mTvUnbind = null;
    target.mTvChange = null;
    target.mRlItemBankCard = null;
  }
}
