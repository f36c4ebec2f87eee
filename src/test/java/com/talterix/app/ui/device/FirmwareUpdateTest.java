/*
 * Drives the firmware update screen from the device page. Each test opens DeviceMainActivity, taps
 * a firmware row until FirmwareUpdateActivity is started, builds that screen from the started
 * intent and then acts on it. An update begins with tvUpdate. The adapter id in AppPrefs marks an
 * update in flight: it appears once the cloud accepts the start and is emptied when the update is
 * done, fails or turns out to be unknown. Replies arrive asynchronously, so the tests wait on that
 * shared state through await and until instead of checking it once.
 */
package com.talterix.app.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cyrolor.data.model.FwInfoBean;
import com.cyrolor.data.model.FwVersionBean;
import com.cyrolor.data.model.UpdateOtaStatusBean;
import com.google.gson.Gson;
import com.talterix.app.AppConfig;
import com.talterix.app.R;
import com.talterix.app.databinding.ActivityDeviceMainBinding;
import com.talterix.app.databinding.ActivityFimwareUpdateBinding;
import com.talterix.app.ui.main.SignedInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import app.storage.AppPrefs;

/**
 * Firmware update against the cloud stand-in, whose seed device has adapter 1.0.1 (1.0.2 out) and
 * atomizer 2.0.0 (the latest): the device page's rows, the update and its status branches.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest extends SignedInTest {

    /**
     * Builds a new page through the full create/start/resume cycle on each call, so a page opened
     * after an update reads the cloud's current answers.
     */
    private static DeviceMainActivity openDevicePage() {
        return Robolectric.buildActivity(DeviceMainActivity.class).setup().get();
    }

    /** Taps a row of the device page until it has the firmware answers and opens its screen. */
    private static Intent tapUntilStarted(View row) {
        // The click and the check are retried together. Before the page has its answers a click
        // starts nothing and getNextStartedActivity returns null, which makes await try again.
        return await(() -> {
            row.performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        });
    }

    private static void until(BooleanSupplier condition) {
        // Fits a boolean condition to await, which waits for a non-null value: false maps to null,
        // so the condition is polled until it holds.
        await(() -> condition.getAsBoolean() ? Boolean.TRUE : null);
    }

    /**
     * The started intent carries the unit's extras, such as OTA_FW_INFO, which the screen reads
     * when it is created.
     */
    private static FirmwareUpdateActivity open(Intent intent) {
        return Robolectric.buildActivity(FirmwareUpdateActivity.class, intent).setup().get();
    }

    private static FirmwareUpdateActivity openAdapter() {
        // Used where only the adapter matters, since it is the unit with an update out.
        return open(tapUntilStarted(openDevicePage().binding.tvAdapterUpOta));
    }

    private static String progressText(FirmwareUpdateActivity screen) {
        return screen.binding.tvOtaProgress.getText().toString();
    }

    @Test
    public void rowsOpenTheScreenOfEachUnitWithItsNameAndVersion() {
        ActivityDeviceMainBinding page = openDevicePage().binding;
        Intent adapterIntent = tapUntilStarted(page.tvAdapterUpOta);
        assertEquals(FirmwareUpdateActivity.class.getName(), adapterIntent.getComponent().getClassName());
        FirmwareUpdateActivity adapterScreen = open(adapterIntent);
        ActivityFimwareUpdateBinding adapter = adapterScreen.binding;
        assertEquals("Living room adapter", adapter.tvOtaName.getText().toString());
        // fw_new_version formats the offered version, here 1.0.2, while the atomizer check below
        // uses fw_version for the version a current unit already runs.
        assertEquals(adapterScreen.getString(R.string.fw_new_version, "1.0.2"), adapter.tvDeviceVersion.getText().toString());
        assertEquals("Steadier Wi-Fi", adapter.tvUpOtaContent.getText().toString());
        assertEquals(View.VISIBLE, adapter.groupUpdateTip.getVisibility());
        assertEquals(View.VISIBLE, adapter.tvUpdate.getVisibility());

        // The same page serves the second row. The atomizer is at its latest, so the tip group and
        // the update button are GONE and only the latest-version label shows.
        FirmwareUpdateActivity atomizerScreen = open(tapUntilStarted(page.tvAtomizerUpOta));
        ActivityFimwareUpdateBinding atomizer = atomizerScreen.binding;
        assertEquals("Living room atomizer", atomizer.tvOtaName.getText().toString());
        assertEquals(atomizerScreen.getString(R.string.fw_version, "2.0.0"), atomizer.tvDeviceVersion.getText().toString());
        assertEquals(View.VISIBLE, atomizer.tvCurrLatestVersion.getVisibility());
        assertEquals(View.GONE, atomizer.groupUpdateTip.getVisibility());
        assertEquals(View.GONE, atomizer.tvUpdate.getVisibility());
    }

    @Test
    public void updateRunsToDoneBlockingUnbindAndThePageShowsTheNewVersion() {
        FirmwareUpdateActivity screen = openAdapter();
        screen.binding.tvUpdate.performClick();
        // The id appears only after the cloud accepted the start, so the progress bar and the
        // disabled button are checked while the update is under way.
        until(() -> !AppPrefs.INSTANCE.getAdapterId().isEmpty());
        assertEquals(View.VISIBLE, screen.binding.pbOtaProgress.getVisibility());
        assertFalse(screen.binding.tvUpdate.isEnabled());

        // A second device page tries to unbind during the update, and the expected toast shows the
        // unbind is refused.
        openDevicePage().binding.tvUnbindDevice.performClick();
        assertEquals(screen.getString(R.string.ota_in_progress), awaitToast());

        // Waiting for 50% lets the remaining asserts see the finished state: the done toast, an
        // empty adapter id and a hidden bar.
        until(() -> "50%".equals(progressText(screen)));
        assertEquals(50, screen.binding.pbOtaProgress.getProgress());
        assertEquals(screen.getString(R.string.fw_update_done), awaitToast());
        assertEquals("", AppPrefs.INSTANCE.getAdapterId());
        assertEquals(View.GONE, screen.binding.pbOtaProgress.getVisibility());
        // The version line is polled because it changes later than the toast: it moves from the
        // offered-version text to fw_version with 1.0.2.
        until(() -> screen.getString(R.string.fw_version, "1.0.2").equals(screen.binding.tvDeviceVersion.getText().toString()));

        // A fresh page hands the adapter info screen a DEVICE_INFO extra with 1.0.2, so the cloud
        // itself now reports the new version.
        Intent info = tapUntilStarted(openDevicePage().binding.tvAdapterInfo);
        assertEquals("1.0.2", ((FwInfoBean.AdapterFwInfo) info.getSerializableExtra("DEVICE_INFO")).version);
    }

    @Test
    public void aRefusedStartShowsItsErrorAndLeavesNoUpdate() {
        Intent intent = tapUntilStarted(openDevicePage().binding.tvAdapterUpOta);
        FwVersionBean fw = (FwVersionBean) intent.getSerializableExtra("OTA_FW_INFO");
        // The extra is changed before the screen is built, so the start request carries a
        // signature that does not match and the cloud refuses it.
        fw.adapterFwInfo.customerParams.signature = "not-the-file's";
        FirmwareUpdateActivity screen = open(intent.putExtra("OTA_FW_INFO", fw));
        screen.binding.tvUpdate.performClick();
        assertEquals(screen.getString(R.string.fw_update_failed), awaitToast());
        // A refused start leaves no id, so no later screen follows an update that never ran. The
        // button stays enabled for another try.
        assertEquals("", AppPrefs.INSTANCE.getAdapterId());
        assertTrue(screen.binding.tvUpdate.isEnabled());
    }

    @Test
    public void anUpdateLeftRunningIsFollowedOnAndAnUnknownOneEnds() {
        // An id stored before the screen opens makes the screen follow that update when it is
        // created. The cloud does not know this id, so the screen shows device_not_found and drops
        // it.
        AppPrefs.INSTANCE.setAdapterId("ota-the-cloud-never-started");
        FirmwareUpdateActivity screen = openAdapter();
        assertEquals(screen.getString(R.string.device_not_found), awaitToast());
        assertEquals("", AppPrefs.INSTANCE.getAdapterId());
        assertEquals(View.GONE, screen.binding.pbOtaProgress.getVisibility());
    }

    @Test
    public void noReplyKeepsAskingAndAFailedStatusEndsTheUpdate() throws IOException {
        FirmwareUpdateActivity screen = openAdapter();
        screen.binding.tvUpdate.performClick();
        // Keeps the id stored by the start, to compare with the id left after the failed polls.
        String id = await(() -> AppPrefs.INSTANCE.getAdapterId().isEmpty() ? null : AppPrefs.INSTANCE.getAdapterId());
        String server = AppConfig.getInstance().serverUrl;
        // noCloud cuts the server and the saved URL is put back afterwards. The failed poll toasts
        // request_failed but keeps the id, so asking resumes once the server is back.
        noCloud();
        assertEquals(screen.getString(R.string.request_failed), awaitToast());
        assertEquals(id, AppPrefs.INSTANCE.getAdapterId());
        AppConfig.getInstance().serverUrl = server;
        // Reaching 25% shows that polling went on after the failed replies.
        until(() -> "25%".equals(progressText(screen)));

        // A failed status is passed straight to the callback with code 200, which reaches the
        // failed branch without the cloud producing that status.
        screen.onUpdateOtaStatus(new Gson().fromJson("{\"status\":\"failed\",\"progress\":25}", UpdateOtaStatusBean.class), 200);
        assertEquals(screen.getString(R.string.fw_update_failed), awaitToast());
        assertEquals("", AppPrefs.INSTANCE.getAdapterId());
        assertEquals(View.GONE, screen.binding.pbOtaProgress.getVisibility());
        // After a failure the check-update control can be used again.
        assertTrue(screen.binding.tvCheckUpdate.isEnabled());
    }
}
