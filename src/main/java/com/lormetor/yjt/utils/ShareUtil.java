/*
 * Shares a title, a link, some text and a local image through the ShareSDK framework to QQ, Sina
 * Weibo, WeChat chats and WeChat Moments. Each method looks up its platform by name, fills a
 * ShareParams object, attaches the caller's listener and then calls share. Results reach the
 * caller only through that listener.
 */
package com.lormetor.yjt.utils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareUtil {

	public static void shareToQq(String title, String titleUrl, String text, String imagePath,
			PlatformActionListener listener) {
		Platform platform = ShareSDK.getPlatform(QQ.NAME);
		Platform.ShareParams share = new Platform.ShareParams();
		share.setTitle(title);
		share.setTitleUrl(titleUrl);
		share.setText(text);
		share.setImagePath(imagePath);
		platform.setPlatformActionListener(listener);
		platform.share(share);
	}

	public static void shareToWeibo(String title, String titleUrl, String text, String imagePath,
			PlatformActionListener listener) {
		Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
		Platform.ShareParams share = new Platform.ShareParams();
		share.setTitle(title);
		share.setTitleUrl(titleUrl);
		// Weibo gets the link twice, once as the title link and once as the site link.
		share.setSiteUrl(titleUrl);
		share.setText(text);
		share.setImagePath(imagePath);
		platform.setPlatformActionListener(listener);
		platform.share(share);
	}

	public static void shareToWechat(String title, String titleUrl, String text, String imagePath,
			PlatformActionListener listener) {
		Platform platform = ShareSDK.getPlatform(Wechat.NAME);
		Platform.ShareParams share = new Platform.ShareParams();
		// WeChat shares are sent as web pages, and the link is passed through setUrl instead of
		// setTitleUrl.
		share.setShareType(Platform.SHARE_WEBPAGE);
		share.setTitle(title);
		share.setImagePath(imagePath);
		share.setUrl(titleUrl);
		share.setText(text);
		// The site label is a fixed string for every share and does not depend on the arguments.
		share.setSite("QQ空间标题");
		platform.setPlatformActionListener(listener);
		platform.share(share);
	}

	public static void shareToWechatMoments(String title, String titleUrl, String text, String imagePath,
			PlatformActionListener listener) {
		// Identical to shareToWechat except for the platform that is looked up.
		Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
		Platform.ShareParams share = new Platform.ShareParams();
		share.setShareType(Platform.SHARE_WEBPAGE);
		share.setTitle(title);
		share.setImagePath(imagePath);
		share.setUrl(titleUrl);
		share.setText(text);
		share.setSite("QQ空间标题");
		platform.setPlatformActionListener(listener);
		platform.share(share);
	}
}
