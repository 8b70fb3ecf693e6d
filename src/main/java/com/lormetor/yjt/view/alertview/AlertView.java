/*
 * Adapts an AlertView-style constructor to the support AlertDialog.Builder. The constructor
 * concatenates destructive and others into one list, maps its first two entries to the positive
 * and neutral buttons, and maps cancel to the negative button. show then builds and displays the
 * dialog.
 */
package com.lormetor.yjt.view.alertview;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Small alert with a title, a message, an optional cancel button and the buttons of destructive
 * followed by others. At most two such buttons fit (AlertDialog has positive and neutral slots
 * next to the negative one); callers pass one. The listener, if any, receives the pressed
 * button's index, or CANCEL_POSITION for cancel, with this AlertView as the first argument.
 */
public class AlertView {

    public static final int CANCEL_POSITION = -1;

    public enum Style {
        Alert
    }

    private AlertDialog.Builder builder;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final AlertItemListener listener) {
        builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg);
        // Either array may be null. Entries beyond the second are never shown: one destructive and
        // two others give positive = destructive[0] and neutral = others[0], and others[1] is
        // dropped.
        List<String> buttons = new ArrayList<>();
        if (destructive != null) {
            Collections.addAll(buttons, destructive);
        }
        if (others != null) {
            Collections.addAll(buttons, others);
        }
        if (buttons.size() > 0) {
            builder.setPositiveButton(buttons.get(0), onClick(0, listener));
        }
        if (buttons.size() > 1) {
            builder.setNeutralButton(buttons.get(1), onClick(1, listener));
        }
        if (cancel != null) {
            // A null cancel label leaves the dialog without a negative button.
            builder.setNegativeButton(cancel, onClick(CANCEL_POSITION, listener));
        }
    }

    public void show() {
        // Each call creates and shows a new dialog from the same builder.
        builder.show();
    }

    /**
     * Binds the fixed list position into the listener, because the dialog's which argument is a
     * button constant rather than the list index.
     */
    private DialogInterface.OnClickListener onClick(final int position, final AlertItemListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onItemClick(AlertView.this, position);
                }
            }
        };
    }
}
