/*
 * Detects signs that the app is running in an Android emulator through five independent static
 * checks: Build fields, known emulator device files, kernel boot properties, the hardware name,
 * and a missing light sensor. Each check returns true on its first match and false otherwise. None
 * depends on another, so callers may combine them in any order. The property check reads the
 * hidden android.os.SystemProperties class through reflection, and any failure there gives an
 * empty string, which counts as no sign.
 */
package com.tc.fuli.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Emulator checks; each returns true when it finds a sign of an emulator.
 */
public class NoSimulator {

    /**
     * Each path counts as a sign just by existing; checkEmulatorFiles stops at the first one
     * found.
     */
    private static final String[] EMULATOR_FILES = {
            "/dev/socket/qemud",
            "/dev/qemu_pipe",
            "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace",
            "/system/bin/qemu-props",
            "/dev/socket/genyd",
            "/dev/socket/baseband_genyd"
    };

    /**
     * Build 信息是模拟器的
     */
    public static boolean checkEmulatorBuild() {
        // Short-circuits on the first matching field; the tests mix prefix (startsWith) and
        // substring (contains) matching, so "generic" must start FINGERPRINT while "unknown" may
        // appear anywhere in it.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || Build.PRODUCT.startsWith("sdk_");
    }

    /**
     * 有模拟器特有的文件
     */
    public static boolean checkEmulatorFiles() {
        for (String path : EMULATOR_FILES) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 系统属性是模拟器的
     */
    public static boolean checkEmulatorProperties() {
        // A property counts only when it is exactly "1"; an unset property or the empty string
        // from a reflection failure fails both tests.
        return "1".equals(getSystemProperty("ro.kernel.qemu"))
                || "1".equals(getSystemProperty("ro.boot.qemu"));
    }

    /**
     * 硬件是模拟器的
     */
    public static boolean checkEmulatorHardware() {
        // Lower-cased first so the substring tests match whatever capitalisation the hardware name
        // uses.
        String hardware = Build.HARDWARE.toLowerCase();
        return hardware.contains("goldfish")
                || hardware.contains("ranchu")
                || hardware.contains("vbox86")
                || hardware.contains("nox")
                || hardware.contains("ttvm");
    }

    /**
     * 没有光线传感器
     */
    public static boolean checkEmulatorSensors(Context context) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Returns true whenever no default light sensor exists, whatever the other Build values
        // say.
        return manager.getDefaultSensor(Sensor.TYPE_LIGHT) == null;
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            // get(String) is a static method, so invoke is given a null receiver.
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }
}
