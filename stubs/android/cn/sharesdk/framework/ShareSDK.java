/*
 * Stand-in for Mob's ShareSDK (not served by any registry; the share service is an outside
 * service that is not rebuilt): hands out stand-in Platforms whose share() reports an error.
 */
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
