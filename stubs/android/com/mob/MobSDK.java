/*
 * Stand-in for Mob's MobSDK (Mob's SDK is not served by any registry; the share service is an
 * outside service that is not rebuilt): init does nothing, as there is no share service here.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
        // nothing to set up: the stand-in ShareSDK has no share client to talk to
    }
}
