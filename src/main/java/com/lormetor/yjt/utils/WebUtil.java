/*
 * Groups web helpers: decoding a Base64 data URL into a Bitmap, finding the device's IPv4 address
 * on the active network, and copying the stored PHPSESSID cookie into the WebView cookie manager.
 * getIpAddress picks a lookup by connection type. On Wi-Fi it reads the address from WifiManager;
 * otherwise it scans the network interfaces for the first non-loopback IPv4 address. syncCookies
 * clears the WebView cookies before writing the session cookie for the URL kept in preferences
 * under h5PayUrl.
 */
package com.lormetor.yjt.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.lormetor.yjt.net.cookie.store.CookieStore;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

import okhttp3.Cookie;

public class WebUtil {

	/**
	 * 解析base64格式的图片
	 */

	public static Bitmap decodeBase64Bitmap(String base64Url) {
		Bitmap bitmap = null;
		try {
			// Keeps only the text after the first comma, as in a "data:image/png;base64," prefix.
			// Any failure, including a string with no comma, is caught and gives null;
			// BitmapFactory also returns null for bytes it cannot decode.
			String base64 = base64Url.split(",")[1];
			byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
			bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 判断当前连接的网络，
	 * 
	 * 分为移动网络，wifi，以太网
	 * 
	 * 并且获取当前网络的ip地址
	 */
	public static String getIpAddress(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active or connected network the method returns null, and it also returns null
		// for any connection type not handled below.
		if (info != null && info.isConnected()) {
			if (info.getType() == ConnectivityManager.TYPE_MOBILE) {// 当前使用2G/3G/4G网络
				try {
					// Returns the first non-loopback IPv4 address across all interfaces; if none
					// is found, the loops fall through to the final null.
					for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
							.hasMoreElements();) {
						NetworkInterface intf = en.nextElement();
						for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
								.hasMoreElements();) {
							InetAddress inetAddress = enumIpAddr.nextElement();
							if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
								return inetAddress.getHostAddress();
							}
						}
					}
				} catch (SocketException e) {
					e.printStackTrace();
				}

			} else if (info.getType() == ConnectivityManager.TYPE_WIFI) {// 当前使用无线网络
				WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				// WifiManager gives the address as an int with the first octet in the lowest byte,
				// hence the conversion below.
				return intToIpString(wifiInfo.getIpAddress());
			} else if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
				return getLocalIpAddress();
			}
		} else {
			return null;
		}

		return null;
	}

	/**
	 * 将得到的int类型的IP转换为String类型
	 */
	private static String intToIpString(int ip) {
		StringBuffer sb = new StringBuffer();
		// Reads the bytes from lowest to highest; e.g. 0x0101A8C0 becomes 192.168.1.1.
		sb.append(String.valueOf(ip & 0xff)).append(".");
		sb.append(String.valueOf(ip >> 8 & 0xff)).append(".");
		sb.append(String.valueOf(ip >> 16 & 0xff)).append(".");
		sb.append(String.valueOf(ip >> 24 & 0xff));
		return sb.toString();
	}

	/**
	 * 获取以太网ip地址
	 */
	private static String getLocalIpAddress() {
		String ip = "0.0.0.0";
		try {
			Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
			while (en.hasMoreElements()) {
				NetworkInterface intf = en.nextElement();
				Enumeration<InetAddress> enumIpAddress = intf.getInetAddresses();
				while (enumIpAddress.hasMoreElements()) {
					InetAddress inetAddress = enumIpAddress.nextElement();
					if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException ex) {

		}
		return ip;
	}

	/**
	 * 同步cookie
	 */

	public static void syncCookies(Context context) {
		String url = SpUtils.getString(context, "h5PayUrl");

		// createInstance must run before CookieSyncManager.getInstance() is called for the sync at
		// the end.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// Both calls clear the existing WebView cookies before the stored cookie is copied in
		// below.
		cookieManager.removeSessionCookie();
		cookieManager.removeAllCookie();

		CookieStore cookieStore = new CookieStore(context);
		List<Cookie> cookies = cookieStore.getCookies();
		LogUtils.d("cookies.size() = " + cookies.size());
		for (Cookie cook : cookies) {
			LogUtils.d(cook.name());
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < cookies.size(); i++) {
			Cookie cookie = cookies.get(i);
			String name = cookie.name();
			String value = cookie.value();
			// Only the PHPSESSID cookie is copied: its name=value pair, domain and path are built
			// into one cookie string and set for the h5PayUrl address.
			if ("PHPSESSID".equals(name)) {
				if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
					sb.append(name + "=");
					sb.append(value + ";");
				}
				String domain = cookie.domain();
				sb.append("domain =");
				sb.append(domain + ";");
				String path = cookie.path();
				sb.append("path =");
				sb.append(path + ";");
				LogUtils.e("cookie " + name + " domain =" + domain + ";path =" + path + ";");
				cookieManager.setCookie(url, sb.toString());
			}
		}

		// Flushes the cookie changes so the WebView can see them.
		CookieSyncManager.getInstance().sync();
		LogUtils.d("Sync结束=========");

	}

}
