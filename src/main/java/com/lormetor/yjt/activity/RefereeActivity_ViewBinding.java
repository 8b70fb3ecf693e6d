/*
 * Binds RefereeActivity's five TextView fields by id and attaches a debounced click listener to
 * the back view, which calls onViewClicked. unbind clears the fields and that listener, and throws
 * if it is called a second time.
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

public class RefereeActivity_ViewBinding implements Unbinder {
  private RefereeActivity target;

  /**
   * The back view has no matching field on the activity, so this reference is the only one unbind
   * can use to remove its listener.
   */
  private View viewBackAction;

  @UiThread
  public RefereeActivity_ViewBinding(final RefereeActivity target, View source) {
    this.target = target;

    View view;
    target.ref1 = Utils.findRequiredViewAsType(source, R.id.ref1, "field 'ref1'", TextView.class);
    target.ref2 = Utils.findRequiredViewAsType(source, R.id.ref2, "field 'ref2'", TextView.class);
    target.refzh1 = Utils.findRequiredViewAsType(source, R.id.refzh1, "field 'refzh1'", TextView.class);
    target.refzh2 = Utils.findRequiredViewAsType(source, R.id.refzh2, "field 'refzh2'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.MidTitleLabel, "field 'title'", TextView.class);
    // The view is only looked up and not cast, because it is stored nowhere on the activity and
    // the handler takes a plain View.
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
    RefereeActivity target = this.target;
    // target doubles as the "still bound" flag, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ref1 = null;
    target.ref2 = null;
    target.refzh1 = null;
    target.refzh2 = null;
    target.title = null;

    // Removing the listener drops the captured reference to the activity.
    viewBackAction.setOnClickListener(null);
    viewBackAction = null;
  }
}
