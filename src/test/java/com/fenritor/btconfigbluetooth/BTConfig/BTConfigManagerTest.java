/*
 * Drives the Bluetooth configuration manager under Robolectric against a fake repeater advertised
 * on an enabled shadow adapter. Most tests first call connect, which scans, connects by name,
 * waits for the paired state and starts the receive thread. They then send one request and poll
 * the manager's state until the matching reply state arrives, and only then read results. One test
 * swaps the manager's BLE link for a stub whose connect blocks, to check that a second connect
 * request made during the first attempt still runs.
 */
package com.fenritor.btconfigbluetooth.BTConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import com.fenritor.btconfigbluetooth.BTBle.BleManager;
import model.ApInfo;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import repeater.FakeRepeater;

@RunWith(RobolectricTestRunner.class)
public class BTConfigManagerTest {
    private BTConfigManager manager;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        new FakeRepeater().advertise(app);
        manager = new BTConfigManager(new Handler(Looper.getMainLooper()), app);
    }

    @Test
    public void scanListsTheAdvertisingRepeater() {
        manager.startBTScan();
        // Scan callbacks are delivered through the main looper, so it is idled before the result
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<ApInfo> found = BTConfigManager.getBleScanResults();
        assertEquals(1, found.size());
        assertEquals(FakeRepeater.NAME, found.get(0).getSsid());
        assertEquals(FakeRepeater.RSSI, found.get(0).getRssi());
    }

    @Test
    public void connectingReachesPaired() throws InterruptedException {
        connect();
    }

    @Test
    public void wlanBandReportsTheRepeatersBands() throws InterruptedException {
        connect();
        manager.requestWlanBand();
        await(ConnectionStates.WLAN_BAND_REPLY);
        assertEquals(1, manager.getBandSupport2G());
        assertEquals(1, manager.getBandSupport5G());
        assertEquals(FakeRepeater.PRODUCT_TYPE, manager.getProductType());
    }

    @Test
    public void siteSurveysListEachBandsNetworksWithSignal() throws InterruptedException {
        connect();
        manager.startSiteSurvey2G();
        await(ConnectionStates.SCAN_2G_DONE);
        // Each network is compared as its name plus its signal in dBm, in survey order; index 0
        // asks for the 2.4G list and 1 for the 5G list.
        assertEquals(Arrays.asList("HomeNet -48", "Neighbour -81", "Garden Cafe -67"),
                describe(manager.getApScanResults(0)));
        manager.startSiteSurvey5G();
        await(ConnectionStates.SCAN_5G_DONE);
        assertEquals(Arrays.asList("HomeNet-5G -57"), describe(manager.getApScanResults(1)));
    }

    @Test
    public void apProfileJoinsOnlyWithTheRightPassword() throws InterruptedException {
        connect();
        // The first password is not the one the fake repeater accepts, so the status shows no
        // connection (0) and configure status 2; the second one joins, giving 1 and 1.
        ApInfo refused = configure("HomeNet", "lavender24");
        assertEquals(0, refused.getConnectStatus());
        assertEquals(2, refused.getConfigureStatus());
        ApInfo joined = configure("HomeNet", "lavender42");
        assertEquals("HomeNet", joined.getSsid());
        assertEquals(1, joined.getConnectStatus());
        assertEquals(1, joined.getConfigureStatus());
    }

    @Test
    public void aReconnectAskedWhileAnAttemptRunsIsMade() throws InterruptedException {
        CountDownLatch inFirstAttempt = new CountDownLatch(1);
        CountDownLatch endFirstAttempt = new CountDownLatch(1);
        AtomicInteger attempts = new AtomicInteger();
        // The stub counts calls and blocks only the first one until endFirstAttempt is released,
        // so the second connectRepeater arrives while an attempt is in progress; every attempt
        // returns false.
        manager.bleManager = new BleManager(RuntimeEnvironment.getApplication(), manager) {
            @Override
            public boolean connect(String ssid) {
                if (attempts.incrementAndGet() == 1) {
                    inFirstAttempt.countDown();
                    try {
                        endFirstAttempt.await();
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                }
                return false;
            }
        };
        manager.connectRepeater(FakeRepeater.NAME);
        assertTrue(inFirstAttempt.await(5, TimeUnit.SECONDS));
        manager.connectRepeater(FakeRepeater.NAME);
        endFirstAttempt.countDown();
        // Attempts run off the test thread, so the count is polled for up to five seconds instead
        // of being read once; two counted calls show the second request was not dropped.
        long deadline = System.currentTimeMillis() + 5000;
        while (attempts.get() < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(5);
        }
        assertEquals(2, attempts.get());
    }

    private void connect() throws InterruptedException {
        manager.startBTScan();
        shadowOf(Looper.getMainLooper()).idle();
        manager.connectRepeater(FakeRepeater.NAME);
        await(ConnectionStates.STATE_PAIRED);
        // The receive thread starts only after pairing and before any request is sent.
        manager.startReceiveThread();
    }

    /** Sends a WPA2 profile as a screen would build it, then reads the repeater's status. */
    private ApInfo configure(String ssid, String password) throws InterruptedException {
        byte[] name = ssid.getBytes(StandardCharsets.UTF_8);
        byte[] key = password.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream profile = new ByteArrayOutputStream();
        // The profile is length-prefixed: one byte of SSID length, the SSID bytes, encryption type
        // 3 (WPA2-PSK in ApInfo's table), one byte of key length, then the key; for HomeNet it
        // begins with 7.
        profile.write(name.length);
        profile.write(name, 0, name.length);
        profile.write(3);
        profile.write(key.length);
        profile.write(key, 0, key.length);
        manager.sendApProfile(profile.toByteArray());
        // Waits for the profile acknowledgement before asking for status, so the status reply
        // reflects the new profile.
        await(ConnectionStates.PROFILE_ACK);
        manager.checkRepeaterStatus();
        await(ConnectionStates.REPEATER_STATUS_DONE);
        return manager.getRepeaterStatus().get(0);
    }

    /** Lets the main looper deliver Bluetooth callbacks until the manager reaches state. */
    private void await(int state) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        // Fails with the current and the expected state once five seconds have passed.
        while (manager.getState() != state) {
            assertTrue("state " + manager.getState() + " instead of " + state,
                    System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    private static List<String> describe(List<ApInfo> networks) {
        List<String> out = new ArrayList<>();
        for (ApInfo network : networks) {
            out.add(network.getSsid() + " " + network.getRssi());
        }
        return out;
    }
}
