/*
 * Connects MineFragment to its inflated layout. The constructor looks up each required view,
 * assigns it to the fragment's package-visible fields and attaches listeners to the six clickable
 * views. Each listener forwards the click to onViewClicked. unbind reverses this by clearing the
 * fields and detaching the listeners, so the views stop holding the fragment. Construct it on the
 * UI thread, and call unbind at most once.
 */
package com.lormetor.yjt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.yjt.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind. A null value marks the bindings as already released.
   */
  private MineFragment target;

  /**
   * Clickable views are kept here only so unbind can detach their listeners. Five of them have no
   * matching field in the fragment.
   */
  private View rightTitleImgView;
  private View userInfoActionView;
  private View profitActionView;
  private View realNameActionView;
  private View bankCardActionView;
  private View superiorLabelView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or has another type. The
    // quoted text names the member in that error.
    target.mBackAction = Utils.findRequiredViewAsType(source, R.id.BackAction, "field 'mBackAction'", ImageView.class);
    // RightTitleImg is both a field and a click target. It is looked up once, then cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.RightTitleImg, "field 'mRightTitleImg' and method 'onViewClicked'");
    target.mRightTitleImg = Utils.castView(view, R.id.RightTitleImg, "field 'mRightTitleImg'", ImageView.class);
    rightTitleImgView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not open
    // the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPortraitImg = Utils.findRequiredViewAsType(source, R.id.PortraitImg, "field 'mPortraitImg'", ImageView.class);
    target.mUserNameLabel = Utils.findRequiredViewAsType(source, R.id.userNameLabel, "field 'mUserNameLabel'", TextView.class);
    target.mUserLevelLabel = Utils.findRequiredViewAsType(source, R.id.userLevelLabel, "field 'mUserLevelLabel'", TextView.class);
    target.mUserIdLabel = Utils.findRequiredViewAsType(source, R.id.userIdLabel, "field 'mUserIdLabel'", TextView.class);
    target.mRealNameLabel = Utils.findRequiredViewAsType(source, R.id.RealNameLabel, "field 'mRealNameLabel'", TextView.class);
    // This view is only a click target, so it is found without a type cast and stored only for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.userInfoAction, "method 'onViewClicked'");
    userInfoActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ProfitAction, "method 'onViewClicked'");
    profitActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.RealNameAction, "method 'onViewClicked'");
    realNameActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.MyBankCardAction, "method 'onViewClicked'");
    bankCardActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.MySuperiorLabel, "method 'onViewClicked'");
    superiorLabelView = view;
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
    MineFragment target = this.target;
    // A second unbind throws instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackAction = null;
    target.mRightTitleImg = null;
    target.mPortraitImg = null;
    target.mUserNameLabel = null;
    target.mUserLevelLabel = null;
    target.mUserIdLabel = null;
    target.mRealNameLabel = null;

    // Detaching each listener stops the views from calling back into a fragment whose fields are
    // already null.
    rightTitleImgView.setOnClickListener(null);
    rightTitleImgView = null;
    userInfoActionView.setOnClickListener(null);
    userInfoActionView = null;
    profitActionView.setOnClickListener(null);
    profitActionView = null;
    realNameActionView.setOnClickListener(null);
    realNameActionView = null;
    bankCardActionView.setOnClickListener(null);
    bankCardActionView = null;
    superiorLabelView.setOnClickListener(null);
    superiorLabelView = null;
  }
}
