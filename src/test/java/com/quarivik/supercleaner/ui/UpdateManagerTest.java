package com.quarivik.supercleaner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The update check asks the update server set in update_server_url (this machine here) and offers a newer build. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    /** Serves the given answer where update_server_url points, runs one check and returns what the callback got. */
    private static List<Object> check(String answer) throws Exception {
        HttpServer server = null;
        if (answer != null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18091), 0);
            server.createContext("/update.json", exchange -> {
                byte[] body = answer.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
        }
        List<Object> got = new ArrayList<>();
        try {
            UpdateManager.checkForUpdate((available, url, apkFile, versionCode, versionName) -> {
                got.add(available);
                got.add(url);
                got.add(versionCode);
            });
        } finally {
            if (server != null) {
                server.stop(0);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return got;
    }

    @Test
    public void offersANewerBuild() throws Exception {
        List<Object> got = check("{\"versionCode\": 7, \"versionName\": \"1.7\", \"apkDownloadUrl\": \"http://127.0.0.1:18091/app.apk\"}");
        assertTrue((Boolean) got.get(0));
        assertEquals("http://127.0.0.1:18091/app.apk", got.get(1));
        assertEquals(7, got.get(2));
    }

    @Test
    public void offersNothingForTheSameBuildOrWithNoServer() throws Exception {
        assertFalse((Boolean) check("{\"versionCode\": 1, \"versionName\": \"1.0\"}").get(0));
        assertFalse((Boolean) check(null).get(0));
    }
}
