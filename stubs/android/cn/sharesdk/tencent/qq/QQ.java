/*
 * Stand-in for Mob's ShareSDK QQ platform (not served by any registry): only its NAME,
 * which ShareSDK.getPlatform takes.
 */
package cn.sharesdk.tencent.qq;

public class QQ {

    public static final String NAME = QQ.class.getSimpleName();
}
