/*
 * Connects WebCommunicateActivity's view fields to its layout and routes clicks on the home image
 * and the back button to onViewClicked. unbind undoes both.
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

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lormetor.yjt.R;

public class WebCommunicateActivity_ViewBinding implements Unbinder {
    private WebCommunicateActivity target;

    private View rightTitleImgView;

    private View backActionView;

    @UiThread
    public WebCommunicateActivity_ViewBinding(final WebCommunicateActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.MidTitleLabel, "field 'tvTitle'", TextView.class);
        // RightTitleImg is both a bound field and a click target, so it is looked up once and then
        // cast. The view is kept so that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.RightTitleImg, "field 'ivHome' and method 'onViewClicked'");
        target.ivHome = Utils.castView(view, R.id.RightTitleImg, "field 'ivHome'", ImageView.class);
        rightTitleImgView = view;
        // The debouncing listener filters rapid repeated clicks before passing the tapped view to
        // onViewClicked, which tells the two buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", BridgeWebView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_include, "field 'titleBar'", RelativeLayout.class);
        // BackAction has no field because only its click is bound, so the view is held only in
        // backActionView.
        view = Utils.findRequiredView(source, R.id.BackAction, "method 'onViewClicked'");
        backActionView = view;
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
        WebCommunicateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivHome = null;
        target.webView = null;
        target.titleBar = null;

        // Listeners are removed before the references are dropped, so clicks after unbind no
        // longer reach the released activity.
        rightTitleImgView.setOnClickListener(null);
        rightTitleImgView = null;
        backActionView.setOnClickListener(null);
        backActionView = null;
    }
}
