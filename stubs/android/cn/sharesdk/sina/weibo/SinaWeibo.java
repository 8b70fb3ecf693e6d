/*
 * Stand-in for Mob's ShareSDK Sina Weibo platform (not served by any registry): only its NAME,
 * which ShareSDK.getPlatform takes.
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {

    public static final String NAME = SinaWeibo.class.getSimpleName();
}
