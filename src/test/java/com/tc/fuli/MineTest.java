/*
 * Drives MainActivity's profile tab, the update popup shown at launch, and the task list and task
 * detail screens under Robolectric, checking screens and store state after each step. Tests seed
 * store users or update settings first, then open a screen, and settle waits until OkGo's
 * dispatcher has neither running nor queued calls before idling the main looper. The app's
 * one-second tap guard reads the wall clock, so pause really sleeps. Tests about late answers hold
 * store's monitor while closing a screen, then check that nothing from the answer shows.
 */
package com.tc.fuli;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.OkGo;
import com.tc.fuli.activities.AboutUsActivity;
import com.tc.fuli.activities.FeedbackActivity;
import com.tc.fuli.activities.SplashActivity;
import com.tc.fuli.activities.TaskInfoActivity;
import com.tc.fuli.activities.TaskListActivity;
import com.tc.fuli.constants.Const;
import com.tc.fuli.stub.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.LocalDate;
import java.util.List;

import okhttp3.Call;
import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab (profile, invite codes, feedback, about), the app update, and the task screens. */
public class MineTest extends AppDriver {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the 我的 tab and waits for its profile to arrive. */
    private MainActivity openMine() {
        // The account text stays empty until the profile answer has been rendered, so non-empty
        // text means the tab is loaded.
        MainActivity main = openMain();
        showTab(main, 4);
        waitUntil(() -> text(main, R.id.account).length() > 0);
        return main;
    }

    /** Waits until no request is under way and their answers have been handled. */
    private static void settle() {
        Dispatcher requests = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Queued calls are counted too, so a request waiting in OkHttp's dispatcher also keeps the
        // wait going.
        waitUntil(() -> requests.runningCallsCount() + requests.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user waits a moment between taps (the app ignores a second tap within a second). */
    private static void pause() {
        try {
            // 1100 ms is just over the one-second guard, so the next tap is not swallowed.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps "填写邀请码", types the code into the dialog and confirms. */
    private static void enterCode(MainActivity main, String code) {
        // Taps the entry, checks the dialog title, types into the dialog's view and confirms. It
        // does not wait for the answer; callers decide whether to settle or to hold store's
        // monitor first.
        click(main.findViewById(R.id.mine_inviteCode));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请输入邀请码", shadowOf(dialog).getTitle().toString());
        ((EditText) shadowOf(dialog).getView()).setText(code);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The user leaves the app: the main screen is destroyed. */
    private static void close(MainActivity main) {
        // Robolectric's controller is taken from the shadow's private field and moved through
        // pause, stop and destroy in lifecycle order.
        ReflectionHelpers.<ActivityController<?>>getField(shadowOf(main), "controller").pause().stop().destroy();
    }

    @Test
    public void profileShowsAccountCoinsInviteCodeAndInviter() {
        // The coins and the inviter are seeded before opening, so the first profile answer carries
        // them.
        Store.User me = store.user(Const.deviceCode);
        me.goldCoin = 520;
        me.inviteUserId = 2024;
        MainActivity main = openMine();
        assertEquals("账号：" + me.id, text(main, R.id.account));
        // The mine_code view shows the coin count, while the code view shows the invite code.
        assertEquals("520", text(main, R.id.mine_code));
        assertEquals(me.inviteCode, text(main, R.id.code));
        assertTrue(texts(main.findViewById(R.id.mine_inviteCode)).contains("2024"));
    }

    @Test
    public void profileAnsweredAfterTheAppClosedIsDropped() {
        MainActivity main = openMain();
        // Settling first means the only request left open is the one the tab switch below starts.
        // The test has no assertion and fails only if handling the late answer throws.
        settle();
        synchronized (store) { // the stand-in answers once the main screen is gone
            showTab(main, 4);
            close(main);
        }
        settle();
    }

    @Test
    public void copyMyInviteCode() {
        MainActivity main = openMine();
        click(main.findViewById(R.id.mine_mycode));
        // The copied code is read back from the clipboard service, where the tap put it.
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(store.user(Const.deviceCode).inviteCode, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制邀请码成功", latestToast());
    }

    @Test
    public void friendsCodeIsAcceptedAndProfileRefreshes() {
        Store.User friend = store.user("friend-device");
        MainActivity main = openMine();
        // The code is entered lower-case, but the friend's upper-case code is still found.
        enterCode(main, friend.inviteCode.toLowerCase());
        // Waits until the profile has refreshed and shows the friend's id in the invite entry.
        waitUntil(() -> texts(main.findViewById(R.id.mine_inviteCode)).contains(friend.id + ""));
        assertEquals("填写成功", latestToast());
        assertEquals(friend.id, store.user(Const.deviceCode).inviteUserId);
        // The refresh also updates Const.userData, so the friend's id is there as well as on
        // screen.
        assertEquals(friend.id, Const.userData.getInvite_user_id());
    }

    @Test
    public void inviteAnsweredAfterTheAppClosedIsCancelled() {
        MainActivity main = openMine();
        // Settled first, so the invite request started inside the block is the only one open when
        // the screen closes.
        settle();
        synchronized (store) { // the stand-in answers once the main screen is gone
            enterCode(main, store.user("friend-device").inviteCode);
            close(main);
        }
        settle();
        // The answer comes back after the screen has been destroyed, so its success toast never
        // appears.
        assertNotEquals("填写成功", latestToast());
    }

    @Test
    public void unknownOrEmptyCodeChangesNothing() {
        MainActivity main = openMine();
        enterCode(main, "NOSUCH");
        waitUntil(() -> "邀请码不存在".equals(latestToast()));
        // Without the pause, the second tap would fall inside the one-second guard and be dropped,
        // which would make the empty-code check pass for the wrong reason.
        pause();
        enterCode(main, "");
        settle();
        // Exactly one toast, the one for the unknown code: the empty entry shows nothing and sends
        // nothing.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size());
        assertEquals(0, store.user(Const.deviceCode).inviteUserId);
    }

    @Test
    public void inviterAlreadySetIsTold() {
        store.user(Const.deviceCode).inviteUserId = 2024;
        MainActivity main = openMine();
        click(main.findViewById(R.id.mine_inviteCode));
        assertEquals("您已填写邀请码", latestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void feedbackAndAboutOpenTheirScreens() {
        MainActivity main = openMine();
        click(main.findViewById(R.id.mine_question));
        follow(main, FeedbackActivity.class);
        // The two taps on the same screen must be more than a second apart, or the guard drops the
        // second.
        pause();
        click(main.findViewById(R.id.mine_version));
        AboutUsActivity about = follow(main, AboutUsActivity.class);
        assertEquals("版本号：" + BuildConfig.VERSION_NAME, text(about, R.id.about_us_version));
    }

    /** Launches the app as a returning user up to MainActivity, without waiting for its tabs. */
    private MainActivity launchMain() {
        // The device's user is created on the server side before launch. The "FIRST" prefs value
        // is written before SplashActivity runs, so that the splash screen leads on to
        // MainActivity.
        store.user(Const.deviceCode);
        SPUtils.getInstance().put("FIRST", "2");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return follow(splash, MainActivity.class);
    }

    private static View updatePopup() {
        // The update popup appears at launch once the version answer arrives, so this polls until
        // a showing popup exists.
        waitUntil(() -> latestPopup() != null && latestPopup().isShowing());
        return latestPopup().getContentView();
    }

    /** The next installer intent the main screen started, passing over its permission requests; null if none. */
    private static Intent installer(MainActivity main) {
        Intent intent;
        // Intents that are not ACTION_VIEW, such as permission requests, are skipped. The loop
        // ends at the first VIEW intent, or at null once the queue is empty.
        do {
            intent = shadowOf(main).getNextStartedActivity();
        } while (intent != null && !Intent.ACTION_VIEW.equals(intent.getAction()));
        return intent;
    }

    private static int tabCount(MainActivity main) {
        // The tab bar's child count: 0 means the tabs have not been built yet.
        return ((ViewGroup) main.findViewById(R.id.tab)).getChildCount();
    }

    @Test
    public void updateDownloadsTheApkAndStartsTheInstaller() {
        store.setUpdate("2.0.0", 1);
        MainActivity main = launchMain();
        click(updatePopup().findViewById(R.id.choose_update));
        assertFalse(latestPopup().isShowing());
        // A one-slot array lets the lambda keep the found intent, since it can only capture
        // effectively final locals.
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = installer(main)) != null);
        Intent install = started[0];
        // The installer gets the APK through a FileProvider content URI with a read grant rather
        // than a file URI; the authority and path come from the app's provider setup.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("ahd.com.cjwz.fileprovider", install.getData().getAuthority());
        assertEquals("/download/吃鸡王者.apk", install.getData().getPath());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("进度 100.0%", latestToast());
        // The downloaded file lies under the app's external Download directory in the cjwz folder,
        // and it is not empty.
        File apk = new File(main.getExternalFilesDir("Download"), "cjwz/吃鸡王者.apk");
        assertTrue(apk.length() > 0);
    }

    @Test
    public void ignoringTheUpdateBuildsTheTabs() {
        store.setUpdate("2.0.0", 1);
        MainActivity main = launchMain();
        View popup = updatePopup();
        // For this update mode the popup hides soon_update and keeps the ignore button. The tabs
        // are built only once the popup is dismissed.
        assertEquals(View.GONE, popup.findViewById(R.id.soon_update).getVisibility());
        assertEquals(0, tabCount(main));
        click(popup.findViewById(R.id.igno_update));
        assertFalse(latestPopup().isShowing());
        assertEquals(5, tabCount(main));
    }

    @Test
    public void forcedUpdateWithoutAddressTellsSoAndBuildsNoTabs() {
        store.setUpdate("2.0.0", 2);
        // The package is offline before launch, so the popup hides the update_ll row and the
        // remaining button reports a bad download address.
        store.packageOnline = false;
        MainActivity main = launchMain();
        View popup = updatePopup();
        assertEquals(View.GONE, popup.findViewById(R.id.update_ll).getVisibility());
        click(popup.findViewById(R.id.soon_update));
        assertEquals("下载地址错误", latestToast());
        assertNull(installer(main));
        // No tabs are built while the popup stays up.
        assertEquals(0, tabCount(main));
    }

    @Test
    public void failedDownloadShowsError() {
        store.setUpdate("2.0.0", 1);
        MainActivity main = launchMain();
        View popup = updatePopup();
        // Switched off only after the popup shows, so the version check succeeds and just the
        // download fails.
        store.packageOnline = false;
        click(popup.findViewById(R.id.choose_update));
        waitUntil(() -> "下载出错".equals(latestToast()));
        assertNull(installer(main));
    }

    /** Opens the task list (nothing in the app starts it) and waits for the server's tasks. */
    private TaskListActivity openTaskList() {
        store.user(Const.deviceCode);
        // Built directly because no screen in the app starts it. Rows exist only after the
        // server's task list has arrived.
        TaskListActivity list = Robolectric.buildActivity(TaskListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.taskList);
        waitUntil(() -> rows.getChildCount() > 0);
        return list;
    }

    /** Taps the task row at this index of the list and follows to its detail screen. */
    private TaskInfoActivity openTask(int index) {
        TaskListActivity list = openTaskList();
        // getChildAt counts only the RecyclerView's laid-out rows, so the index must be a row on
        // screen.
        View row = ((RecyclerView) list.findViewById(R.id.taskList)).getChildAt(index);
        click(row.findViewById(R.id.task_rl));
        // settle lets the detail screen's own requests finish before the caller reads it.
        TaskInfoActivity info = follow(list, TaskInfoActivity.class);
        settle();
        return info;
    }

    @Test
    public void taskListOpensTheTappedTask() {
        TaskListActivity list = openTaskList();
        assertTrue(texts(list.findViewById(R.id.taskList)).containsAll(List.of("每日签到", "分享好友", "邀请好友", "连续签到")));
        TaskInfoActivity info = openTask(1);
        assertEquals("分享好友", text(info, R.id.taks_info));
        assertEquals("0/3", text(info, R.id.taskProgress_text));
        // Const.taskPosition records the row index that was tapped.
        assertEquals(1, Const.taskPosition);
        click(info.findViewById(R.id.task_back));
        assertTrue(info.isFinishing());
    }

    @Test
    public void shareTaskSharesTheServersLink() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        TaskInfoActivity info = openTask(1);
        // The share button opens a popup whose targets check the installed packages: WeChat is
        // missing, QQ is registered above.
        click(info.findViewById(R.id.task_btn_share));
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        click(popup.getContentView().findViewById(R.id.answer_wechat));
        assertEquals("您还没有安装微信，不能分享哦", latestToast());
        click(popup.getContentView().findViewById(R.id.answer_qq));
        Intent share = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.tencent.mobileqq", share.getPackage());
        // The shared text carries the link that the server's share document holds.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://203.0.113.10/share.html"));
    }

    @Test
    public void leavingATaskCancelsItsShareDocRequest() {
        TaskListActivity list = openTaskList();
        click(((RecyclerView) list.findViewById(R.id.taskList)).getChildAt(1).findViewById(R.id.task_rl));
        // While store's monitor is held, the share-document request started by the detail screen
        // stays running and can be found by its tag.
        synchronized (store) { // the stand-in answers nothing until the screen is gone
            ActivityController<TaskInfoActivity> info = Robolectric.buildActivity(TaskInfoActivity.class,
                    shadowOf(list).getNextStartedActivity()).setup();
            Call shareDoc = OkGo.getInstance().getOkHttpClient().dispatcher().runningCalls().stream()
                    .filter(call -> call.request().tag() == info.get()).findFirst().get();
            info.pause().stop().destroy();
            // Destroying the screen cancels its request before any answer comes back.
            assertTrue(shareDoc.isCanceled());
        }
    }

    @Test
    public void signAndClaimFollowTheTaskStatus() {
        Store.User me = store.user(Const.deviceCode);
        // Already signed in today with one day counted, so the first task's sign button only
        // reports that it is done.
        me.signInDay = LocalDate.now();
        me.signInDays = 1;
        TaskInfoActivity signed = openTask(0);
        click(signed.findViewById(R.id.task_btn_sign));
        assertEquals("已签到", latestToast());
        click(signed.findViewById(R.id.task_reward_get));
        assertEquals("已领取奖励", latestToast());
        // Row 3 is locked until the earlier tasks are done: the lock icon shows and signing is
        // refused with a toast.
        TaskInfoActivity locked = openTask(3);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.task_lock).getVisibility());
        click(locked.findViewById(R.id.task_btn_sign));
        assertEquals("请完成前面任务，才可以签到!", latestToast());
    }
}
