/*
 * A single-method callback that AlertView wraps in each button's click listener, passing the
 * AlertView itself as o.
 */
package com.lormetor.yjt.view.alertview;

/**
 * Button callback of AlertView. position is the index of the pressed button in the destructive
 * array (followed by the others array); the cancel button reports AlertView.CANCEL_POSITION (-1).
 */
public interface AlertItemListener {
    void onItemClick(Object o, int position);
}
