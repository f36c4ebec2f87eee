/*
 * Covers MainActivity for a signed-in account: the dashboard it shows, play/pause, the periodic
 * poll that refreshes the device or marks it missing, the More menu and the language switch. setUp
 * builds the screen for each test. tearDown destroys it and restores the default Locale saved when
 * the test object was made. Device state is changed in the cloud through SessionApi. The poll is
 * driven by advancing the main looper's clock by 60 seconds.
 */
package com.talterix.app.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.cyrolor.data.model.DeviceInfoBean;
import com.cyrolor.net.SessionApi;
import com.talterix.app.AppConfig;
import com.talterix.app.R;
import com.talterix.app.databinding.ActivityMainBinding;
import com.talterix.app.event.DeviceInfoManager;
import com.talterix.app.ui.device.DeviceMainActivity;
import com.talterix.app.ui.device.ScentBottlesManageActivity;
import com.talterix.app.ui.device.addDevice.AddDeviceMainActivity;
import com.talterix.app.ui.guide.GuideMainActivity;
import com.talterix.app.ui.other.AccountActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.model.DeviceInfoConfig;
import app.storage.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends SignedInTest {
    /**
     * Captured when the test instance is created, before any language switch, so tearDown can put
     * it back.
     */
    private final Locale locale = Locale.getDefault();
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        Locale.setDefault(locale);
    }

    private ActivityMainBinding shown() {
        ActivityMainBinding b = controller.get().binding;
        // Device content becomes visible once the dashboard is shown. The binding is returned only
        // after awaitRepliesHandled as well.
        awaitTrue(() -> b.ctlDeviceContent.getVisibility() == View.VISIBLE);
        awaitRepliesHandled();
        return b;
    }

    private Intent next() {
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    private static DeviceInfoBean dashboard() {
        return call(SessionApi::getDashboard);
    }

    @Test
    public void showsTheSeededDeviceAndAddDeviceForAnAccountWithout() {
        ActivityMainBinding b = shown();
        assertEquals("Lavender", b.tvBottleName.getText().toString());
        assertEquals("Calm lavender", b.tvBottleContent.getText().toString());
        assertEquals(80, b.progressPath.getProgress());
        assertEquals(45, b.progressCircular2.getProgress());
        assertEquals(0, b.progressCircular4.getProgress());
        assertEquals("Version 2.0.0.018", b.tvVersion.getText().toString());
        assertEquals(View.GONE, b.llAddDevice.getVisibility());
        b.ctlBottle.performClick();
        Intent bottles = next();
        assertEquals(ScentBottlesManageActivity.class.getName(), bottles.getComponent().getClassName());
        // The bottles screen receives the whole dashboard device, with its three scents, under
        // SCENT_KEY.
        assertEquals(3, ((DeviceInfoBean) bottles.getSerializableExtra("SCENT_KEY")).getScent().size());

        // After unregistering, refresh shows the add-device row and hides the device content as
        // INVISIBLE, not GONE.
        call(SessionApi::unregisterDevice);
        b.ivRefresh.performClick();
        awaitTrue(() -> b.llAddDevice.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, b.ctlDeviceContent.getVisibility());
        b.llAddDevice.performClick();
        Intent add = next();
        assertEquals(AddDeviceMainActivity.class.getName(), add.getComponent().getClassName());
        // Adding from the main screen starts in the adapter search mode.
        assertTrue(add.getBooleanExtra("SCAN_IS_ADAPTER", false));
    }

    @Test
    public void playPauseChangesTheDeviceInTheCloud() {
        ActivityMainBinding b = shown();
        assertEquals(View.VISIBLE, b.ivWebp.getVisibility());
        // Each tap changes the device's pause state in the cloud. The animation view follows, and
        // the dashboard is read back to confirm the cloud's state.
        b.ivPlaying.performClick();
        awaitTrue(() -> b.ivWebp.getVisibility() == View.INVISIBLE);
        assertTrue(dashboard().isPause());
        b.ivPlaying.performClick();
        awaitTrue(() -> b.ivWebp.getVisibility() == View.VISIBLE);
        assertFalse(dashboard().isPause());
    }

    @Test
    public void pollUpdatesTheScreenAndMarksAMissingDevice() throws IOException {
        ActivityMainBinding b = shown();
        List<DeviceInfoConfig> polls = new ArrayList<>();
        // polls::add records the DeviceInfoConfig values the manager passes to observers, so a
        // poll's result code can be read.
        DeviceInfoManager.Companion.getInstance().addObserver(polls::add);

        // Pausing directly in the cloud, not through the screen, means only the next poll can show
        // it. Idling 60 seconds makes that poll run.
        SignedInTest.<String>call(cb -> SessionApi.updateAdapterPause(true, cb));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        awaitTrue(() -> b.ivWebp.getVisibility() == View.INVISIBLE);

        // no reply from the cloud: the device stays
        String url = AppConfig.getInstance().serverUrl;
        noCloud();
        // Cleared so the first entry comes from a poll made while the server is cut.
        polls.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        awaitTrue(() -> !polls.isEmpty());
        // A failed request yields a negative code, and the device, its stored info and the
        // not-missing flag are all kept.
        assertTrue(polls.get(0).getCode() < 0);
        assertEquals(View.GONE, b.llAddDevice.getVisibility());
        assertNotNull(AppPrefs.INSTANCE.getDeviceInfo());
        assertFalse(DeviceInfoManager.Companion.isMissingInfo());

        // 3001, the account has no device any more: missing
        AppConfig.getInstance().serverUrl = url;
        call(SessionApi::unregisterDevice);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        awaitTrue(() -> b.llAddDevice.getVisibility() == View.VISIBLE);
        assertTrue(DeviceInfoManager.Companion.isMissingInfo());
        assertNull(AppPrefs.INSTANCE.getDeviceInfo());
    }

    @Test
    public void moreMenuRowsOpenTheirScreens() {
        MainActivity activity = controller.get();
        // rows and screens are parallel arrays: row i must open screen i.
        int[] rows = {R.id.ctl_user, R.id.ctl_devices, R.id.ctl_guide, R.id.ctl_about};
        Class<?>[] screens = {AccountActivity.class, DeviceMainActivity.class, GuideMainActivity.class,
                AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.binding.ivMore.performClick();
            // The menu is a dialog fragment added asynchronously. The looper is idled before
            // looking it up by its MoreDialog tag, and again after the click so the dismissal and
            // the start take effect.
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment more = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MoreDialog");
            more.requireDialog().findViewById(rows[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(more.isAdded());
            Intent opened = next();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            if (screens[i] == GuideMainActivity.class) {
                // The guide opened from the menu gets MAIN_SKIP 1, not the -1 default read here.
                assertEquals(1, opened.getIntExtra(GuideMainActivity.MAIN_SKIP, -1));
            }
        }
        // a menu open when the screen is made anew, as on rotation, closes
        activity.binding.ivMore.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and remakes the activity, and the new instance must not carry the menu
        // over.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("MoreDialog"));
    }

    @Test
    public void languageRowShowsTheOtherLanguage() {
        shown();
        MainActivity activity = controller.get();
        activity.binding.ivMore.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment more = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MoreDialog");
        more.requireDialog().findViewById(R.id.ctl_language).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // From English the language row switches to zh and stores it in AppPrefs.
        assertEquals("zh", AppPrefs.INSTANCE.getLanguage());

        // Switching language remakes the screen, so the binding is fetched again through the
        // controller and the old activity is found destroyed.
        ActivityMainBinding b = shown();
        assertTrue(activity.isDestroyed());
        // The bottle name is polled in the new language, and the version line is read after it.
        awaitTrue(() -> "薰衣草".contentEquals(b.tvBottleName.getText()));
        assertEquals("版本 2.0.0.018", b.tvVersion.getText().toString());
    }
}
