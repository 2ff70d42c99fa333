/*
 * Gathers device and app identifiers as plain strings. Several methods turn a missing value or a
 * denied permission into an empty string or Build.UNKNOWN instead of throwing, while getAndroidId
 * may pass on null. The class holds no state, so its static methods can be called in any order.
 */
package com.tc.fuli.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Random;

/**
 * Facts about the device and the app, all as strings.
 */
public class MobileInfoUtil {

    /**
     * 应用版本名
     */
    public static String getVersionName(Context context) {
        try {
            // The lookup is for the app's own package, but NameNotFoundException is checked and
            // must still be caught.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 操作系统版本号
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 硬件序列号，没有权限时系统返回 unknown
     */
    public static String getSerialNumber() {
        try {
            // Catching SecurityException here keeps a denied permission from reaching the caller.
            return Build.getSerial();
        } catch (SecurityException e) {
            return Build.UNKNOWN;
        }
    }

    /**
     * IMEI，没有权限时为空
     */
    public static String getImei(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String imei = manager.getDeviceId();
            // getDeviceId may return null, for example on devices without telephony, and both that
            // and a SecurityException become an empty string.
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * 手机品牌、型号
     */
    public static String getDeviceMake() {
        // Joins with one space, so manufacturer "M" and model "X1" give "M X1".
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * wlan0 的 mac 地址，没有时为空
     */
    public static String getMacAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Interfaces other than wlan0, matched case-insensitively, are skipped, and the
                // first match decides the result.
                if (!networkInterface.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] mac = networkInterface.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    // %02X prints each byte as two upper-case hex digits, and Formatter adds 256
                    // to a negative byte, so bytes 10 and -1 give "0A:FF".
                    builder.append(String.format("%02X", b));
                }
                return builder.toString();
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // Reached when no interface is named wlan0 or listing the interfaces failed.
        return "";
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * OAID 需要移动安全联盟的 SDK，没有接入时为空
     */
    public static String getOaid() {
        return "";
    }

    /**
     * 32位小写 md5，空串或 null 得到空串
     */
    public static String md5(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // The 16-byte digest becomes 32 lower-case hex digits, and a byte of -1 prints as
                // "ff", not "-1".
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * 随机账号（数字）
     */
    public static String randomAccount(int length) {
        Random random = new Random();
        StringBuilder builder = new StringBuilder();
        // Each position is an independent digit from 0 to 9, so the result may start with 0, e.g.
        // "047" for length 3; a zero or negative length gives an empty string.
        for (int i = 0; i < length; i++) {
            builder.append(random.nextInt(10));
        }
        return builder.toString();
    }
}
