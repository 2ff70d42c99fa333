/*
 * Groups app-wide helpers: analytics events whose ids are built from ad parameters, opening or
 * downloading ad URLs, a one-button tip dialog, and saving and loading the counters held in static
 * Const fields. The save/load pairs share the keys playCount and cur_playCount, so renaming a key
 * on one side breaks the other. loadPlayCount must run after Const.isFull and both platform names
 * are set, since it uses them to choose Const.adType.
 */
package com.tc.fuli.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.webkit.URLUtil;

import com.tc.fuli.constants.Const;
import com.umeng.analytics.MobclickAgent;

/**
 * Event reports (to the analytics SDK), the play counters kept in the "myTime" prefs, the tip
 * dialog and opening ad links.
 */
public class OtherUtil {
    /**
     * 上报事件
     */
    public static void reportEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * 上报广告播放
     *
     * @param kind     1 全屏视频，2 激励视频
     * @param action   1 播放完成
     * @param platform CSJ / YLH / KS
     */
    public static void reportAdPlay(int kind, int action, String platform) {
        // The event id joins the three arguments with underscores, e.g. kind 2, action 1 and
        // platform KS give ad_play_2_1_KS; the application context lets this run without an
        // activity.
        reportEvent(com.blankj.utilcode.util.Utils.getApp(), "ad_play_" + kind + "_" + action + "_" + platform);
    }

    /**
     * 上报广告点击或下载
     *
     * @param cate     广告分类
     * @param action   1 点击，2 下载
     * @param location 广告位置
     */
    public static void reportAdClick(int cate, int action, int location) {
        // Same scheme as reportAdPlay: cate 3, action 2 and location 5 give ad_click_3_2_5.
        reportEvent(com.blankj.utilcode.util.Utils.getApp(), "ad_click_" + cate + "_" + action + "_" + location);
    }

    /**
     * 用浏览器打开广告链接
     */
    public static void openAdLink(Activity activity, String url, int cate, int location) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Goes to whichever app handles ACTION_VIEW for the URI; startActivity throws
        // ActivityNotFoundException if none does.
        activity.startActivity(intent);
    }

    /**
     * 用系统下载管理器下载文件
     */
    public static void startDownload(Activity activity, String url, int cate, int location) {
        // The name is guessed from the URL alone, with no Content-Disposition or MIME type, and
        // serves both as the notification title and as the file name in the app-specific Downloads
        // directory.
        String fileName = URLUtil.guessFileName(url, null, null);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns at once; the system service runs the download, and its notification
        // stays visible after completion.
        manager.enqueue(request);
    }

    /**
     * 提示框
     */
    public static void showTipDialog(Context context, Activity activity, String message) {
        // The dialog is built on activity; its single OK button only dismisses it.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 保存播放次数
     */
    public static void savePlayCount(SharedPreferences.Editor editor) {
        editor.putInt("playCount", Const.playCount);
        editor.putInt("cur_playCount", Const.curPlayCount);
        // apply writes to disk asynchronously, but readers of the same preferences see the new
        // values at once.
        editor.apply();
    }

    /**
     * 读取播放次数并决定这次播放的广告类型
     */
    public static void loadPlayCount(SharedPreferences sp) {
        // Missing keys default to 0, so on a first run both counters start at zero.
        Const.playCount = sp.getInt("playCount", 0);
        Const.curPlayCount = sp.getInt("cur_playCount", 0);
        // When isFull is 1, adType is fixed at 5 and the platform choice below is skipped.
        if (Const.isFull == 1) {
            //今日奖励已发完
            Const.adType = 5;
            return;
        }
        // An even curPlayCount picks the primary platform and an odd one the secondary, so plays
        // alternate: 0 uses primary, 1 secondary, 2 primary. Any name other than YLH or KS, null
        // included, falls through to adType 2.
        String platform = Const.curPlayCount % 2 == 0 ? Const.primaryAdPlatform : Const.secondaryAdPlatform;
        if ("YLH".equals(platform)) {
            Const.adType = 3;
        } else if ("KS".equals(platform)) {
            Const.adType = 4;
        } else {
            Const.adType = 2;
        }
    }

    /**
     * 读取保存的状态
     */
    public static void restoreState(SharedPreferences sp) {
        Const.playCount = sp.getInt("playCount", 0);
        Const.curPlayCount = sp.getInt("cur_playCount", 0);
        // rewardLimit is stored under the key shareCount, and saveState writes it back to the same
        // key.
        Const.rewardLimit = sp.getInt("shareCount", 0);
        Const.isAllOver = sp.getBoolean("isAllOver", false);
    }

    /**
     * 保存状态
     */
    public static void saveState(SharedPreferences.Editor editor) {
        editor.putInt("playCount", Const.playCount);
        editor.putInt("cur_playCount", Const.curPlayCount);
        editor.putInt("shareCount", Const.rewardLimit);
        editor.putBoolean("isAllOver", Const.isAllOver);
        editor.apply();
    }
}
