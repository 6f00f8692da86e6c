package com.dorvetix.fengs;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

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
