/*
 * Connects SelectBankActivity to its inflated layout. It looks up the card list and the pay button
 * by id into the activity's fields, and routes clicks on the pay, add-card and back views to
 * onViewClicked. Each view gets a debouncing listener, so rapid repeated taps are collapsed. The
 * clickable views are kept in fields so unbind can detach their listeners and drop the references.
 */
package com.lormetor.yjt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.yjt.R;
import com.lormetor.yjt.view.WrapContentListView;

public class SelectBankActivity_ViewBinding implements Unbinder {
  private SelectBankActivity target;

  private View goPayActionView;

  private View addCardActionView;

  private View backActionView;

  @UiThread
  public SelectBankActivity_ViewBinding(final SelectBankActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing from the layout
    // or has the wrong type.
    target.mBankListContent = Utils.findRequiredViewAsType(source, R.id.bankListContent, "field 'mBankListContent'", WrapContentListView.class);
    view = Utils.findRequiredView(source, R.id.GoPayAction, "field 'mGoPayAction' and method 'onViewClicked'");
    target.mGoPayAction = Utils.castView(view, R.id.GoPayAction, "field 'mGoPayAction'", TextView.class);
    goPayActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.AddCardAction, "method 'onViewClicked'");
    addCardActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.BackAction, "method 'onViewClicked'");
    backActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectBankActivity target = this.target;
    // A second unbind throws. Clearing target first lets the nulling below run on a local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBankListContent = null;
    target.mGoPayAction = null;

    goPayActionView.setOnClickListener(null);
    goPayActionView = null;
    addCardActionView.setOnClickListener(null);
    addCardActionView = null;
    backActionView.setOnClickListener(null);
    backActionView = null;
  }
}
