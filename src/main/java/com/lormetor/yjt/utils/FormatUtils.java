/*
 * Formats money, phone, card and name strings for display and validates phone numbers and
 * passwords. Many methods are aliases of one implementation, so changing formatAmount, maskPhone,
 * maskNumber or isValidPassword changes all of their aliases too.
 */
package com.lormetor.yjt.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额、手机号、证件号等的格式化与校验
 */
public class FormatUtils {

	/**
	 * 分转元，保留两位小数（如"12345"→"123.45"）；null或""按0处理
	 */
	public static String formatAmount(String cent) {
		// The input must be a decimal number, or NumberFormatException is thrown. For example, "5"
		// gives "0.05" and "-300" gives "-3.00".
		return new BigDecimal(TextUtils.isEmpty(cent) ? "0" : cent).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	public static String formatMoney(String cent) {
		return formatAmount(cent);
	}

	public static String centToYuan(String cent) {
		return formatAmount(cent);
	}

	/**
	 * 元转分（整数字符串，如"98.5"→"9850"）
	 */
	public static String yuanToCent(String yuan) {
		// Rounds half up after the shift, so "0.125" becomes 12.5 and then "13". Null or
		// non-numeric input throws.
		return new BigDecimal(yuan).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
	}

	/**
	 * 手机号中间四位打码：138****5678
	 */
	public static String maskPhone(String phone) {
		// The pattern is not anchored, so the first eleven digits of a longer digit run are masked
		// too. Text without eleven consecutive digits is returned unchanged.
		return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
	}

	public static String formatPhone(String phone) {
		return maskPhone(phone);
	}

	/**
	 * 格式化商户号（即登录手机号）
	 */
	public static String formatAccount(String account) {
		return maskPhone(account);
	}

	/**
	 * 证件号/卡号只显示前四位和后四位，中间用*代替
	 */
	public static String maskNumber(String number) {
		// Each word character with four word characters directly before and after it becomes '*'.
		// A 16-digit card keeps 4 + 4 digits and shows 8 stars, and strings of eight or fewer
		// characters stay as they are.
		return number.replaceAll("(?<=\\w{4})\\w(?=\\w{4})", "*");
	}

	/**
	 * 姓名只遮第二个字：李明明→李*明；单字名原样显示
	 */
	public static String maskName(String name) {
		// Only the second char is dropped, so "欧阳娜娜" becomes "欧*娜娜".
		return name.length() > 1 ? name.substring(0, 1) + "*" + name.substring(2) : name;
	}

	public static String maskIdNumber(String idNumber) {
		return maskNumber(idNumber);
	}

	public static String formatCardNumber(String cardNumber) {
		return maskNumber(cardNumber);
	}

	/**
	 * 11位、1开头的手机号
	 */
	public static boolean isValidPhone(String phone) {
		return phone.matches("1\\d{10}");
	}

	/**
	 * 至少包含大写字母、小写字母、数字、特殊符号中的两种
	 */
	public static boolean isValidPassword(String pwd) {
		int kinds = 0;
		// Any character outside A-Z, a-z and 0-9 counts as special, including Chinese characters
		// and spaces. "abc123" has two kinds and passes; "abcdef" has one and fails.
		for (String regex : new String[]{".*[A-Z].*", ".*[a-z].*", ".*[0-9].*", ".*[^A-Za-z0-9].*"}) {
			if (pwd.matches(regex)) {
				kinds++;
			}
		}
		return kinds >= 2;
	}

	public static boolean checkPasswordStrength(String pwd) {
		return isValidPassword(pwd);
	}
}
