/*
 * Binds and releases the three view fields of WithdrawListFragment: the constructor looks each one
 * up by id in the given root view and stores it on the target, and unbind sets them back to null.
 * The target reference is dropped on the first unbind, so a second call throws
 * IllegalStateException.
 */
package com.lormetor.yjt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetor.yjt.R;
import com.lormetor.yjt.view.smartRefresh.api.RefreshLayout;

public class WithdrawListFragment_ViewBinding implements Unbinder {
  private WithdrawListFragment target;

  @UiThread
  public WithdrawListFragment_ViewBinding(WithdrawListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.rlDataNone = Utils.findRequiredViewAsType(source, R.id.rl_data_none, "field 'rlDataNone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mListView = null;
    target.rlDataNone = null;
  }
}
