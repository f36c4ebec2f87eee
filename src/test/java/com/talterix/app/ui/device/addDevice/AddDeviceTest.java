/*
 * Walks the add-device and change-Wi-Fi flows through AddDeviceMainActivity and
 * SearchDeviceActivity, with Bluetooth and location switched through Robolectric shadows. The
 * intro checks location permission, location services, Bluetooth permission and Bluetooth in that
 * order, and each click stops at the first one unmet. The search screen finds a FakeRepeater
 * advertisement, lists the Wi-Fi networks it reports and opens EditNetWorkPwdDialog for the chosen
 * one. The helpers chain: advertisedSearch, networks, choose, enter. Outcomes are read from
 * toasts, the screen's finishing state and the cloud's firmware info.
 */
package com.talterix.app.ui.device.addDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.net.SessionApi;
import com.talterix.app.R;
import com.talterix.app.databinding.ActivitySearchDeviceBinding;
import com.talterix.app.dialog.EditNetWorkPwdDialog;
import com.talterix.app.ui.main.MainActivity;
import com.talterix.app.ui.main.SignedInTest;
import com.talterix.app.utils.PermissionUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import repeater.FakeRepeater;

/** The add-device and change-Wi-Fi jobs through the screens, with the repeater and cloud stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest extends SignedInTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadowing this adapter switches Bluetooth on or off for the screens under test.
     */
    private final BluetoothAdapter bluetooth = app.getSystemService(BluetoothManager.class).getAdapter();

    /**
     * Most tests need Bluetooth on. The intro test turns it off again to reach the enable prompt.
     */
    @Before
    public void bluetoothOn() {
        shadowOf(bluetooth).setEnabled(true);
    }

    @Test
    public void introAsksForEachMissingCheckInOrderAndGoesOnOnceGiven() {
        shadowOf(bluetooth).setEnabled(false);
        LocationManager location = app.getSystemService(LocationManager.class);
        // With location services off, the intro stops at a location prompt even after the
        // permission is granted.
        shadowOf(location).setLocationEnabled(false);
        AddDeviceMainActivity intro = Robolectric.buildActivity(AddDeviceMainActivity.class,
                new Intent(app, AddDeviceMainActivity.class).putExtra("SCAN_IS_ADAPTER", true)).setup().get();

        intro.binding.tvNext.performClick();
        // The intro's last request must carry code 102 with the location permissions, and grant
        // answers it as the system would.
        grant(intro, 102, PermissionUtils.getLocationPermissions());
        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs the fragment transaction. Location services being off yields a dialog
        // fragment instead of moving on.
        assertTrue(intro.getSupportFragmentManager().getFragments().get(0) instanceof DialogFragment);

        shadowOf(location).setLocationEnabled(true);
        intro.binding.tvNext.performClick();
        grant(intro, 100, PermissionUtils.getBluetoothScanPermissions());
        // Permissions are now in place but Bluetooth is off, so the intro asks the system to
        // enable it.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(intro).getNextStartedActivity().getAction());

        shadowOf(bluetooth).setEnabled(true);
        intro.binding.tvNext.performClick();
        Intent search = shadowOf(intro).getNextStartedActivity();
        assertEquals(SearchDeviceActivity.class.getName(), search.getComponent().getClassName());
        // SCAN_IS_ADAPTER is passed on to the search screen, and the intro finishes.
        assertTrue(search.getBooleanExtra("SCAN_IS_ADAPTER", false));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void scanShowsTheEmptyLayoutWhenNothingAnswersAndRescanListsTheRepeater() {
        ActivitySearchDeviceBinding b = search(new Intent()).binding;
        // With nothing advertising, the scan ends in the empty layout. The layout is polled
        // because the scan finishes asynchronously.
        awaitTrue(() -> b.emptyLayout.getRoot().getVisibility() == View.VISIBLE);
        assertEquals(0, rows(b.recycleView).size());

        // Advertising only now shows that rescan runs a fresh scan instead of keeping the empty
        // result.
        new FakeRepeater().advertise(app);
        b.tvRescan.performClick();
        awaitTrue(() -> !rows(b.recycleView).isEmpty());
        assertEquals(Arrays.asList(FakeRepeater.NAME), texts(b.recycleView, R.id.tv_device_name));
        assertEquals(View.GONE, b.emptyLayout.getRoot().getVisibility());
    }

    @Test
    public void connectingListsTheNetworksTheRepeaterSeesWithTheirSignal() {
        // networks taps the repeater row here because the intent has no SCAN_IS_ALONE. The
        // networks keep the reported order: -81 before -67 shows they are not sorted by signal.
        ActivitySearchDeviceBinding b = networks(advertisedSearch(new Intent()));
        assertEquals(Arrays.asList("HomeNet (-48 dBm)", "Neighbour (-81 dBm)", "Garden Cafe (-67 dBm)",
                "HomeNet-5G (-57 dBm)"), texts(b.recycleView, R.id.tv_name));
    }

    @Test
    public void theRightPasswordJoinsAndAddsTheDeviceToTheAccount() {
        // Unregistering first means that joining adds the repeater as a new device on the account.
        call(SessionApi::unregisterDevice);
        SearchDeviceActivity screen = advertisedSearch(new Intent().putExtra("SCAN_IS_ADAPTER", true));
        EditNetWorkPwdDialog dialog = choose(screen, 0);
        // Confirming with an empty field shows network_pwd_empty and keeps the dialog added.
        dialog.mTvRight.performClick();
        assertEquals(app.getString(R.string.network_pwd_empty), awaitToast());
        assertTrue(dialog.isAdded());

        enter(dialog, "lavender42");
        assertEquals(app.getString(R.string.ble_device_added), awaitToast());
        assertTrue(screen.isFinishing());
        // The cloud's adapter now carries the repeater's name, so the device was registered.
        assertEquals(FakeRepeater.NAME, call(SessionApi::getFwInfo).getAdapterFwInfo().deviceName);
        // A fresh main screen must show device content instead of the add-device row. It is
        // destroyed at the end so it does not outlive the test.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        awaitTrue(() -> main.binding.ctlDeviceContent.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.binding.llAddDevice.getVisibility());
        controller.destroy();
    }

    @Test
    public void aWrongPasswordIsReportedAsAFailure() {
        SearchDeviceActivity screen = advertisedSearch(new Intent().putExtra("SCAN_IS_ADAPTER", true));
        // A wrong password leaves the screen open with ble_wifi_failed naming HomeNet, and the
        // cloud keeps the seeded adapter serial.
        enter(choose(screen, 0), "lavender24");
        String failed = app.getString(R.string.ble_wifi_failed, "HomeNet");
        awaitTrue(() -> screen.binding.tvSearch.getText().toString().equals(failed));
        assertFalse(screen.isFinishing());
        assertEquals("AD0000001", call(SessionApi::getFwInfo).getAdapterFwInfo().serial);
    }

    @Test
    public void changingWifiJoinsTheNamedRepeaterWithoutAddingADevice() {
        // SCAN_IS_ALONE with a BLE name makes the screen connect to that repeater by itself, which
        // networks takes into account before tapping any row.
        SearchDeviceActivity screen = advertisedSearch(new Intent().putExtra("SCAN_IS_ADAPTER", true)
                .putExtra("SCAN_IS_ALONE", true).putExtra("SCAN_IS_ALONE_BLE_NAME", FakeRepeater.NAME));
        // Index 3 is HomeNet-5G in the reported order.
        enter(choose(screen, 3), "lavender42");
        assertEquals(app.getString(R.string.ble_wifi_joined, "HomeNet-5G"), awaitToast());
        assertTrue(screen.isFinishing());
        // The unchanged serial shows that changing Wi-Fi registers no device.
        assertEquals("AD0000001", call(SessionApi::getFwInfo).getAdapterFwInfo().serial);
    }

    private SearchDeviceActivity search(Intent extras) {
        // The caller's extras are copied onto an explicit intent, so the activity gets both its
        // component and the test's flags.
        return Robolectric.buildActivity(SearchDeviceActivity.class,
                new Intent(app, SearchDeviceActivity.class).putExtras(extras)).setup().get();
    }

    private SearchDeviceActivity advertisedSearch(Intent extras) {
        // The advertisement is started before setup, because the screen begins scanning when it is
        // created, as the empty-layout test shows.
        new FakeRepeater().advertise(app);
        return search(extras);
    }

    /** Picks the repeater unless the screen connects by itself, and waits for its networks. */
    private ActivitySearchDeviceBinding networks(SearchDeviceActivity screen) {
        ActivitySearchDeviceBinding b = screen.binding;
        String choose = app.getString(R.string.ble_choose_wifi);
        // Either rows appear because repeaters were found, or the screen already shows
        // ble_choose_wifi because it connected by itself.
        awaitTrue(() -> !rows(b.recycleView).isEmpty() || b.tvSearch.getText().toString().equals(choose));
        // Row 0, the found repeater, is tapped only when networks are not yet offered and the
        // screen is not in the SCAN_IS_ALONE mode that picks the named repeater itself.
        if (!b.tvSearch.getText().toString().equals(choose)
                && !screen.getIntent().getBooleanExtra("SCAN_IS_ALONE", false)) {
            rows(b.recycleView).get(0).performClick();
        }
        // Once the prompt shows, the list rows are networks rather than repeaters.
        awaitTrue(() -> b.tvSearch.getText().toString().equals(choose));
        return b;
    }

    /** Chooses a network and returns the password dialog it opens. */
    private EditNetWorkPwdDialog choose(SearchDeviceActivity screen, int network) {
        rows(networks(screen).recycleView).get(network).performClick();
        // Dialog fragments are added through a posted transaction, so the looper is idled before
        // the fragment list is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Index 0 assumes the password dialog is the only fragment on the screen.
        return (EditNetWorkPwdDialog) screen.getSupportFragmentManager().getFragments().get(0);
    }

    private static void enter(EditNetWorkPwdDialog dialog, String password) {
        ((TextView) dialog.requireView().findViewById(R.id.et_network_pwd)).setText(password);
        dialog.mTvRight.performClick();
    }

    private static void grant(Activity activity, int requestCode, String... permissions) {
        // Checks that the activity asked with the expected code, so a request made in the wrong
        // order fails here.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(requestCode, request.requestCode);
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(permissions);
        // The new int array is all zeros, which is PERMISSION_GRANTED for each permission and
        // matches the grant on the shadow application.
        activity.onRequestPermissionsResult(requestCode, permissions, new int[permissions.length]);
    }

    /** The list's rows, laid out so that they can be clicked. */
    private static List<View> rows(RecyclerView list) {
        // An exact 1080 by 4000 measure and layout make the RecyclerView create child views.
        // Without a layout it has no children to click, and the tall height leaves room for the
        // short lists used here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        // Only attached children are collected, in their on-screen order.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
