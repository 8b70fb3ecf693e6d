package com.lormetor.yjt.base;

import com.lormetor.yjt.Screens;

import org.greenrobot.eventbus.EventBus;

/**
 * Robolectric uses this in place of MyApplication: the backend stand-in and the settings that point the app at it
 * are in place before the app builds its HTTP client.
 */
public class TestMyApplication extends MyApplication {
    static {
        Screens.SERVER.url();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Robolectric keeps the screens of earlier tests in the process, still subscribed to the process-wide EventBus:
        // each test (a new application) starts with a new one, as a new process would
        try {
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
