package com.dorvetix.fengs;

import com.bumptech.glide.Glide;
import com.squareup.picasso.PicassoProvider;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;

import stubserver.StubServer;

/**
 * The Application under Robolectric (it picks Test + the manifest's application class): points the
 * app at the stand-in server before anything runs. The server address comes from the system
 * property fengs.server.url; without it, one stand-in server is started in this JVM.
 */
public class TestQApp extends QApp {

    @Override
    public void onCreate() {
        String url = serverUrl();
        Const.Url.APP_SERVER_URL = url;
        Const.Url.APP_SECURE_URL = url;
        super.onCreate();
        // what the system does on a device and Robolectric leaves out: create the manifest's Picasso provider
        Robolectric.setupContentProvider(PicassoProvider.class);
        // ButterKnife drops clicks until a main-looper task turns them back on; a test that ended
        // before that task ran would leave the next test's clicks dropped
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        // a fresh default EventBus: screens of earlier tests stay subscribed to the old one
        setStatic(EventBus.class, "defaultInstance", null);
        // Glide starts once per JVM sandbox: here, while this test's package is installed, rather than
        // on first use, which may be a late reply of an earlier test (a failed start breaks Glide for good)
        Glide.get(this);
    }

    private static void setStatic(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized String serverUrl() {
        String url = System.getProperty("fengs.server.url");
        if (url == null) {
            try {
                url = StubServer.start(0, new File(System.getProperty("stub.data.dir", "stubs/server/data"))).baseUrl();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("fengs.server.url", url);
        }
        return url;
    }
}
