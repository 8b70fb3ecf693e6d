/*
 * Connects a Certification2bankActivity to its layout. The constructor finds the card-number
 * field, the phone field and the submit button and stores them on the activity. Clicks on the
 * submit button, the back action and the scan image go to onViewClicked, whose switch picks the
 * action by view id. unbind, allowed only once, clears those fields and removes the three
 * listeners.
 */
package com.lormetor.yjt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.yjt.R;

public class Certification2bankActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that to reject a second call.
     */
    private Certification2bankActivity target;

    /**
     * Each clicked view is held here so unbind can remove its listener later.
     */
    private View viewBtnSubmit;

    private View viewBackAction;

    private View viewScanImg;

    @UiThread
    public Certification2bankActivity_ViewBinding(final Certification2bankActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type makes Utils throw, naming the field from the
        // quoted text.
        target.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'etCardNo'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewBtnSubmit = view;
        // Repeat taps that arrive before the debouncer re-enables clicks are dropped, so a quick
        // double tap submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.BackAction, "method 'onViewClicked'");
        viewBackAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ScanImg, "method 'onViewClicked'");
        viewScanImg = view;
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
        Certification2bankActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etCardNo = null;
        target.etPhone = null;
        target.btnSubmit = null;

        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewBackAction.setOnClickListener(null);
        viewBackAction = null;
        viewScanImg.setOnClickListener(null);
        viewScanImg = null;
    }
}
