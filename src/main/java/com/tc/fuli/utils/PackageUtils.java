/*
 * Answers channel and app-presence queries. The channel is a build-time BuildConfig constant. The
 * two presence checks ask PackageManager for a fixed package name and treat NameNotFoundException
 * as not installed.
 */
package com.tc.fuli.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tc.fuli.BuildConfig;

public class PackageUtils {

    /**
     * 安装渠道
     */
    public static String getChannelName(Context context) {
        return BuildConfig.channel;
    }

    public static boolean isQQInstalled(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isWeixinInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
