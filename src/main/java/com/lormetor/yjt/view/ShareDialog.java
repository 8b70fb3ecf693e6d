/*
 * Assembles a share picker in code and wraps it in a plain Dialog anchored to the bottom of the
 * window at full width. builder must run before show, because show uses the dialog that builder
 * creates. Each target TextView keeps its array index, and its click handler maps that index to a
 * ShareListener method after dismissing the dialog. The newItem helper gives every entry the same
 * centred text, colour and vertical padding.
 */
package com.lormetor.yjt.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormetor.yjt.R;
import com.lormetor.yjt.utils.SpUtils;

/**
 * Bottom sheet with the four share targets and a cancel entry. Picking a target closes the sheet
 * and calls the matching ShareListener method; the listener is read at tap time, so it may be set
 * after show().
 */
public class ShareDialog {

    private Context context;
    private Dialog dialog;
    private ShareListener shareListener;

    public ShareDialog(Context context) {
        this.context = context;
    }

    /**
     * Returns this so construction, builder and show can be chained; calling it again builds a new
     * Dialog and replaces the field.
     */
    public ShareDialog builder() {
        int padding = SpUtils.dp2px(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        LinearLayout targets = new LinearLayout(context);
        targets.setPadding(0, padding, 0, padding);
        // The order here must match the switch below: index 0 calls onWechat, 1 onWechatMoments, 2
        // onQq and 3 onWeibo.
        String[] names = {"微信", "朋友圈", "QQ", "微博"};
        for (int i = 0; i < names.length; i++) {
            // Copied into a final local so each anonymous listener captures its own item's index
            // rather than the loop variable.
            final int target = i;
            TextView item = newItem(names[i], padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before the callback runs, whatever the callback then
                    // does.
                    dialog.dismiss();
                    switch (target) {
                        case 0:
                            shareListener.onWechat();
                            break;
                        case 1:
                            shareListener.onWechatMoments();
                            break;
                        case 2:
                            shareListener.onQq();
                            break;
                        case 3:
                            shareListener.onWeibo();
                            break;
                    }
                }
            });
            // Width 0 with weight 1 splits the row into four equal columns.
            targets.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        layout.addView(targets);

        TextView cancel = newItem("取消", padding);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layout.addView(cancel);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Set after setContentView so the window spans the full screen width instead of the
        // default dialog width.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    private TextView newItem(String text, int padding) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setPadding(0, padding, 0, padding);
        item.setTextColor(ContextCompat.getColor(context, R.color.yjt_text_normal));
        return item;
    }

    public interface ShareListener {
        void onWechat();

        void onWechatMoments();

        void onQq();

        void onWeibo();
    }
}
