/*
 * Connects CreditCardFragment's list and empty-state fields to views found by id in the inflated
 * layout, and clears them on unbind. The constructor fails if either id is missing or the view has
 * the wrong type. unbind nulls its own target before clearing the fields, so any second call
 * throws.
 */
package com.lormetor.yjt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetor.yjt.R;

public class CreditCardFragment_ViewBinding implements Unbinder {
    private CreditCardFragment target;

    @UiThread
    public CreditCardFragment_ViewBinding(CreditCardFragment target, View source) {
        this.target = target;

        target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'myRecyclerView'", RecyclerView.class);
        target.rlDataNone = Utils.findRequiredViewAsType(source, R.id.rl_data_none, "field 'rlDataNone'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreditCardFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myRecyclerView = null;
        target.rlDataNone = null;
    }
}
