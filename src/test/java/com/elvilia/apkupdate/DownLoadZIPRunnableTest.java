/*
 * Drives DownLoadZIPRunnable on a worker thread against Robolectric's DownloadManager shadow, then
 * checks that the ZIP ends up unpacked under BASE_PATH/<version>, that the version file is written
 * and what the Handler receives. The ApkUpdateManager singleton is rebuilt before each test so
 * BASE_PATH points at this run's files folder. Without a Handler, the runnable is expected to set
 * showUpdate in the zipAssets preferences.
 */
package com.elvilia.apkupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.huaweiads.Singletons;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DownLoadZIPRunnableTest {
    private Application context;
    private final List<Message> messages = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Reset first so getInstance takes this test's context; otherwise BASE_PATH from an
        // earlier test's context would remain.
        Singletons.reset(ApkUpdateManager.class, "apkUpdateManager");
        context = RuntimeEnvironment.getApplication();
        ApkUpdateManager.getInstance(context);
    }

    /** Runs the download on its own thread while the DownloadManager shadow plays it: running, paused, then successful. */
    private void download(Handler handler) throws Exception {
        Thread thread = new Thread(new DownLoadZIPRunnable(context, "https://updates.example/game/assets.zip", 5, handler));
        thread.start();
        ShadowDownloadManager downloads = shadowOf(context.getSystemService(DownloadManager.class));
        // The runnable enqueues its request on another thread, so the test polls until it appears.
        while (downloads.getRequestCount() == 0) {
            Thread.sleep(10);
        }
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(downloads.getRequestCount() - 1));
        // Each status is set and the main Looper idled until the handler has seen a message whose
        // what equals it; with no handler the loop condition is false at once, so only the status
        // is set.
        for (int status : new int[] {DownloadManager.STATUS_RUNNING, DownloadManager.STATUS_PAUSED}) {
            request.setStatus(status);
            while (handler != null && messages.stream().noneMatch(m -> m.what == status)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // The ZIP is written to the request's destination only now, just before success is
        // reported, with one folder entry and one file.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(request.getDestination().getPath()))) {
            zip.putNextEntry(new ZipEntry("assets/"));
            zip.putNextEntry(new ZipEntry("assets/level.txt"));
            zip.write("level 1".getBytes());
        }
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Waits up to 10 s for the runnable to finish; the idle after it delivers any messages it
        // posted.
        thread.join(10000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadIsUnpackedRecordedAndReported() throws Exception {
        download(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(Message.obtain(msg));
            }
        });

        File version = new File(ApkUpdateManager.BASE_PATH, "5");
        assertEquals("level 1", new String(Files.readAllBytes(new File(version, "assets/level.txt").toPath())));
        assertEquals("5", new String(Files.readAllBytes(new File(ApkUpdateManager.BASE_PATH, "version").toPath())));

        // Success is expected second to last, with obj the path of an existing file, followed by
        // one final message.
        Message successful = messages.get(messages.size() - 2);
        assertEquals(DownloadManager.STATUS_SUCCESSFUL, successful.what);
        assertTrue(new File((String) successful.obj).exists());
        assertEquals(68434, messages.get(messages.size() - 1).what);
    }

    @Test
    public void downloadWithoutHandlerSetsShowUpdate() throws Exception {
        download(null);
        assertTrue(context.getSharedPreferences("zipAssets", 0).getBoolean("showUpdate", false));
    }
}
