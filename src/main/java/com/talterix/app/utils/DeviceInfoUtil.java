/*
 * Reports device facts read from Build constants and system services: matches for specific brands
 * and models, API-level checks, total RAM with a low-end test built on it, SIM presence, and a
 * contact-name lookup by phone number. Every method is static and keeps no state, so each call
 * reads current values.
 */
package com.talterix.app.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

public class DeviceInfoUtil {

    /**
     * The comparison is exact and case-sensitive, so a brand reported as "Huawei" or "honor" does
     * not match.
     */
    public static boolean isHuaweiOrHonor() {
        if ("HUAWEI".equals(getBrand()) || "HONOR".equals(getBrand())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Both brand and model must match exactly; this check spells the brand in lowercase, while the
     * Huawei and Smartisan checks use uppercase.
     */
    public static boolean isSamsungSmA5160() {
        if ("samsung".equals(getBrand()) && "SM-A5160".equals(getModel())) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isSmartisanOd103() {
        if ("SMARTISAN".equals(getBrand()) && "OD103".equals(getModel())) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isMeizuU10() {
        if ("Meizu".equals(getBrand()) && "U10".equals(getModel())) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isRedmiOrXiaomi() {
        String brand = getBrand();
        // Lowercasing first makes "Xiaomi" and "XIAOMI" both match "xiaomi", unlike the exact
        // checks above.
        if (TextUtils.equals(brand.toLowerCase(), "redmi")
                || TextUtils.equals(brand.toLowerCase(), "xiaomi")) {
            return true;
        } else {
            return false;
        }
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getReleaseVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isAboveAndroid10() {
        // The test is strictly above API 29, so it is false on Android 10 itself, where
        // isAndroid10OrLater below is true.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.Q;
    }

    public static boolean isAndroid10OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * 根据电话号码获取联系人名称
     *
     * @param context
     * @param number
     * @return 有联系人显示联系人名字, 无联系人返回空字符串, 无通讯录权限时返回电话号码
     */
    public static String getContactNameByPhone(Context context, String number) {
        // Without READ_CONTACTS the number is returned unchanged. The permission check runs before
        // the empty test, so an empty number without permission also comes back as is.
        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)) {
            return number;
        }

        if (number.length() == 0) {
            return "";
        }
        ContentResolver resolver = context.getContentResolver();
        String[] columns = {
                ContactsContract.PhoneLookup.DISPLAY_NAME,
                ContactsContract.PhoneLookup.NUMBER
        };
        String contactName = "";
        // The number is URI-encoded and appended to PhoneLookup's filter URI, which matches stored
        // numbers by phone-number rules rather than by exact text.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        Cursor cursor = resolver.query(uri, columns, null, null, null);
        if (cursor != null) {
            // Only the first matching row is read, so if several contacts share the number the
            // rest are ignored; with no row, the name stays empty.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                int displayNameIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                contactName = cursor.getString(displayNameIndex);
            }
            cursor.close();
        }
        return contactName;
    }

    /**
     * 获取手机内存大小。
     * @return 内存大小。
     */
    public static long getTotalMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memInfo);
        //返回内存大小，单位为byte
        return memInfo.totalMem;
    }

    /**
     * In the threshold, 4L forces long arithmetic: 1024*1024*1024 is 1,073,741,824 as an int, and
     * multiplying by 4L gives 4,294,967,296 bytes, whereas an int multiply would overflow to 0.
     * Because the test is <=, a device reporting exactly that total counts as low end, and so does
     * any SDK_INT of Android 8 (26) or below.
     */
    public static boolean isLowEndDevice(Context context) {
        long totalMemory = getTotalMemory(context);
        int sdk = getSdkInt();
        //只保留4g以上并且系统在8以上的设备
        if (totalMemory <= 1024 * 1024 * 1024 * 4L || sdk <= Build.VERSION_CODES.O) {
            return true;
        }
        return false;
    }

    public static boolean hasSimCard(final Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = tm.getSimState();
        // Only the unknown and absent states count as no SIM, so locked or PIN-required states
        // still return true.
        switch (simState) {
            //检测不到SIM卡
            case TelephonyManager.SIM_STATE_UNKNOWN:
            case TelephonyManager.SIM_STATE_ABSENT:
                return false;
        }
        return true;
    }
}
