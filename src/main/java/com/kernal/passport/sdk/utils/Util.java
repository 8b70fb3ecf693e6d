/*
 * Collects stateless static helpers for the SDK: Base64 conversion between image files and
 * bitmaps, MD5 hex digests, DES/CBC decryption with a key derived from a passphrase, RSA PKCS#1
 * encryption and decryption with encoded keys, a connectivity check, typed access to the app's
 * default SharedPreferences, dp/px conversion, the external storage root, and date parsing and
 * reformatting. The only state shared between calls is the preferences file, which every get, put
 * and remove method reaches through getSharedPreference. Most helpers catch their own exceptions
 * and return null, an empty string or the input unchanged, while the RSA methods pass their
 * checked exceptions to the caller.
 */
package com.kernal.passport.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;


import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Util {
	public static final int DEFAULT_KEY_SIZE = 2048;
	/**
	 * 2048 / 8 - 11 = 245: the largest plaintext, in bytes, that one RSA PKCS#1 v1.5 block can
	 * hold with a 2048-bit key, because the padding takes 11 bytes.
	 */
	public static final int DEFAULT_BUFFERSIZE = DEFAULT_KEY_SIZE / 8 - 11;
	public static final byte[] DEFAULT_SPLIT = "#PART#".getBytes();
	public static final String RSA = "RSA";
	public static final String ECB_PKCS1_PADDING = "RSA/ECB/PKCS1Padding";
	private static final String SHA1PRNG = "SHA1PRNG";
	/**
	 * Its eight ASCII characters supply the 8-byte IV that DES in CBC mode requires, so decryption
	 * only works on data encrypted with this same IV.
	 */
	private static final String IVPARAMETERSPEC = "01020304";
	private static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";
	private static final String ALGORITHM = "DES";
	private static final String HEX = "0123456789ABCDEF";

	/**
	 * Sizes the buffer with available(), fills it with a single read, and encodes with
	 * Base64.DEFAULT, which inserts line breaks into the output; returns null if the file cannot
	 * be opened or read.
	 */
	public static String imageToBase64(File path) {
		InputStream is = null;
		String string = null;
		try {
			is = new FileInputStream(path);
			byte[] bytes = new byte[is.available()];
			is.read(bytes);
			string = Base64.encodeToString(bytes, Base64.DEFAULT);

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the stream even when reading fails.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return string;
	}

	/**
	 * BitmapFactory returns null when the decoded bytes are not an image format it supports.
	 */
	public static Bitmap base64ToFile(String username) {

		// Base64解码
		byte[] b = Base64.decode(username, Base64.DEFAULT);

		for (int i = 0; i < b.length; ++i) {
			if (b[i] < 0) {
				b[i] += 256;
			}
		}
		return BitmapFactory.decodeByteArray(b, 0, b.length);
	}

	/**
	 * Hashes the platform-default-charset bytes of str; returns an empty string if MD5 is
	 * unavailable.
	 */
	public static String getMD5Encryption(String str) {
		String MD5Encryption = new String();
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(str.getBytes());
			byte[] b = md.digest();
			int i;
			StringBuffer buf = new StringBuffer("");
			for (int offset = 0; offset < b.length; offset++) {
				i = b[offset];
				// Maps the signed byte to 0..255, e.g. byte -1 becomes 255 and is written as "ff".
				if (i < 0)
					i += 256;
				// Pads values below 16 so every byte gives exactly two hex digits, e.g. 10 becomes
				// "0a", for a 32-character result.
				if (i < 16)
					buf.append("0");
				buf.append(Integer.toHexString(i));
			}
			MD5Encryption = buf.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return MD5Encryption;
	}

	/**
	 * Base64-decodes the ciphertext first, then delegates to the byte[] overload.
	 */
	public static String decodeDES(String key, String encrypted) {
		return decodeDES(key, Base64.decode(encrypted, Base64.DEFAULT));
	}

	/**
	 * Any failure, such as a wrong key, bad padding or malformed input, is caught silently and
	 * yields null.
	 */
	public static String decodeDES(String key, byte[] encrypted) {
		String decrypted = null;
		try {
			Cipher cipher = Cipher
					.getInstance(Util.TRANSFORMATION);
			IvParameterSpec iv = new IvParameterSpec(
					Util.IVPARAMETERSPEC.getBytes());
			// The key is derived from the passphrase by getRawKey, so the encrypting side must
			// derive its key the same way.
			cipher.init(Cipher.DECRYPT_MODE, Util.getRawKey(key), iv);
			byte[] original = cipher.doFinal(encrypted);
			decrypted = new String(original);
		} catch (Exception e) {
		}
		return decrypted;
	}

	/**
	 * Builds a DES key from a passphrase by seeding SHA1PRNG with the message bytes before any
	 * output is drawn, so the same message is meant to yield the same key on each call.
	 */
	private static Key getRawKey(String message)
			throws NoSuchAlgorithmException, NoSuchProviderException {
		KeyGenerator key = KeyGenerator.getInstance(ALGORITHM);

		SecureRandom random = null;
		// On API 17 and later the "Crypto" provider is requested by name; earlier versions use the
		// default SHA1PRNG provider.
		if (android.os.Build.VERSION.SDK_INT >= 17) {
			random = SecureRandom.getInstance(SHA1PRNG, "Crypto");
		} else {
			random = SecureRandom.getInstance(SHA1PRNG);
		}

		// The seed must be set before the generator produces any output; otherwise the generator
		// would seed itself and the key would differ between calls.
		random.setSeed(message.getBytes());
		// 64 bits is the 8-byte DES key size, parity bits included.
		key.init(64, random);
		byte keyBytes[] = key.generateKey().getEncoded();

		return new SecretKeySpec(keyBytes, ALGORITHM);
	}

	/**
	 * 公钥加密
	 * 
	 * @param data
	 *            源数据
	 */
	public static byte[] encryptByPublicKey(byte[] data, byte[] key)
			throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		// 得到公钥
		X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(key);
		// The key bytes must be a DER X.509 SubjectPublicKeyInfo, or generatePublic throws
		// InvalidKeySpecException.
		KeyFactory keyFactory = KeyFactory.getInstance(RSA);
		PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);
		// 加密数据
		Cipher cipher = Cipher.getInstance(ECB_PKCS1_PADDING);
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		// With a 2048-bit key, data longer than DEFAULT_BUFFERSIZE (245 bytes) makes doFinal throw
		// IllegalBlockSizeException.
		return cipher.doFinal(data);
	}

	/**
	 * 私钥加密
	 * 
	 * @param data
	 *            源数据
	 * @param key
	 *            私钥
	 */
	public static byte[] encryptByPrivateKey(byte[] data, byte[] key)
			throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		// 得到私钥
		PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(key);
		// The key bytes must be a DER PKCS#8 private key.
		KeyFactory keyFactory = KeyFactory.getInstance(RSA);
		PrivateKey privateKey = keyFactory.generatePrivate(pkcs8KeySpec);
		// 对数据加密
		Cipher cipher = Cipher.getInstance(ECB_PKCS1_PADDING);
		cipher.init(Cipher.ENCRYPT_MODE, privateKey);
		// Output of this method is reversed by decryptByPublicKey with the matching public key.
		return cipher.doFinal(data);
	}

	/**
	 * 公钥解密
	 * 
	 * @param data
	 *            源数据
	 * @param key
	 *            公钥
	 */
	public static byte[] decryptByPublicKey(byte[] data, byte[] key)
			throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		// 得到公钥
		X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(key);
		KeyFactory keyFactory = KeyFactory.getInstance(RSA);
		PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);

		// 对数据解密
		Cipher cipher = Cipher.getInstance(ECB_PKCS1_PADDING);
		cipher.init(Cipher.DECRYPT_MODE, publicKey);

		// data must be a single ciphertext block of key length, e.g. 256 bytes for a 2048-bit key.
		return cipher.doFinal(data);
	}

	/**
	 * 私钥解密
	 * 
	 * @param data
	 *            源数据
	 * @param key
	 *            私钥
	 */
	public static String decryptByPrivateKey(String data, String key)
			throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchProviderException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		// 得到私钥
		PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(
				Base64.decode(key, Base64.DEFAULT));

		// The key argument is Base64 text of a PKCS#8 private key, decoded just above.
		KeyFactory keyFactory = KeyFactory.getInstance(RSA);
		PrivateKey privateKey = keyFactory.generatePrivate(pkcs8KeySpec);

		// 对数据解密
		Cipher cipher = Cipher.getInstance(ECB_PKCS1_PADDING);
		cipher.init(Cipher.DECRYPT_MODE, privateKey);
		// The ciphertext is taken as the default-charset bytes of the string itself, not
		// Base64-decoded, and the plaintext is rebuilt with the default charset.
		byte[] doFinal = cipher.doFinal(data.getBytes());
		return new String(doFinal);
	}

	/**
	 * 校验网络是否有效 (是否有处于已连接状态的网络)
	 */
	public static boolean isNetworkAvailable(Context context) {
		boolean state = false;
		// Without the INTERNET permission, the method returns false without querying connectivity.
		if (context
				.checkCallingOrSelfPermission(android.Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED) {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm == null) {
				Log.w("Utility", "couldn't get connectivity manager");
			} else {
				// Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED.
				NetworkInfo[] info = cm.getAllNetworkInfo();
				if (info != null) {
					for (int i = 0; i < info.length; ++i) {
						if (info[i].getState() == NetworkInfo.State.CONNECTED) {
							state = true;
							break;
						}
					}
				}
			}
			if (!state) {
				Log.d("Utility", "network is not available");
			}
		}
		return state;
	}

  public static final void RemoveValue(Context context,String Key){
	  
	 // commit writes synchronously; a false result is only logged.
	 SharedPreferences shareData = getSharedPreference(context);
		
		android.content.SharedPreferences.Editor editor = shareData.edit();
		editor.remove(Key);
		 boolean flag = editor.commit();
	        if (!flag) {
	            Log.e("移除Shared", "save " + Key + " failed");
	        }
  }
	/**
	 * SharedPreferences
	 */
	private static final SharedPreferences getSharedPreference(Context context) {

		// All preference helpers read and write this single default file, so keys share one
		// namespace.
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * get SharedData Value
	 */
	public static final String getValue(Context context, String Key) {

		SharedPreferences shareData = getSharedPreference(context);

		// Returns "" for a missing key.
		String value = shareData.getString(Key, "");

		return value;
	}

	/**
	 * get SharedData Boolean Value
	 */
	public static final Boolean getBooleanValue(Context context, String Key) {

		SharedPreferences shareData = getSharedPreference(context);

		Boolean value = shareData.getBoolean(Key, false);

		return value;
	}

	/**
	 * put Boolean Value
	 */
	public static final void putBooleanValue(Context context, String Key,
			boolean Value) {

		SharedPreferences shareData = getSharedPreference(context);

		android.content.SharedPreferences.Editor shareDataName = shareData
				.edit();

		shareDataName.putBoolean(Key, Value);

		// Unlike the other put helpers, the commit result is discarded.
		shareDataName.commit();
	}

	/**
	 * get SharedData Value
	 */
	public static final int getIntValue(Context context, String Key) {

		SharedPreferences shareData = getSharedPreference(context);

		// Returns 0 for a missing key.
		int value = shareData.getInt(Key, 0);

		return value;
	}

	/**
	 * get SharedData Value
	 */
	public static final String getStringValue(Context context, String Key) {

		SharedPreferences shareData = getSharedPreference(context);

		// Returns "0" for a missing key, unlike getValue, which returns "".
		String value = shareData.getString(Key, "0");

		return value;
	}

	/**
	 * get SharedData Value
	 */
	public static final long getLongValue(Context context, String Key,
			long defValue) {

		SharedPreferences shareData = getSharedPreference(context);

		long value = shareData.getLong(Key, defValue);

		return value;

	}

	/**
	 * save Value
	 */
	public static final boolean putLongValue(Context context, String Key,
			Long time) {
		SharedPreferences share = getSharedPreference(context);
		android.content.SharedPreferences.Editor editor = share.edit();
		// The Long is unboxed here, so a null time throws NullPointerException.
		editor.putLong(Key, time);
		return editor.commit();
	}

	/**
	 * save AccessToken Value
	 */
	public static final boolean putTokenValue(Context context, String Key,
			String token) {
		SharedPreferences share = getSharedPreference(context);
		android.content.SharedPreferences.Editor editor = share.edit();
		editor.putString(Key, token);
		return editor.commit();
	}

	/**
	 * 判断key值是否存在
	 */
	public static final Boolean hasValue(Context context, String Key) {
		SharedPreferences shareData = getSharedPreference(context);
		return shareData.contains(Key);

	}

	/**
	 * save Value
	 */
	public static final boolean putValue(Context context, String Key,
			String CardNo) {
		// null is stored as "", so getValue cannot tell a stored null from an empty string, while
		// hasValue still reports the key as present.
		if (CardNo == null)
			CardNo = "";
		SharedPreferences share = getSharedPreference(context);
		android.content.SharedPreferences.Editor editor = share.edit();
		editor.putString(Key, CardNo);
		return editor.commit();
	}

	/**
	 * put Int Value
	 */
	public static final boolean putIntValue(Context context, String Key, int age) {
		SharedPreferences share = getSharedPreference(context);
		android.content.SharedPreferences.Editor editor = share.edit();
		editor.putInt(Key, age);
		return editor.commit();

	}

	/**
	 * Strips a leading U+FEFF byte order mark so a JSON parser sees the text from its first real
	 * character; null is returned unchanged.
	 */
	public static String JSONTokener(String in) {
		// consume an optional byte order mark (BOM) if it exists
		if (in != null && in.startsWith("\ufeff")) {
			in = in.substring(1);
		}
		return in;
	}

	public static int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds non-negative results to the nearest pixel, e.g. 11
		// dp at density 1.5 gives 16.5 + 0.5 = 17.
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从px 的单位 转成为dp
	 */
	public static int px2dp(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Same rounding in reverse, e.g. 25 px at density 1.5 gives 16.67 + 0.5 = 17.17, truncated
		// to 17.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 获取sd卡根目录
	 */
	public static String getSDPath() {
		// Stays null when external storage is not mounted.
		String sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); // 判断sd卡是否存在

		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();// 获取跟目录
		}

		return sdDir;
	}

	/**
	 *将String 转化成 Date
	 */
	public static Date stringToDate(String date, String model) {
		// The pattern is interpreted in the default locale; a parse failure yields null, while an
		// invalid pattern throws IllegalArgumentException, which is not caught.
		SimpleDateFormat sdf = new SimpleDateFormat(model);
		Date date2 = null;
		try {
			date2 = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return date2;
	}
	
	/**
	 * 按model解析时间并格式化为 "yyyy-MM-dd"
	 * */
	public static String fatToDate1(String date, String model) {
		
		SimpleDateFormat sdf = new SimpleDateFormat(model);
		
		Date date2 = null;
		try {
			date2 = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// An unparseable input is returned as given, so callers receive either the reformatted
		// date or the original text.
		if (date2 == null) {
			return date;
		}
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		
		String res = formatter.format(date2);
		
		return res;
	}
	
	/**
	 * 按model解析时间并格式化为 "yyyy/MM/dd"
	 * */
	public static String fatToDate2(String date, String model) {
		
		SimpleDateFormat sdf = new SimpleDateFormat(model);
		
		Date date2 = null;
		try {
			date2 = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		if (date2 == null) {
			return date;
		}
		// Same flow as fatToDate1, except the output uses slashes.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
		
		String res = formatter.format(date2);
		
		return res;
	}

}
