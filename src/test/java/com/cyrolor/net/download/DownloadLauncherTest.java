/*
 * Runs the download launcher and service end to end under Robolectric, against an HTTP server on
 * the loopback interface. Each test enqueues a download through enqueue, which starts the service
 * by hand and turns the result callback into a future. The tests then check the returned file and
 * its bytes, the failure result for a missing path, and that cancel ends a download the server is
 * holding open. Two latches coordinate the stalled response with the test thread.
 */
package com.cyrolor.net.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** DownloadLauncher → DownloadService against files served on loopback by an in-test server. */
@RunWith(RobolectricTestRunner.class)
public class DownloadLauncherTest {
    private static final byte[] FIRMWARE = "firmware adapter 1.0.2".getBytes(StandardCharsets.UTF_8);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private final CountDownLatch slowStarted = new CountDownLatch(1);
    private final CountDownLatch slowRelease = new CountDownLatch(1);

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, which enqueue reads back to build the URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/fw.bin", exchange -> {
            exchange.sendResponseHeaders(200, FIRMWARE.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(FIRMWARE);
            }
        });
        // Sends the first kilobyte of a megabyte, then waits longer than a test waits for its outcome.
        server.createContext("/slow.bin", exchange -> {
            // Announces 1 << 20 bytes but writes only 1024, so the client sees an unfinished body
            // and keeps reading.
            exchange.sendResponseHeaders(200, 1 << 20);
            OutputStream out = exchange.getResponseBody();
            out.write(new byte[1024]);
            out.flush();
            // The test learns the download is under way only after the first bytes are flushed, so
            // cancel acts on a running transfer.
            slowStarted.countDown();
            try {
                slowRelease.await(60, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            exchange.close();
        });
        // A cached pool lets the slow handler block on its latch without stopping other requests
        // from being served.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    @After
    public void stop() {
        // Releases a slow handler that is still waiting before the server stops, so its thread
        // does not sit out the full 60 seconds.
        slowRelease.countDown();
        server.stop(0);
    }

    /** The callback's outcome: the file on success, null on failure. */
    private CompletableFuture<File> enqueue(String path, File target) {
        CompletableFuture<File> outcome = new CompletableFuture<>();
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + path;
        // Completing a future from the callback lets each test wait for the outcome with a
        // timeout; null stands for onFailure.
        DownloadLauncher.enqueue(app, url, target.getPath(), new DownloadService.DownloadResultCallback() {
            @Override
            public void onSuccess(File file) {
                outcome.complete(file);
            }

            @Override
            public void onFailure() {
                outcome.complete(null);
            }
        });
        // What Android does with the started intent.
        Robolectric.buildService(DownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        return outcome;
    }

    @Test
    public void servedFileIsWrittenToTheTargetPath() throws Exception {
        File target = new File(folder.getRoot(), "fw.bin");
        assertEquals(target, enqueue("/fw.bin", target).get(10, TimeUnit.SECONDS));
        assertArrayEquals(FIRMWARE, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void missingFileReportsFailure() throws Exception {
        File target = new File(folder.getRoot(), "none.bin");
        assertNull(enqueue("/none.bin", target).get(10, TimeUnit.SECONDS));
        // A failed download must leave no file at the target path.
        assertFalse(target.exists());
    }

    @Test
    public void cancelStopsARunningDownload() throws Exception {
        File target = new File(folder.getRoot(), "slow.bin");
        CompletableFuture<File> outcome = enqueue("/slow.bin", target);
        assertTrue(slowStarted.await(10, TimeUnit.SECONDS));
        DownloadLauncher.cancel();
        assertNull(outcome.get(10, TimeUnit.SECONDS));
        assertFalse(target.exists());
    }
}
