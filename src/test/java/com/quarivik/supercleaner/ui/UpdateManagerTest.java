/*
 * Robolectric tests of the update check and the APK download against a local HttpServer on a free
 * port of 127.0.0.1. check serves a JSON body, or stops the server first so nothing listens. It
 * runs checkForUpdate, idles the main looper and returns the callback's available flag, URL and
 * version code in that order. The download test aims at a port with no listener and waits up to
 * about five seconds for the result callback.
 */
package com.quarivik.supercleaner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.Looper;

import com.oh.app.R;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The update check asks the update server set in update_server_url (this machine here) and offers a newer build.
 * The test server takes a free port, and the setting is pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    /** Points update_server_url at the given port of this machine. */
    private static void pointSettingAt(int port) {
        // The running context supplies the assets, display metrics and configuration reused by the
        // wrapping Resources.
        AppContext app = AppContext.context;
        Resources res = app.getResources();
        // Only update_server_url is overridden; every other string id falls through to the real
        // resources.
        Resources pointed = new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == R.string.update_server_url ? "http://127.0.0.1:" + port + "/update.json" : super.getString(id);
            }
        };
        new AppContext() {
            {
                // attachBaseContext gives the new context the running application as its base, so
                // apart from getResources its calls go to that application.
                attachBaseContext(app);
            }

            @Override
            public Resources getResources() {
                return pointed;
            }
        };
    }

    /** Serves the given answer (none: nothing listens) where update_server_url points, runs one check, returns what the callback got. */
    private static List<Object> check(String answer) throws Exception {
        // Port 0 asks the system for any free port; the chosen one is read back from the bound
        // address before the setting is pointed at it.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pointSettingAt(server.getAddress().getPort());
        server.createContext("/update.json", exchange -> {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Stopping right after start leaves the port with nothing listening, which is the
        // no-server case.
        if (answer == null) {
            server.stop(0);
        }
        // The callback's values land here either during checkForUpdate or when the main looper is
        // idled below; the tests index into the list directly, so they assume the values have
        // arrived.
        List<Object> got = new ArrayList<>();
        try {
            UpdateManager.checkForUpdate((available, url, apkFile, versionCode, versionName) -> {
                got.add(available);
                got.add(url);
                got.add(versionCode);
            });
        } finally {
            // Stopped in finally, so a check that throws does not leave the port bound.
            server.stop(0);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return got;
    }

    @Test
    public void offersANewerBuild() throws Exception {
        // The server's versionCode 7 is above the build under test, so the check reports available
        // and passes on the download URL and the code.
        List<Object> got = check("{\"versionCode\": 7, \"versionName\": \"1.7\", \"apkDownloadUrl\": \"http://127.0.0.1/app.apk\"}");
        assertTrue((Boolean) got.get(0));
        assertEquals("http://127.0.0.1/app.apk", got.get(1));
        assertEquals(7, got.get(2));
    }

    @Test
    public void offersNothingForTheSameBuildOrWithNoServer() throws Exception {
        // versionCode 1 is treated as the build under test, so nothing is offered. An unreachable
        // server also has to report false rather than throw.
        assertFalse((Boolean) check("{\"versionCode\": 1, \"versionName\": \"1.0\"}").get(0));
        assertFalse((Boolean) check(null).get(0));
    }

    @Test
    public void aDownloadThatCannotConnectReportsTheFailure() throws Exception {
        // Starting and then stopping a server yields a port number on which nothing listens, so
        // the download's connection is refused.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        int port = server.getAddress().getPort();
        server.start();
        server.stop(0);
        // The list is thread-safe because the callback may run off the test thread while the loop
        // below reads it.
        List<Object> got = new CopyOnWriteArrayList<>();
        // resultCallback is reached through the class, so it stays set for any later download in
        // the same JVM.
        UpdateManager.resultCallback = (ok, message) -> got.add(ok);
        UpdateManager.instance.downloadApk("http://127.0.0.1:" + port + "/app.apk",
                new File(AppContext.context.getCacheDir(), "app.apk"), 7, "1.7");
        // Up to 500 rounds of 10 ms, about five seconds, idling the main looper each round in case
        // the result is posted there.
        for (int i = 0; i < 500 && got.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A single false entry: the refused connection must be reported as one failure and nothing
        // else.
        assertEquals(List.of(false), got);
    }
}
