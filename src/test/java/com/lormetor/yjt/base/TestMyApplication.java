package com.lormetor.yjt.base;

import com.lormetor.yjt.Screens;

/**
 * Robolectric uses this in place of MyApplication: the backend stand-in and the settings that point the app at it
 * are in place before the app builds its HTTP client.
 */
public class TestMyApplication extends MyApplication {
    static {
        Screens.SERVER.url();
    }
}
