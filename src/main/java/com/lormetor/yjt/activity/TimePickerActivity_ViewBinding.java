/*
 * Connects TimePickerActivity's fields and click handling to its inflated layout. The constructor
 * looks up each required view by id and casts it into the activity's field. For the four clickable
 * views it also installs a debouncing listener that forwards to onViewClicked. It keeps its own
 * references to those four views so that unbind can later detach the listeners, after nulling the
 * activity's fields. unbind may run only once; a second call finds activity null and throws
 * IllegalStateException.
 */
package com.lormetor.yjt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.yjt.R;

public class TimePickerActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; unbind also reads it as the flag that says the bindings are already
     * cleared.
     */
    private TimePickerActivity activity;
    /**
     * Kept apart from the activity's own fields so the listener can still be removed after those
     * fields are nulled.
     */
    private View ivBackView;
    private View tvStartTimeView;
    private View tvEndTimeView;
    private View btnSubmitView;

    @UiThread
    public TimePickerActivity_ViewBinding(TimePickerActivity activity, View source) {
        this.activity = activity;
        // findRequiredView fails with this description if the id is missing from the layout, and
        // the text names both the field and the method that depend on it.
        View ivBack = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        activity.ivBack = Utils.castView(ivBack, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = ivBack;
        // DebouncingOnClickListener filters out clicks that follow one another in quick succession
        // before calling doClick.
        ivBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // The title only receives text, so it gets a typed lookup and no listener.
        activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View tvStartTime = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
        activity.tvStartTime = Utils.castView(tvStartTime, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        tvStartTimeView = tvStartTime;
        tvStartTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View tvEndTime = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
        activity.tvEndTime = Utils.castView(tvEndTime, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        tvEndTimeView = tvEndTime;
        tvEndTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View btnSubmit = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        activity.btnSubmit = Utils.castView(btnSubmit, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = btnSubmit;
        btnSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local first so that activity can be nulled before the fields are cleared.
        TimePickerActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.btnSubmit = null;

        // Each listener is removed before its view reference is dropped, since the reference is
        // the only way to reach it.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvStartTimeView.setOnClickListener(null);
        tvStartTimeView = null;
        tvEndTimeView.setOnClickListener(null);
        tvEndTimeView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
