/*
 * Builds a modal progress dialog entirely in code. A vertical LinearLayout with a rounded
 * GradientDrawable background holds an indeterminate ProgressBar above a label. The window's own
 * background is made transparent so only that panel shows. All sizes are converted from dp through
 * SpUtils.dp2px, so they scale with screen density.
 */
package com.lormetor.yjt.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lormetor.yjt.R;
import com.lormetor.yjt.utils.SpUtils;

/**
 * Waiting box: a spinner and "加载中..." on a dark rounded panel. A touch outside does not close it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = SpUtils.dp2px(context, 20);

        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(SpUtils.dp2px(context, 8));

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackground(background);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText("加载中...");
        textView.setTextColor(ContextCompat.getColor(context, R.color.white));
        // The label sits half the panel padding below the spinner, for example 10dp when the
        // padding is 20dp.
        textView.setPadding(0, padding / 2, 0, 0);
        layout.addView(textView);

        setContentView(layout);
        // Without this, the default dialog frame would be drawn around the rounded panel.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }
}
