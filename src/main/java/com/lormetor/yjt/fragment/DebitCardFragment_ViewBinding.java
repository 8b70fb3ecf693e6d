/*
 * Binds DebitCardFragment's ListView by id and fails if the view is missing or is not a ListView.
 * unbind clears the field, and because it nulls its own target first, a second call throws.
 */
package com.lormetor.yjt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetor.yjt.R;

public class DebitCardFragment_ViewBinding implements Unbinder {
    private DebitCardFragment target;

    @UiThread
    public DebitCardFragment_ViewBinding(DebitCardFragment target, View source) {
        this.target = target;

        target.mLvDebit = Utils.findRequiredViewAsType(source, R.id.lv_debit, "field 'mLvDebit'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DebitCardFragment target = this.target;
        // Guards against clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvDebit = null;
    }
}
