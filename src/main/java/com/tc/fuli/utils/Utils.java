/*
 * Status-bar helpers for an activity window. initStatusBar lays content out under the status bar,
 * optionally makes the bar transparent, and then sets the icon tone through setLightStatusBar.
 * setLightStatusBar changes only the light-bar flag and keeps the other system-UI flags.
 */
package com.tc.fuli.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Status-bar helpers.
 */
public class Utils {

    /**
     * 内容延伸到状态栏下
     *
     * @param keepColor true 保留状态栏颜色，false 状态栏透明
     * @param lightMode true 状态栏用深色文字
     */
    public static void initStatusBar(Activity activity, boolean keepColor, boolean lightMode) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // ORs onto the existing flags so earlier ones survive; LAYOUT_STABLE keeps the insets from
        // changing as system bars show or hide.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (!keepColor) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setLightStatusBar(activity, lightMode);
    }

    /**
     * 设置状态栏颜色
     *
     * @param colorRes 颜色资源id
     */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        // Window.setStatusBarColor exists only from API 21; colorRes must be a color resource id,
        // not a color value.
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
    }

    /**
     * 状态栏深色文字（6.0以上）
     */
    public static void setLightStatusBar(Activity activity, boolean lightMode) {
        // The light-status-bar flag exists only from API 23, so on older versions nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            if (lightMode) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}
