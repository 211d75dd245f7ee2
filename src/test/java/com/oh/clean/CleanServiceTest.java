/*
 * Plants one 64-byte APK and a text file in the Download folder of external storage, binds
 * CleanService through Robolectric and wraps the binder as the AIDL interface. It then registers a
 * callback as a state listener and waits on that callback's latch, which only onError opens. After
 * that it checks that exactly the APK came back, with its path in typeName and its size in bytes
 * in fileCount. The test makes no call after addStateListener, so it expects the report to follow
 * from registering the listener alone.
 */
package com.oh.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.oh.clean.data.CleanError;
import com.oh.clean.data.FileTypeInfo;
import com.quarivik.supercleaner.ui.FileTypeCallback;
import com.quarivik.supercleaner.ui.RemoteCleanService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CleanServiceTest {

    /** A client's callback: what the service reports, and when it says the scan is over. */
    static final class Client extends FileTypeCallback.Stub {
        /**
         * A copy-on-write list lets the test thread read what the callback added without further
         * locking.
         */
        final List<FileTypeInfo> found = new CopyOnWriteArrayList<>();
        /**
         * A count of one: the first onError opens it, and the test treats onError as the
         * end-of-scan signal even when nothing failed.
         */
        final CountDownLatch ended = new CountDownLatch(1);

        @Override
        public void onFileFound(FileTypeInfo info) {
            found.add(info);
        }

        @Override
        public void onError(CleanError error) {
            ended.countDown();
        }
    }

    @Test
    public void aBoundClientAsksForAnApkScanAndGetsEachApkThenTheEnd() throws Exception {
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/old-game.apk");
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[64]);
        }
        // A non-APK file in the same folder, so a single result also shows that other files are
        // left out.
        new File(apk.getParentFile(), "notes.txt").createNewFile();

        IBinder binder = Robolectric.setupService(CleanService.class)
                .onBind(new Intent(RuntimeEnvironment.getApplication(), CleanService.class));
        RemoteCleanService service = RemoteCleanService.Stub.asInterface(binder);
        Client client = new Client();
        service.addStateListener(client);

        // Waits at most ten seconds; if the end signal never comes, this fails before the list is
        // looked at.
        assertTrue(client.ended.await(10, TimeUnit.SECONDS));
        assertEquals(1, client.found.size());
        assertEquals(apk.getPath(), client.found.get(0).typeName);
        // fileCount carries the size in bytes: the 64 bytes written come back as 64L.
        assertEquals(64L, client.found.get(0).fileCount);
    }
}
