/*
 * Connects BasicInfoActivity to its inflated layout. The constructor looks up each required child
 * of source by id, casts it and stores it in the activity's fields, then hooks four clickable
 * views to the activity's single onViewClicked(View) handler. unbind reverses this by nulling
 * every field it set and detaching every listener, and it may run only once per binding. The four
 * View fields exist so that unbind can reach the views whose listeners it must remove.
 */
package com.lormetor.yjt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.yjt.R;

public class BasicInfoActivity_ViewBinding implements Unbinder {

    /**
     * Kept so that unbind can clear the activity's fields. unbind sets it to null, and that null
     * is how a second unbind call is detected.
     */
    private BasicInfoActivity target;

    private View viewRightTitleLabel;

    private View viewRlInvite;

    private View viewIvEdit;

    private View viewBackAction;

    @UiThread
    public BasicInfoActivity_ViewBinding(final BasicInfoActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.MidTitleLabel, "field 'tvTitle'", TextView.class);
        // RightTitleLabel is both a field and a click target. It is fetched once as a plain View,
        // then cast, so the field and the listener share the same instance.
        View view = Utils.findRequiredView(source, R.id.RightTitleLabel, "field 'mRightTitleLabel' and method 'onViewClicked'");
        target.mRightTitleLabel = Utils.castView(view, R.id.RightTitleLabel, "field 'mRightTitleLabel'", TextView.class);
        this.viewRightTitleLabel = view;
        // The debouncing wrapper drops a second click that arrives before the first has been
        // handled, so a double tap calls onViewClicked once. Every listener passes the clicked
        // view, so the activity must tell the four sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvJc1 = Utils.findRequiredViewAsType(source, R.id.tv_jc1, "field 'tvJc1'", TextView.class);
        target.tvJc2 = Utils.findRequiredViewAsType(source, R.id.tv_jc2, "field 'tvJc2'", TextView.class);
        target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
        target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
        target.tvSfz1 = Utils.findRequiredViewAsType(source, R.id.tv_sfz1, "field 'tvSfz1'", TextView.class);
        target.tvSfz2 = Utils.findRequiredViewAsType(source, R.id.tv_sfz2, "field 'tvSfz2'", TextView.class);
        target.tvPhone1 = Utils.findRequiredViewAsType(source, R.id.tv_phone1, "field 'tvPhone1'", TextView.class);
        target.tvPhone2 = Utils.findRequiredViewAsType(source, R.id.tv_phone2, "field 'tvPhone2'", TextView.class);
        target.tvYqm1 = Utils.findRequiredViewAsType(source, R.id.tv_yqm1, "field 'tvYqm1'", TextView.class);
        target.tvYqm2 = Utils.findRequiredViewAsType(source, R.id.tv_yqm2, "field 'tvYqm2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_invite, "field 'rlInvite' and method 'onViewClicked'");
        target.rlInvite = Utils.castView(view, R.id.rl_invite, "field 'rlInvite'", RelativeLayout.class);
        this.viewRlInvite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
        target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        this.viewIvEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // BackAction gets a click handler but no activity field, so only its View is stored, for
        // unbind.
        view = Utils.findRequiredView(source, R.id.BackAction, "method 'onViewClicked'");
        this.viewBackAction = view;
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
        BasicInfoActivity target = this.target;
        // A null target means unbind has already run. Throwing here stops the code below from
        // dereferencing View fields that the first call already nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.tvTitle = null;
        target.mRightTitleLabel = null;
        target.tvJc1 = null;
        target.tvJc2 = null;
        target.tvName1 = null;
        target.tvName2 = null;
        target.tvSfz1 = null;
        target.tvSfz2 = null;
        target.tvPhone1 = null;
        target.tvPhone2 = null;
        target.tvYqm1 = null;
        target.tvYqm2 = null;
        target.rlInvite = null;
        target.ivEdit = null;

        // The listeners are anonymous classes that capture the activity. Removing them stops the
        // view tree from keeping the activity reachable after unbind.
        this.viewRightTitleLabel.setOnClickListener(null);
        this.viewRightTitleLabel = null;
        this.viewRlInvite.setOnClickListener(null);
        this.viewRlInvite = null;
        this.viewIvEdit.setOnClickListener(null);
        this.viewIvEdit = null;
        this.viewBackAction.setOnClickListener(null);
        this.viewBackAction = null;
    }
}
