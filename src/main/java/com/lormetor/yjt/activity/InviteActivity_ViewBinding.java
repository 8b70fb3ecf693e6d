/*
 * Binds InviteActivity's six view fields and attaches debounced click listeners to the title
 * action, the invite button and the back view. All three call onViewClicked(View), so the activity
 * can switch on the id. The constructor keeps its own references to the three clickable views;
 * unbind() nulls the activity fields, detaches those listeners, and throws IllegalStateException
 * if it is called again.
 */
package com.lormetor.yjt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.yjt.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  private View rightTitleView;

  private View btnInviteView;

  private View backActionView;

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    // Fetched once and then cast, because this view is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.RightTitleLabel, "field 'mRightTitleLabel' and method 'onViewClicked'");
    target.mRightTitleLabel = Utils.castView(view, R.id.RightTitleLabel, "field 'mRightTitleLabel'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCodeImg = Utils.findRequiredViewAsType(source, R.id.CodeImg, "field 'mCodeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_invite, "field 'mBtnInvite' and method 'onViewClicked'");
    target.mBtnInvite = Utils.castView(view, R.id.btn_invite, "field 'mBtnInvite'", Button.class);
    btnInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Throws at bind time if AllImgLayout is missing or is not a ScrollView, which matters because
    // the poster snapshot measures it as one.
    target.mAllImgLayout = Utils.findRequiredViewAsType(source, R.id.AllImgLayout, "field 'mAllImgLayout'", ScrollView.class);
    target.mFeeRateLabel = Utils.findRequiredViewAsType(source, R.id.FeeRateLabel, "field 'mFeeRateLabel'", TextView.class);
    target.mAddFeeLabel = Utils.findRequiredViewAsType(source, R.id.AddFeeLabel, "field 'mAddFeeLabel'", TextView.class);
    // The back view gets only a listener; the activity keeps no field for it.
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
    InviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() call fail the check above.
    this.target = null;

    target.mRightTitleLabel = null;
    target.mCodeImg = null;
    target.mBtnInvite = null;
    target.mAllImgLayout = null;
    target.mFeeRateLabel = null;
    target.mAddFeeLabel = null;

    // The listeners are removed because each anonymous listener captures target.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    btnInviteView.setOnClickListener(null);
    btnInviteView = null;
    backActionView.setOnClickListener(null);
    backActionView = null;
  }
}
