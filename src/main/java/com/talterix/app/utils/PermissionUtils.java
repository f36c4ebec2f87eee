/*
 * Checks and requests Android runtime permissions. Static helpers work out which of the given
 * permissions are not granted and request only those from an Activity or Fragment. An instance
 * holds a PermissionCallback, and onRequestPermissionsResult reports to it. The host must call
 * setCallback and then pass its own permission result on to onRequestPermissionsResult, or the
 * outcome is lost. Other helpers return permission groups chosen by SDK level.
 */
package com.talterix.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    private PermissionCallback callback;

    public interface PermissionCallback {
        void requestPermissionsFailed(int requestCode);

        void requestPermissionsSuccess(int requestCode);
    }

    String[] BLE_PERMISSIONS = new String[]{
            Manifest.permission.BLUETOOTH
            , Manifest.permission.BLUETOOTH_ADMIN
            , Manifest.permission.ACCESS_FINE_LOCATION
            , Manifest.permission.ACCESS_COARSE_LOCATION
    };
    public static final int REQUEST_CODE_PERMISSIONS = 100;
    public static final int REQUEST_CODE_SETTINGS = 102;

    /**
     * 判断是否已获得全部权限
     *
     * @param context     上下文
     * @param permissions 请求的权限
     */
    public static boolean hasAllPermissions(Context context, String... permissions) {
        // A null context makes getDeniedPermissions return null, which counts as all granted here,
        // so hasAllPermissions(null, ...) returns true.
        List<String> needRequestPermissionList = getDeniedPermissions(context, permissions);
        return null == needRequestPermissionList || needRequestPermissionList.size() == 0;
    }

    public static List<String> getDeniedPermissions(Context context, String... permissions) {
        if (context == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        // Each permission is checked on its own; the result keeps input order and repeats
        // duplicates from the input.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                list.add(permission);
            }
        }
        return list;
    }

    public static String[] getStoragePermissions() {
        // SDK 33 and up uses the separate media permissions, SDK 30 to 32 asks only to read
        // storage, and older levels ask for both write and read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO
            };
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,};
        }
    }

    public static String[] getLocationPermissions() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    public static String[] getCameraPermissions() {
        // Camera is paired with the same storage permissions per SDK level as
        // getStoragePermissions, except that from SDK 33 camera is requested alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.CAMERA};
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        }
    }

    public static String[] getBleLegacyPermissions() {
        return new String[]{
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
    }

    public static String[] getBluetoothScanPermissions() {
        return new String[]{
                "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT",
        };
    }

    /**
     * 判断权限是否被拒绝
     *
     * @param permission 请求的权限
     */
    public static boolean isPermissionDenied(@NonNull Context context, String permission) {
        // A null or empty name is reported as not denied.
        if (TextUtils.isEmpty(permission)) {
            return false;
        }
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
            return true;
        }
        return false;
    }

    public static void requestPermissions(Object o, int requestCode, String... permissions) {
        final boolean isActivity = o instanceof Activity;
        // Any other object is ignored without notice, so no request is made and no result comes
        // back.
        if (!(isActivity || o instanceof Fragment)) {
            return;
        }
        if (!isRuntimePermissionSupported()) {
            return;
        }
        if (isActivity) {
            Activity activity = (Activity) o;
            List<String> needRequestPermissionList = getDeniedPermissions(activity, permissions);
            // When nothing is denied, no request is sent and onRequestPermissionsResult is never
            // reached, so a caller that relies only on the callback hears nothing when everything
            // is already granted.
            if (null != needRequestPermissionList && needRequestPermissionList.size() > 0) {
                activity.requestPermissions(needRequestPermissionList.toArray(new String[0]), requestCode);
            }
        } else {
            Fragment fragment = (Fragment) o;
            // A detached fragment can return a null context; the denied list is then null and no
            // request is sent.
            List<String> needRequestPermissionList = getDeniedPermissions(fragment.getContext(), permissions);
            if (null != needRequestPermissionList && needRequestPermissionList.size() > 0) {
                fragment.requestPermissions(needRequestPermissionList.toArray(new String[0]), requestCode);
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Without a callback the result is dropped.
        if (null == callback) {
            return;
        }
        List<String> deniedPermissions = new ArrayList<>();
        // permissions and grantResults are read at the same index, so they must be the same
        // length; an empty result array counts as success.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            }
        }
        if (deniedPermissions.size() > 0) {
            callback.requestPermissionsFailed(requestCode);
        } else {
            callback.requestPermissionsSuccess(requestCode);
        }
    }

    public static boolean isAllGranted(int[] grantResults) {
        // Null or empty results count as all granted.
        if (null == grantResults) {
            return true;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isRuntimePermissionSupported() {
        // Always true, so requestPermissions never stops at this check.
        return true;
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }
}
