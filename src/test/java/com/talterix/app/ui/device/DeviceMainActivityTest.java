package com.talterix.app.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import com.cyrolor.data.model.DeviceInfoBean;
import com.cyrolor.data.model.FwVersionBean;
import com.cyrolor.data.model.OtaUpdateBean;
import com.cyrolor.data.model.UpdateOtaStatusBean;
import com.cyrolor.net.SessionApi;
import com.talterix.app.R;
import com.talterix.app.databinding.ActivityDeviceMainBinding;
import com.talterix.app.ui.main.SignedInTest;
import com.talterix.app.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.model.DeviceInfoConfig;
import app.storage.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class DeviceMainActivityTest extends SignedInTest {
    /**
     * Controllers in opening order; the tests that read index 0 rely on the device page being the
     * first one opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            // Pauses, stops and destroys each activity in turn, so it ends its lifecycle before
            // the next test starts.
            c.pause().stop().destroy();
        }
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The device page once the poll and both firmware requests have filled it and all its requests are answered. */
    private DeviceMainActivity page() {
        DeviceMainActivity page = open(DeviceMainActivity.class, null);
        ActivityDeviceMainBinding b = page.binding;
        // The name, the LED value 40 and the adapter firmware 1.0.2 come from different replies,
        // so waiting for all three means the page is fully filled.
        awaitTrue(() -> "Living room atomizer".contentEquals(b.tvAtomizerName.getText())
                && "40".equals(b.tvAtomizerLedDiming.getData()) && "1.0.2".equals(b.tvAdapterUpOta.getData()));
        awaitRepliesHandled();
        return page;
    }

    private static DialogFragment dialog(DeviceMainActivity page, String tag) {
        // The dialog a click shows is committed on the main looper, so the looper is run first;
        // otherwise the tag lookup can return null.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) page.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void unbind(DeviceMainActivity page) {
        page.binding.tvUnbindDevice.performClick();
        // tv_right_2 is the button that confirms the unbind in the confirmation dialog.
        dialog(page, "CommBottomConfirmDialog").requireDialog().findViewById(R.id.tv_right_2).performClick();
    }

    @Test
    public void showsNamesStateAndFirmwareAndOpensDeviceInfo() {
        ActivityDeviceMainBinding b = page().binding;
        assertEquals(View.VISIBLE, b.ctlView.getVisibility());
        assertEquals("Living room adapter", b.tvAdapterName.getText().toString());
        assertEquals("Connected", b.tvStatusAdapter.getText().toString());
        assertEquals("", b.tvAtomizerUpOta.getData());
        assertEquals("20 seconds", b.tvAtomizerSprayInterval.getData());

        b.tvAdapterInfo.performClick();
        // Reads the started intent from the device page's shadow, which is the first controller in
        // opened.
        Intent info = shadowOf((DeviceMainActivity) opened.get(0).get()).getNextStartedActivity();
        assertEquals(DeviceInfoActivity.class.getName(), info.getComponent().getClassName());
        DeviceInfoActivity infoPage = open(DeviceInfoActivity.class, info);
        assertEquals("AD-100", infoPage.binding.tvModel.getData());
        assertEquals("Living room adapter", infoPage.binding.tvName.getData());
        assertEquals("Online", infoPage.binding.tvStatus.getData());
    }

    @Test
    public void sprayIntervalAndLedAreStoredInTheCloudShownAndKept() {
        DeviceMainActivity page = page();
        page.binding.tvAtomizerSprayInterval.performClick();
        DialogFragment spray = dialog(page, "SprayIntervalDialog");
        spray.requireDialog().findViewById(R.id.tv_interval60).performClick();
        spray.requireDialog().findViewById(R.id.tv_confirm).performClick();
        // An update that clears the page's device before the replies arrive: both fall back to AppPrefs.
        page.onDeviceInfoUpdated(new DeviceInfoConfig(null, 11010));
        awaitTrue(() -> "60 seconds".equals(page.binding.tvAtomizerSprayInterval.getData()));
        // The new interval must show on the page, appear in the cloud's dashboard and be kept in
        // AppPrefs' device info.
        assertEquals(60, call(SessionApi::getDashboard).getAtomizerSprayInterval());
        assertEquals(60, AppPrefs.INSTANCE.getDeviceInfo().getValidAtomizerSprayInterval());

        page.binding.tvAtomizerLedDiming.performClick();
        DialogFragment led = dialog(page, "LEDSeekBarDialog");
        SeekBar bar = led.requireDialog().findViewById(R.id.sb_bar);
        bar.setProgress(75);
        // setProgress alone does not run the dialog's stop-tracking handler, so the handler is
        // called by hand to take 75 as a finished drag would.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        led.requireDialog().findViewById(R.id.tv_right).performClick();
        awaitTrue(() -> "75".equals(page.binding.tvAtomizerLedDiming.getData()));
        assertEquals(75, ((DeviceInfoBean) call(SessionApi::getDashboard)).getAtomizerLedDimming());
        assertEquals(75, AppPrefs.INSTANCE.getDeviceInfo().getAtomizerLedDimming());
    }

    @Test
    public void ledAndIntervalDialogsOpenWhenThePageIsMadeAnewClose() {
        DeviceMainActivity page = page();
        page.binding.tvAtomizerLedDiming.performClick();
        page.binding.tvAtomizerSprayInterval.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Rebuilds the page after both dialogs were requested; the new instance must bring neither
        // back.
        ActivityController<?> controller = opened.get(0).recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DeviceMainActivity again = (DeviceMainActivity) controller.get();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("LEDSeekBarDialog"));
        assertNull(again.getSupportFragmentManager().findFragmentByTag("SprayIntervalDialog"));
    }

    @Test
    public void theOfferedIntervalIsTheFirstBottlesValidOneElseTen() throws IOException {
        noCloud();
        DeviceInfoBean stored = new DeviceInfoBean();
        stored.setAtomizerOnline(true);
        stored.setAtomizerSprayInterval(45);
        DeviceInfoBean.ScentEntity bottle = new DeviceInfoBean.ScentEntity("S01", 1, false, "Lavender", 80, 1);
        bottle.setSameSprayInterval(30);
        stored.setScent(new ArrayList<>(List.of(bottle)));
        AppPrefs.INSTANCE.setDeviceInfo(stored);
        // The bottle's own interval of 30 is one of the dialog's options, so it is chosen over the
        // device's 45.
        assertTrue(offered(R.id.tv_interval30));

        bottle.setSameSprayInterval(15);
        AppPrefs.INSTANCE.setDeviceInfo(stored);
        // An interval of 15 has no option of its own, so the dialog is expected to start on 10.
        assertTrue(offered(R.id.tv_interval10));
    }

    /** Whether the spray interval dialog of a new device page starts on this option. */
    private boolean offered(int option) {
        // Each check opens a new page, so the dialog reads the device info stored at that moment.
        DeviceMainActivity page = open(DeviceMainActivity.class, null);
        page.binding.tvAtomizerSprayInterval.performClick();
        return dialog(page, "SprayIntervalDialog").requireDialog().findViewById(option).isSelected();
    }

    @Test
    public void unbindClosesThePageAndTheMainScreenOffersAddDevice() {
        MainActivity main = open(MainActivity.class, null);
        // MainActivity must show its device content before the device page opens, so its later
        // switch to the add-device view is caused by the unbind.
        awaitTrue(() -> main.binding.ctlDeviceContent.getVisibility() == View.VISIBLE);
        DeviceMainActivity page = page();
        unbind(page);
        awaitTrue(page::isFinishing);
        awaitTrue(() -> main.binding.llAddDevice.getVisibility() == View.VISIBLE);
        // Once unbound, the cloud answers the dashboard request with 3001.
        assertEquals(3001, code(SessionApi::getDashboard));
    }

    @Test
    public void unbindErrorsShowTheirToasts() throws IOException {
        DeviceMainActivity page = page();
        // 1000: a firmware update is running on the device
        FwVersionBean fw = call(SessionApi::getFwVersion);
        OtaUpdateBean ota = new OtaUpdateBean();
        ota.setAdapterFwUpdate(true);
        ota.setAdapterFwVersion(fw.getAdapterLatestVersion());
        ota.setAdapterFwSignature(fw.getAdapterFwInfo().getCustomerParams().getSignature());
        // Starts an adapter update in the cloud with the latest version and signature that the
        // firmware lookup reports, and keeps the update id for polling.
        String update = SignedInTest.<OtaUpdateBean>call(cb -> SessionApi.startOtaUpdate(ota, cb)).getAdapterOtaUpdateId();
        unbind(page);
        assertEquals(page.getString(R.string.device_working), awaitToast());

        // 11010: the device was unbound elsewhere once the update ended
        while (!"done".equals(SignedInTest.<UpdateOtaStatusBean>call(cb -> SessionApi.queryOtaUpdateStatus(update, cb)).getStatus())) {
        }
        // Unregisters the device directly through SessionApi, so the page's own unbind then finds
        // it gone.
        call(SessionApi::unregisterDevice);
        unbind(page);
        assertEquals(page.getString(R.string.device_not_found), awaitToast());

        // no reply
        noCloud();
        unbind(page);
        assertEquals(page.getString(R.string.request_failed), awaitToast());
        // After a failed request the page stays open instead of finishing.
        assertFalse(page.isFinishing());
    }
}
