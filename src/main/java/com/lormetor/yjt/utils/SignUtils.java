/*
 * Produces the request signature; SpUtils.encryptPassword also calls it, so passwords and
 * signatures share one hash.
 */
package com.lormetor.yjt.utils;

import okio.ByteString;

/**
 * 报文签名
 */
public class SignUtils {

	/**
	 * 签名：UTF-8字节的MD5，小写十六进制
	 */
	public static String sign(String text) {
		return ByteString.encodeUtf8(text).md5().hex();
	}
}
