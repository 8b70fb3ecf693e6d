/*
 * Binds NewHandDetailActivity's title and image views and routes the back control to the
 * no-argument onViewClicked. unbind reverses all of this, and a second call throws because target
 * is already cleared.
 */
package com.lormetor.yjt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.yjt.R;

public class NewHandDetailActivity_ViewBinding implements Unbinder {
  private NewHandDetailActivity target;

  /**
   * Kept only so unbind can remove the back listener.
   */
  private View backView;

  @UiThread
  public NewHandDetailActivity_ViewBinding(final NewHandDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleLabel = Utils.findRequiredViewAsType(source,R.id.MidTitleLabel, "field 'mTitleLabel'", TextView.class);
    target.mDetailImg = Utils.findRequiredViewAsType(source,R.id.DetailImg, "field 'mDetailImg'", ImageView.class);
    view = Utils.findRequiredView(source,R.id.BackAction, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is dropped because the target handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHandDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both view fields are nulled, so the activity holds no views after unbind.
    target.mTitleLabel = null;
    target.mDetailImg = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
