/*
 * Limits an edit field to non-negative decimals with at most two digits after the point, no digit
 * typed after a lone 0, and a value no larger than Integer.MAX_VALUE. Returning an empty string
 * rejects the typed text, and returning the replaced range keeps the old text.
 */
package com.lormetor.yjt.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {

	Pattern numberPattern = Pattern.compile("([0-9]|\\.)*");

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		String sourceText = source.toString();
		String destText = dest.toString();
		if (TextUtils.isEmpty(sourceText)) {
			return "";
		}
		Matcher matcher = numberPattern.matcher(source);
		if (destText.contains(".")) {
			if (!matcher.matches()) {
				return "";
			} else {
				if (".".equals(source.toString())) {
					return "";
				}
				int index = destText.indexOf(".");
				int mlength = dend - index;
				// mlength counts the characters from the point to the end of the replaced range;
				// e.g. dest "3.14" with dend 4 and the point at 1 gives 3, so a third decimal is
				// refused.
				if (mlength > 2) {
					return dest.subSequence(dstart, dend);
				}
			}
		} else {
			if (!matcher.matches()) {
				return "";
			} else {
				if (".".equals(source.toString()) && TextUtils.isEmpty(destText)) {
					return "";
				}
				if (!".".equals(source.toString()) && "0".equals(destText)) {
					return "";
				}
			}
		}
		double sumText;
		try {
			sumText = Double.parseDouble(destText + sourceText); // 验证大小
		} catch (NumberFormatException e) {
			return "";
		}
		// The size check parses the current text with the source appended; a value above
		// Integer.MAX_VALUE drops the insertion.
		if (sumText > Integer.MAX_VALUE) {
			return dest.subSequence(dstart, dend);
		}
		return dest.subSequence(dstart, dend) + sourceText;
	}

}
