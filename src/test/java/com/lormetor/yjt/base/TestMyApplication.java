/*
 * Rewrites, by reflection, the once-per-JVM static fields the app reads, so each new application
 * starts from its own state before MyApplication's own startup runs.
 */
package com.lormetor.yjt.base;

import com.lormetor.yjt.Screens;
import com.lormetor.yjt.net.ApiClient;
import com.lormetor.yjt.net.cookie.CookieJarImpl;
import com.lormetor.yjt.net.cookie.store.CookieStore;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Robolectric uses this in place of MyApplication: the backend stand-in and the settings that point the app at it
 * are in place before the app builds its HTTP client.
 */
public class TestMyApplication extends MyApplication {
    static {
        // Called for its side effect only: Screens and its server load when this class
        // initializes, before any instance exists.
        Screens.SERVER.url();
    }

    /**
     * Each test gets a new application, as a new process would, but some state lives once per JVM: ApiClient's
     * cookie jar is pointed at this test's cookie store, EventBus starts anew (Robolectric keeps the screens of
     * earlier tests alive, still subscribed), and so does ButterKnife's tap debounce.
     */
    @Override
    public void onCreate() {
        try {
            Field instance = MyApplication.class.getDeclaredField("instance");
            instance.setAccessible(true);
            // Set before super.onCreate so code run from there gets this application, not the
            // previous one.
            instance.set(null, this);
            Field client = ApiClient.class.getDeclaredField("httpClient");
            Field retrofit = ApiClient.class.getDeclaredField("retrofit");
            client.setAccessible(true);
            retrofit.setAccessible(true);
            OkHttpClient httpClient = ApiClient.getHttpClient().newBuilder().cookieJar(new CookieJarImpl(new CookieStore(this))).build();
            client.set(null, httpClient);
            // Retrofit keeps its own client, so it is rebuilt too; otherwise its calls would keep
            // the old cookie jar.
            retrofit.set(null, ((Retrofit) retrofit.get(null)).newBuilder().client(httpClient).build());
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // ButterKnife's static tap debounce: a test that ended right after a tap would leave it off
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.set(null, true);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field stops the run here instead of leaving earlier state in
            // place.
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
