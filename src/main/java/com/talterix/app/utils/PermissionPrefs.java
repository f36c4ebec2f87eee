/*
 * Keeps the recorded permission names as one JSON list, plus a protocol-read flag, in
 * PreferenceHelper's shared store, so init must run first. addPermissions reads the list, appends
 * only names not already present, and writes the whole list back; for example, stored [A] plus
 * add(A, B) saves [A, B].
 */
package com.talterix.app.utils;

import com.cyrolor.basic.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class PermissionPrefs extends PreferenceHelper {

    private static final String PERMISSION_LIST_KEY = "key_permission_list";
    private static final String PROTOCOL_READ_KEY = "read_protocol_for";

    public static List<String> getPermissionList() {
        String strList = (String) getValue(PERMISSION_LIST_KEY, "");
        List<String> list = GsonUtil.fromJson2Collect(strList);
        // Returns a new mutable copy, or an empty list when parsing yields null.
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public static boolean isProtocolRead() {
        return (boolean) getValue(PROTOCOL_READ_KEY, false);
    }

    public static void addPermissions(String... permissions) {
        if (null == permissions || permissions.length == 0) return;
        List<String> list = getPermissionList();
        for (String permission : permissions) {
            if (!list.contains(permission)) {
                list.add(permission);
            }
        }
        PermissionPrefs.putValue(PERMISSION_LIST_KEY, GsonUtil.toJson(list));
    }

    public static void setProtocolRead(Boolean read) {
        putValue(PROTOCOL_READ_KEY, read);
    }

}
