/*
 * Builds the update prompt in code inside the Dialog constructor: a white vertical panel with a
 * title, a size line and change-log text above a row of two equal-width buttons. The arguments are
 * read once to fill text and wire the buttons, so later changes to them have no effect. The update
 * button hands the download to a service and closes the dialog. The cancel button records the
 * refusal through SpUtils before closing.
 */
package com.lormetor.yjt.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormetor.yjt.R;
import com.lormetor.yjt.service.UpdateService;
import com.lormetor.yjt.utils.SpUtils;

/**
 * New-version dialog showing the package size and the change log. "立即更新" starts UpdateService
 * with the download URL as "path". "以后再说" stores is_cancel_update = true, which MainActivity
 * reads to stop offering this version again; it is hidden when isUpgrade is "1" (forced upgrade).
 */
public class UpdateDialog extends Dialog {

    /**
     * context and downLoadUrl are final because the click listeners use them after the constructor
     * returns. fileSize and functionInfo are concatenated as they are, so a null value shows as
     * the text "null".
     */
    public UpdateDialog(final Context context, String fileSize, String isUpgrade, String functionInfo, final String downLoadUrl) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = SpUtils.dp2px(context, 16);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The bottom padding is half the others, for example 8dp against 16dp on the other three
        // sides.
        layout.setPadding(padding, padding, padding, padding / 2);
        // A minimum width of 280dp keeps the dialog from shrinking to fit a short change log.
        layout.setMinimumWidth(SpUtils.dp2px(context, 280));
        layout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        TextView title = new TextView(context);
        title.setText("发现新版本");
        title.setTextSize(18);
        title.setTextColor(ContextCompat.getColor(context, R.color.yjt_text_normal));
        layout.addView(title);
        TextView size = new TextView(context);
        size.setText("安装包大小：" + fileSize);
        size.setPadding(0, padding, 0, 0);
        size.setTextColor(ContextCompat.getColor(context, R.color.yjt_text_gray));
        layout.addView(size);
        TextView info = new TextView(context);
        info.setText("更新内容：\n" + functionInfo);
        info.setPadding(0, padding / 2, 0, padding);
        info.setTextColor(ContextCompat.getColor(context, R.color.yjt_text_gray));
        layout.addView(info);

        LinearLayout buttonRow = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("以后再说");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtils.put(context, "is_cancel_update", true);
                dismiss();
            }
        });
        // Any other value, including null, leaves cancel visible; calling equals on the literal
        // means a null isUpgrade does not throw.
        if ("1".equals(isUpgrade)) {
            cancel.setVisibility(View.GONE);
        }
        // When cancel is GONE, LinearLayout skips it and its weight, so the update button fills
        // the row alone.
        buttonRow.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button update = new Button(context);
        update.setText("立即更新");
        update.setTextColor(ContextCompat.getColor(context, R.color.themeColor));
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UpdateService.class);
                intent.putExtra("path", downLoadUrl);
                context.startService(intent);
                dismiss();
            }
        });
        buttonRow.addView(update, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttonRow);

        setContentView(layout);
    }
}
