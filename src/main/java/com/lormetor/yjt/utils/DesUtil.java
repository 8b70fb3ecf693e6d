/*
 * Encrypts and decrypts UTF-8 strings with DES and carries the ciphertext as Base64 text, so both
 * sides only need the same key string. encrypt turns text into bytes, runs desEncrypt and
 * Base64-encodes the result; decrypt undoes these steps in reverse order. The two public methods
 * handle failure differently: encrypt catches every exception and returns null, while decrypt
 * throws to its caller.
 */
package com.lormetor.yjt.utils;

import android.util.Base64;


import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtil {

	/**
	 * des加密 utf-8，结果为base64字符串
	 */
	public static String encrypt(String src, String strkey) {
		byte[] encryptedData = null;
		String showString = null;
		try {
			byte[] input = src.getBytes("UTF-8");
			// DESKeySpec uses only the first 8 bytes of the key and throws InvalidKeyException
			// when it gets fewer, so the key string must encode to at least 8 UTF-8 bytes.
			byte[] key = strkey.getBytes("UTF-8");
			encryptedData = desEncrypt(input, key);
			// Base64.DEFAULT inserts line breaks into long output, and decrypt decodes with the
			// same flag.
			showString = Base64.encodeToString(encryptedData, Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return showString;
	}

	/**
	 * des解密 utf-8，输入为base64字符串
	 */
	public static String decrypt(String src, String strkey) throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		byte[] output = null;
		String showResult = null;
		// A null input returns null before the key is read.
		if (src == null) {
			return showResult;
		}
		byte[] data = Base64.decode(src, Base64.DEFAULT);
		byte[] key = strkey.getBytes("UTF-8");
		output = desDecrypt(data, key);
		showResult = new String(output, "UTF-8");
		return showResult;
	}

	/**
	 * 将明文src进行加密
	 */
	private static byte[] desEncrypt(byte[] src, byte[] key) throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] cipherBytes = null;
		// SecureRandom是生成安全随机数序列
		SecureRandom sr = new SecureRandom();
		// 从原始密钥数据创建
		DESKeySpec dks = new DESKeySpec(key);
		// 创建一个密钥工厂，将已存在的des转化为SecretKey
		SecretKeyFactory skfactory = SecretKeyFactory.getInstance("DES");
		SecretKey sk = skfactory.generateSecret(dks);
		// Cipher完成加密或者解密
		Cipher cp = Cipher.getInstance("DES");
		// 进行初始化操作
		cp.init(Cipher.ENCRYPT_MODE, sk, sr);
		cipherBytes = cp.doFinal(src);
		return cipherBytes;
	}

	/**
	 * 将密码src进行解密
	 */
	private static byte[] desDecrypt(byte[] src, byte[] key) throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		// Mirrors desEncrypt step by step and differs only in DECRYPT_MODE, so any change to the
		// algorithm string must be made in both methods.
		SecureRandom sr = new SecureRandom();
		// 从原始密钥数据创建DESKeySpec
		DESKeySpec dks = new DESKeySpec(key);
		SecretKeyFactory skfactory = SecretKeyFactory.getInstance("DES");

		SecretKey sk = skfactory.generateSecret(dks);
		Cipher cp = Cipher.getInstance("DES");
		cp.init(Cipher.DECRYPT_MODE, sk, sr);
		return cp.doFinal(src);
	}
}
