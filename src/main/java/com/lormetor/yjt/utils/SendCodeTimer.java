/*
 * Drives a send-code button through a CountDownTimer and restores the label the button had when
 * the timer was built.
 */
package com.lormetor.yjt.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取验证码按钮的倒计时：倒计时期间按钮不可点并显示剩余秒数，结束后恢复原文字
 */
public class SendCodeTimer extends CountDownTimer {
	private final Button button;
	/**
	 * Read at construction, so the button's label must be set before the timer is created.
	 */
	private final CharSequence text;

	public SendCodeTimer(Context context, long millisInFuture, long countDownInterval, Button button) {
		super(millisInFuture, countDownInterval);
		this.button = button;
		this.text = button.getText();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setEnabled(false);
		// Integer division drops the fraction, so 59999 ms left shows 59.
		button.setText(millisUntilFinished / 1000 + "秒后重新获取");
	}

	@Override
	public void onFinish() {
		button.setEnabled(true);
		button.setText(text);
	}
}
