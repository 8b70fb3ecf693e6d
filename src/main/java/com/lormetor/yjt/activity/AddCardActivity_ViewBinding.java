/*
 * Connects AddCardActivity to its layout. The constructor looks up the four input views and stores
 * them in the activity's fields. It then attaches a debouncing click listener to the back, save
 * and scan views, each passing the clicked view to onViewClicked. unbind undoes all of this and
 * may run only once per binding.
 */
package com.lormetor.yjt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetor.yjt.R;

public class AddCardActivity_ViewBinding implements Unbinder{
    private AddCardActivity target;

    /**
     * The three clickable views are kept so that unbind can detach their listeners.
     */
    private View backAction;
    private View saveAction;
    private View scanAction;

    @UiThread
    public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
        this.target = target;
        View view;
        // ButterKnife throws when the id is missing or the view has the wrong type; the
        // description string names the field in that error.
        target.mEditName = Utils.findRequiredViewAsType(source, R.id.EditName, "field 'mEditName'",TextView.class);
        target.mEditIdNum = Utils.findRequiredViewAsType(source, R.id.EditIdNum, "field 'mEditIdNum'",TextView.class);
        target.mEditCardNum = Utils.findRequiredViewAsType(source, R.id.EditCardNum, "field 'mEditCardNum'",EditText.class);
        target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.EditPhone, "field 'mEditPhone'",EditText.class);
        view = Utils.findRequiredView(source, R.id.BackAction, "method 'onViewClicked'");
        backAction = view;
        // The debouncing listener drops a quick repeat tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.SaveCardAction, "method 'onViewClicked'");
        saveAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ScanImg, "method 'onViewClicked'");
        scanAction = view;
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
        AddCardActivity target = this.target;
        // A null target means unbind has already run, so a second call fails instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared first, which makes any later call hit the exception above.
            this.target = null;
            target.mEditName = null;
            target.mEditIdNum = null;
            target.mEditCardNum = null;
            target.mEditPhone = null;
            backAction.setOnClickListener(null);
            backAction = null;
            saveAction.setOnClickListener(null);
            saveAction = null;
            scanAction.setOnClickListener(null);
            scanAction = null;
        }
    }
}
