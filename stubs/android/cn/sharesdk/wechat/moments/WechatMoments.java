/*
 * Stand-in for Mob's ShareSDK WeChat moments platform (not served by any registry): only its NAME,
 * which ShareSDK.getPlatform takes.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {

    public static final String NAME = WechatMoments.class.getSimpleName();
}
