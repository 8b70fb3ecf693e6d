/*
 * Binds the four views of a bank-selection row into a SelectBankAdapter.ViewHolder by resource id
 * and clears them again on unbind. The constructor runs when the holder calls ButterKnife.bind,
 * and unbind drops its reference to the holder first, so each binding can be cleared only once.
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

public class SelectBankAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectBankAdapter.ViewHolder target;

  @UiThread
  public SelectBankAdapter$ViewHolder_ViewBinding(SelectBankAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is missing from the row
    // layout or the view has another type.
    target.mBankIconImg = Utils.findRequiredViewAsType(source, R.id.bankIconImg, "field 'mBankIconImg'", ImageView.class);
    target.mBankNameLabel = Utils.findRequiredViewAsType(source, R.id.bankNameLabel, "field 'mBankNameLabel'", TextView.class);
    target.mSelectStateImg = Utils.findRequiredViewAsType(source, R.id.selectStateImg, "field 'mSelectStateImg'", ImageView.class);
    target.mItemAction = Utils.findRequiredViewAsType(source, R.id.ItemAction, "field 'mItemAction'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectBankAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBankIconImg = null;
    target.mBankNameLabel = null;
    target.mSelectStateImg = null;
    target.mItemAction = null;
  }
}
