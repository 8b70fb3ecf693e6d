/*
 * Wires a Certification2Activity to its inflated layout. The constructor finds the card-number
 * field, the phone field and the submit button and stores them on the activity. It then sends
 * clicks on the submit button, the back action and the scan image to the activity's single
 * onViewClicked handler. unbind reverses this and may run once.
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

public class Certification2Activity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private Certification2Activity target;

    /**
     * Each clicked view is kept only so unbind can detach its listener.
     */
    private View viewBtnSubmit;

    private View viewBackAction;

    private View viewScanImg;

    @UiThread
    public Certification2Activity_ViewBinding(final Certification2Activity target, View source) {
        this.target = target;

        View view;
        // Utils throws if the id is absent from source or the view is not an EditText; the quoted
        // text names the field in that error.
        target.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'etCardNo'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewBtnSubmit = view;
        // The debouncing listener drops a repeat click that arrives before clicks are re-enabled,
        // so a quick double tap runs onViewClicked once.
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
        Certification2Activity target = this.target;
        // A second call finds target null and throws instead of clearing twice.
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
