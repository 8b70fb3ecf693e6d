/*
 * Binds Certification1Activity's layout. The constructor fills the activity's image, text,
 * edit-text and button fields from source, and gives six of those views a debounced listener that
 * forwards the clicked view to onViewClicked(View). unbind nulls all eleven fields and removes all
 * six listeners, using the View kept for each listener. The handler receives clicks from back,
 * both card image views, both date fields and the next button, and must distinguish them by view
 * id.
 */
package com.lormetor.yjt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.yjt.R;

public class Certification1Activity_ViewBinding implements Unbinder {

    /**
     * Cleared first in unbind; once it is null, the binding is spent.
     */
    private Certification1Activity target;

    private View viewBackAction;

    private View viewIvIdcard;

    private View viewIvIdcardBack;

    private View viewEtStartDate;

    private View viewEtEndDate;

    private View viewBtnNext;

    @UiThread
    public Certification1Activity_ViewBinding(final Certification1Activity target, View source) {
        this.target = target;

        // Views that are both fields and click targets are fetched once as View, cast to the field
        // type, and given the listener on that same instance, so the field and the click source
        // are one object.
        View view = Utils.findRequiredView(source, R.id.BackAction, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.BackAction, "field 'ivBack'", ImageView.class);
        this.viewBackAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_idcard, "field 'ivIdcard' and method 'onViewClicked'");
        target.ivIdcard = Utils.castView(view, R.id.iv_idcard, "field 'ivIdcard'", ImageView.class);
        this.viewIvIdcard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_idcard_back, "field 'ivIdcardBack' and method 'onViewClicked'");
        target.ivIdcardBack = Utils.castView(view, R.id.iv_idcard_back, "field 'ivIdcardBack'", ImageView.class);
        this.viewIvIdcardBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain display and input views get no listener and are only assigned.
        target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
        target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_name2, "field 'etIdNumber'", EditText.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        // The date EditTexts also take click listeners, so taps on them reach onViewClicked the
        // same way the button and image taps do.
        view = Utils.findRequiredView(source, R.id.et_start_date, "field 'etStartDate' and method 'onViewClicked'");
        target.etStartDate = Utils.castView(view, R.id.et_start_date, "field 'etStartDate'", EditText.class);
        this.viewEtStartDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_end_date, "field 'etEndDate' and method 'onViewClicked'");
        target.etEndDate = Utils.castView(view, R.id.et_end_date, "field 'etEndDate'", EditText.class);
        this.viewEtEndDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Every listener routes through the same handler with p0 as its argument. The debouncing
        // wrapper swallows a repeat click that arrives before the first is processed.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        this.viewBtnNext = view;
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
        Certification1Activity target = this.target;
        // A second unbind finds target null and throws instead of touching View fields the first
        // call already nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.ivBack = null;
        target.ivIdcard = null;
        target.ivIdcardBack = null;
        target.tvName1 = null;
        target.etName = null;
        target.tvName2 = null;
        target.etIdNumber = null;
        target.tvDate = null;
        target.etStartDate = null;
        target.etEndDate = null;
        target.btnNext = null;

        // Removing each listener breaks the path from the views back to the activity captured in
        // the anonymous classes. Nulling the stored View drops the binding's own hold on it.
        this.viewBackAction.setOnClickListener(null);
        this.viewBackAction = null;
        this.viewIvIdcard.setOnClickListener(null);
        this.viewIvIdcard = null;
        this.viewIvIdcardBack.setOnClickListener(null);
        this.viewIvIdcardBack = null;
        this.viewEtStartDate.setOnClickListener(null);
        this.viewEtStartDate = null;
        this.viewEtEndDate.setOnClickListener(null);
        this.viewEtEndDate = null;
        this.viewBtnNext.setOnClickListener(null);
        this.viewBtnNext = null;
    }
}
