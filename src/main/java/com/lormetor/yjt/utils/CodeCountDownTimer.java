/*
 * Gives SendCodeTimer a second name without adding behaviour: the constructor passes every
 * argument straight through.
 */
package com.lormetor.yjt.utils;

import android.content.Context;
import android.widget.Button;

/**
 * 与SendCodeTimer相同的验证码倒计时
 */
public class CodeCountDownTimer extends SendCodeTimer {

	public CodeCountDownTimer(Context context, long millisInFuture, long countDownInterval, Button button) {
		super(context, millisInFuture, countDownInterval, button);
	}
}
