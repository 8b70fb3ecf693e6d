/*
 * Binds the three TextViews of a ProfitListAdapter.ViewHolder by id from a source view, and unbind
 * clears them again so the holder no longer references them.
 */
package com.lormetor.yjt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetor.yjt.R;

public class ProfitListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ProfitListAdapter.ViewHolder target;

    @UiThread
    public ProfitListAdapter$ViewHolder_ViewBinding(ProfitListAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type; the
        // quoted field name goes into that error message.
        target.mTimeLabel = Utils.findRequiredViewAsType(source, R.id.timeLabel, "field 'mTimeLabel'", TextView.class);
        target.mNameLabel = Utils.findRequiredViewAsType(source, R.id.nameLabel, "field 'mNameLabel'", TextView.class);
        target.mMoneyLabel = Utils.findRequiredViewAsType(source, R.id.moneyLabel, "field 'mMoneyLabel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfitListAdapter.ViewHolder target = this.target;
        // A second unbind throws, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTimeLabel = null;
        target.mNameLabel = null;
        target.mMoneyLabel = null;
    }
}
