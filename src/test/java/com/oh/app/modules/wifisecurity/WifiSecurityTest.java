package com.oh.app.modules.wifisecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.donepage.DonePageUtils;
import com.quarivik.supercleaner.ui.ScanResultItem;
import com.quarivik.supercleaner.ui.WifiNetworkUtils;
import com.sun.net.httpserver.HttpServer;

import com.quarivik.supercleaner.ui.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// Until OptApplication compiles, the app runs on its base class, which keeps the application reachable.
@Config(application = AppContext.class)
public class WifiSecurityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void makerTableNamesDevicesByAddressPrefix() {
        assertEquals("Raspberry Pi", WifiNetworkUtils.INSTANCE.lookupManufacturer("b8:27:eb:12:34:56"));
        assertEquals("", WifiNetworkUtils.INSTANCE.lookupManufacturer("02:00:00:12:34:56"));
        assertEquals("", WifiNetworkUtils.INSTANCE.lookupManufacturer("b8:27"));
    }

    @Test
    public void detailListsTheDevicesFoundWithTheirMakers() {
        WifiNetworkUtils.scanResults.clear();
        WifiNetworkUtils.scanResults.add(new ScanResultItem("192.168.1.23", "B8:27:EB:12:34:56",
                WifiNetworkUtils.INSTANCE.lookupManufacturer("b8:27:eb:12:34:56"), ""));

        WifiSecurityDetailActivity activity = Robolectric.buildActivity(WifiSecurityDetailActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(1080, 4000);
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), texts);
        }
        assertTrue(texts.toString(), texts.contains("Raspberry Pi"));
        assertTrue(texts.toString(), texts.contains("192.168.1.23"));
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void speedTestDownloadsFromTheConfiguredServerAndShowsTheSpeed() throws Exception {
        URL url = new URL(app.getResources().getStringArray(R.array.wifi_speed_test_urls)[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
        byte[] chunk = new byte[64 * 1024];
        server.createContext(url.getPath(), exchange -> {
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = 0; i < 200; i++) {
                    out.write(chunk);
                }
            } catch (java.io.IOException ignored) {
            }
        });
        server.start();
        try {
            Robolectric.buildActivity(WifiSecurityTestSpeedActivity.class).setup();
            Intent next = null;
            for (int i = 0; i < 200 && next == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(app).getNextStartedActivity();
            }
            assertNotNull(next);
            DonePageUtils.DoneParam result = next.getParcelableExtra(DonePageUtils.paramExtraKey);
            assertTrue(result.netDownloadSpeed > 0);
        } finally {
            server.stop(0);
        }
    }
}
