/*
 * Launches LaunchActivity with a session already saved by storeSession and checks where the
 * routing lands in three cases: a refresh the cloud grants, a refresh it refuses, and a cloud that
 * no longer answers. Before each test the protocol is marked read, so no dialog appears. The
 * shadow ConnectivityManager also reports an internet-capable active network, so the launch sees
 * the device as online. The first test also reads the day's log file to check which source
 * location the launch's log line records.
 */
package com.talterix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.cyrolor.basic.log.FilePathManager;
import com.cyrolor.data.model.AuthBean;
import com.talterix.app.CloudTest;
import com.talterix.app.ui.account.OnlyEmailLoginActivity;
import com.talterix.app.ui.main.MainActivity;
import com.talterix.app.utils.PermissionPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.storage.AppPrefs;
import app.storage.UserInfoStore;

/** Launch with a stored session: the refresh and user check decide between main and login. */
@RunWith(RobolectricTestRunner.class)
public class LaunchSessionTest extends CloudTest {

    @Before
    public void protocolAcceptedAndOnline() {
        // Without this the launch would stop on the protocol dialog, as LaunchActivityTest shows,
        // instead of checking the session.
        PermissionPrefs.setProtocolRead(true);
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Attaches the INTERNET capability to the active network's NetworkCapabilities, which is
        // what a connectivity check through that API reads.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
    }

    @Test
    public void renewedSessionOfAValidUserOpensMain() {
        storeSession();
        // Clears only the login flag and keeps the tokens, so finding the flag set again after
        // reaching MainActivity shows that the launch itself restored it after the refresh.
        AppPrefs.INSTANCE.setLogin(false);
        Robolectric.buildActivity(LaunchActivity.class).setup();
        awaitStarted(MainActivity.class);
        assertTrue(AppPrefs.INSTANCE.isLoggedIn());
        assertEquals(EMAIL, UserInfoStore.INSTANCE.getUserInfo().getEmail());
        // The log file sits under the log path and is named after the current day in yyyy-MM-dd
        // form, with a .log suffix.
        File log = new File(FilePathManager.getInstance().getLogPath(),
                new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()) + ".log");
        // Writing the log can lag the screen change, so the file is polled until it holds a
        // LaunchActivity.kt source tag; a read error only means the file is not written yet and
        // keeps the poll going.
        String saved = await(() -> {
            try {
                String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
                return text.contains("[(LaunchActivity.kt:") ? text : null;
            } catch (IOException e) {
                return null;
            }
        });
        // The recorded caller must be the Kotlin activity and never the logging helper; the whole
        // log text is passed as the failure message.
        assertFalse(saved, saved.contains("LogUtil.java"));
    }

    @Test
    public void refreshTheServerRefusesClearsTheSessionAndOpensLogin() {
        storeSession();
        AppPrefs.INSTANCE.setRefreshToken("a-token-the-cloud-never-issued");
        Robolectric.buildActivity(LaunchActivity.class).setup();
        awaitStarted(OnlyEmailLoginActivity.class);
        assertEquals("", AppPrefs.INSTANCE.getRefreshToken());
        assertFalse(AppPrefs.INSTANCE.isLoggedIn());
        assertNull(UserInfoStore.INSTANCE.getUserInfo());
    }

    @Test
    public void unreachableCloudKeepsTheSessionAndOpensMain() {
        AuthBean session = storeSession();
        cloud.stop();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        awaitStarted(MainActivity.class);
        assertEquals(session.getRefreshToken(), AppPrefs.INSTANCE.getRefreshToken());
        assertTrue(AppPrefs.INSTANCE.isLoggedIn());
    }
}
