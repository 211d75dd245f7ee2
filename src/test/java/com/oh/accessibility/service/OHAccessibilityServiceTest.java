/*
 * Tests how the accessibility service passes its events on, under Robolectric. One test puts two
 * recording listeners into the service's static listener map and checks what each receives across
 * create, one event and destroy. The other checks that the controller's event handler gets the
 * events in order. Because the static map outlives each test, tearDown empties it.
 */
package com.oh.accessibility.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Handler;
import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;

import com.quarivik.supercleaner.ui.AccessibilityController;
import com.quarivik.supercleaner.ui.HandlerHolder;
import com.quarivik.supercleaner.ui.IAccessibilityListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OHAccessibilityServiceTest {

    /** Records what the service hands on. */
    static final class Recorder extends IAccessibilityListener.Stub {
        /**
         * Each callback adds one string, so the list shows the order of the calls. onInterrupt is
         * recorded as "connected".
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onAccessibilityEvent(AccessibilityEvent event) {
            calls.add("event " + event.getEventType() + " " + event.getPackageName());
        }

        @Override
        public void onResult(int code, String message) {
            calls.add("result " + code);
        }

        @Override
        public void onInterrupt() {
            calls.add("connected");
        }
    }

    @After
    public void tearDown() {
        // listeners is static and shared by all tests, so entries left here would receive later
        // tests' calls.
        OHAccessibilityService.listeners.clear();
    }

    @Test
    public void handsEachEventToEveryRegisteredListenerOnItsHandler() {
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        // Both listeners are registered before the service is created, so every call the service
        // makes from creation on can reach them.
        OHAccessibilityService.listeners.put(1, new HandlerHolder<>(first, new Handler(Looper.getMainLooper())));
        // a listener registered without a handler of its own is called on the main thread
        OHAccessibilityService.listeners.put(2, new HandlerHolder<>(second, null));

        ServiceController<OHAccessibilityService> controller = Robolectric.buildService(OHAccessibilityService.class).create();
        // Creating the service sets the static instance to it; destroy clears it again below.
        assertSame(controller.get(), OHAccessibilityService.instance);

        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName("com.android.settings");
        controller.get().onAccessibilityEvent(event);
        // Runs the calls posted to the main looper, both for the listener with its own handler and
        // for the one without.
        ShadowLooper.idleMainLooper();

        controller.destroy();
        ShadowLooper.idleMainLooper();
        assertNull(OHAccessibilityService.instance);

        // Both listeners expect the same sequence: the onInterrupt entry, then the event
        // (TYPE_WINDOW_STATE_CHANGED has the value 32, followed by the package name), then result
        // code 2 after destroy.
        List<String> expected = List.of("connected", "event 32 com.android.settings", "result 2");
        assertEquals(expected, first.calls);
        assertEquals(expected, second.calls);
    }

    @Test
    public void theControllerGetsTheServicesEventsThroughItsRegistration() {
        List<String> handled = new ArrayList<>();
        // Replaces the handler of the singleton controller with one that records package names, so
        // it applies to the service set up next.
        AccessibilityController.getInstance().eventHandler = event -> handled.add(event.getPackageName().toString());
        OHAccessibilityService service = Robolectric.setupService(OHAccessibilityService.class);

        for (String app : List.of("com.example.mail", "com.example.maps")) {
            AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
            event.setPackageName(app);
            service.onAccessibilityEvent(event);
            // Idles after each event so any posted delivery runs before the next event, which
            // keeps mail ahead of maps in the list.
            ShadowLooper.idleMainLooper();
        }
        assertEquals(List.of("com.example.mail", "com.example.maps"), handled);
    }
}
