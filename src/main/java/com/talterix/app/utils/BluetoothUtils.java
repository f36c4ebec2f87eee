/*
 * Checks, turns on or off, and asks the user to turn on the device's Bluetooth adapter, reaching
 * it through the system BluetoothManager. On API 31 and later, every action first needs all
 * permissions from PermissionUtils.getBluetoothScanPermissions and returns quietly without them. A
 * missing manager or adapter counts as off, or as a failed change.
 */
package com.talterix.app.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class BluetoothUtils {

    /**
     * Passed to startActivityForResult, so the answer arrives in onActivityResult with request
     * code 88.
     */
    public static final int REQUEST_CODE = 88;


    /**
     * Returns false for a null context or an adapter that is already off; otherwise returns the
     * adapter's own disable result.
     */
    public static boolean disable(Context pContext) {
        if (pContext == null) return false;
        if (!isEnabled(pContext)) return false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !PermissionUtils.hasAllPermissions(pContext, PermissionUtils.getBluetoothScanPermissions())) {
            return false;
        }
        BluetoothManager bluetoothManager = (BluetoothManager) pContext.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) return false;
        BluetoothAdapter adapter = bluetoothManager.getAdapter();
        if (adapter == null) return false;
        return adapter.disable();
    }

    public static boolean isEnabled(@NonNull Context pContext) {
        BluetoothManager bluetoothManager = (BluetoothManager) pContext.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) return false;
        BluetoothAdapter adapter = bluetoothManager.getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Does nothing when Bluetooth is already on or the permissions are missing.
     */
    public static void requestEnable(Activity pActivity) {

        if (pActivity == null) return;

        if (isEnabled(pActivity)) return;


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !PermissionUtils.hasAllPermissions(pActivity, PermissionUtils.getBluetoothScanPermissions())) {
            return;
        }

        try {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Launch failures, such as no activity handling the intent, are caught and printed.
            pActivity.startActivityForResult(enableBtIntent, REQUEST_CODE);
        } catch (Exception p) {
            p.printStackTrace();
        }
    }

    public static void requestEnable(Fragment pFragment) {

        if (pFragment == null) return;

        // When the fragment has no context, the already-on check is skipped.
        if (pFragment.getContext() != null && isEnabled(pFragment.getContext())) return;


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !PermissionUtils.hasAllPermissions(pFragment.getContext(), PermissionUtils.getBluetoothScanPermissions())) {
            return;
        }


        try {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            pFragment.startActivityForResult(enableBtIntent, REQUEST_CODE);
        } catch (Exception p) {
            p.printStackTrace();
        }
    }

    /**
     * Unlike disable, there is no null-context or already-on check; the result is the adapter's
     * enable return value.
     */
    public static boolean enable(@NonNull Context pContext) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !PermissionUtils.hasAllPermissions(pContext, PermissionUtils.getBluetoothScanPermissions())) {
            return false;
        }
        BluetoothManager bluetoothManager = (BluetoothManager) pContext.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) return false;
        BluetoothAdapter adapter = bluetoothManager.getAdapter();
        if (adapter == null) return false;
        return adapter.enable();
    }
}
