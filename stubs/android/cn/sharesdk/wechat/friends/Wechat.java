/*
 * Stand-in for Mob's ShareSDK WeChat friends platform (not served by any registry): only its NAME,
 * which ShareSDK.getPlatform takes.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = Wechat.class.getSimpleName();
}
