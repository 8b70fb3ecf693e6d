/*
 * Binds AnnounceDetailsActivity's seven TextView fields to views in its inflated layout and routes
 * taps on the back button to onViewClicked. Every lookup is required, so the constructor throws if
 * any ID is missing or belongs to a view of another type. unbind nulls the fields and the listener
 * so the views can be released, and it refuses a second call.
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

public class AnnounceDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind, and it also serves as the flag that shows whether
   * unbind has already run.
   */
  private AnnounceDetailsActivity target;

  private View viewBackAction;

  @UiThread
  public AnnounceDetailsActivity_ViewBinding(final AnnounceDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.MidTitleLabel, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.mNoticeTitleLabel = Utils.findRequiredViewAsType(source, R.id.NoticeTitleLabel, "field 'mNoticeTitleLabel'", TextView.class);
    target.mTimeLabel = Utils.findRequiredViewAsType(source, R.id.TimeLabel, "field 'mTimeLabel'", TextView.class);
    target.mNameLabel = Utils.findRequiredViewAsType(source, R.id.NameLabel, "field 'mNameLabel'", TextView.class);
    target.mPersonLabel = Utils.findRequiredViewAsType(source, R.id.PersonLabel, "field 'mPersonLabel'", TextView.class);
    target.mEndTimeLabel = Utils.findRequiredViewAsType(source, R.id.EndTimeLabel, "field 'mEndTimeLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.BackAction, "method 'onViewClicked'");
    viewBackAction = view;
    // Debouncing drops repeated taps that come in quick succession, so finish is not requested
    // twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the lines after can still
    // null the activity's view fields.
    AnnounceDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.mNoticeTitleLabel = null;
    target.mTimeLabel = null;
    target.mNameLabel = null;
    target.mPersonLabel = null;
    target.mEndTimeLabel = null;

    viewBackAction.setOnClickListener(null);
    viewBackAction = null;
  }
}
