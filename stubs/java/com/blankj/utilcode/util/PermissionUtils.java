/*
 * Stands in for com.blankj.utilcode.util.PermissionUtils (AndroidUtilCode): permission(...).request()
 * asks the foreground activity (see Utils) for the permissions that are not yet granted.
 */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Does nothing without a live activity or when every permission is granted; requests use the fixed
 * code 1.
 */
public final class PermissionUtils {

    private static final int REQUEST_CODE = 1;

    private final String[] permissions;

    private PermissionUtils(String[] permissions) {
        this.permissions = permissions;
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public void request() {
        Activity activity = Utils.getTopActivity();
        if (activity == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (!denied.isEmpty()) {
            activity.requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
