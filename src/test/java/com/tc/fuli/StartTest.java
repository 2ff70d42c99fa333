/*
 * Covers the path from SplashActivity to MainActivity: the first-run agreement popup and its
 * links, registration and its retry dialog, the emulator refusal, the main screen's tabs and
 * device report, and exit by back press. firstLaunch builds the splash screen and idles the main
 * looper one second, so its delayed step has run before popups or dialogs are read. Network
 * answers arrive off the main thread, so steps that follow a request wait for a visible result.
 * The test that blanks Const.deviceCode puts it back in a finally block, because other tests look
 * up their user by it.
 */
package com.tc.fuli;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.SPUtils;
import com.tc.fuli.activities.AgreementActivity;
import com.tc.fuli.activities.PrivacyActivity;
import com.tc.fuli.activities.SplashActivity;
import com.tc.fuli.constants.Const;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch, first run, returning user, emulator refusal, main screen and exit. */
public class StartTest extends AppDriver {

    private SplashActivity firstLaunch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Looper time is advanced only by this idle, so without it the splash screen's delayed
        // step would not have run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return splash;
    }

    @Test
    public void firstLaunchAgreementLinksOpenTheirScreensAndAgreeRegistersAndOpensMain() {
        Const.userId = null; // an earlier test's registration leaves it set
        SplashActivity splash = firstLaunch();
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        // The popup's view is clicked again after the agreement and privacy screens start, so the
        // popup stays usable while they open.
        click(content.findViewById(R.id.user_agreement));
        follow(splash, AgreementActivity.class);
        click(content.findViewById(R.id.agreement_privacy));
        follow(splash, PrivacyActivity.class);
        click(content.findViewById(R.id.agreement_ok));
        follow(splash, MainActivity.class);
        // Registration leaves the store's user id for this device in Const.userId as a string; the
        // empty string turns the number into text to compare.
        assertEquals(store.user(Const.deviceCode).id + "", Const.userId);
    }

    @Test
    public void firstLaunchExitFinishes() {
        SplashActivity splash = firstLaunch();
        PopupWindow popup = latestPopup();
        click(popup.getContentView().findViewById(R.id.agreement_exit));
        assertFalse(popup.isShowing());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstLaunchLeftBeforeOrDuringTheAgreementLeavesNoPopup() {
        ActivityController<SplashActivity> early = Robolectric.buildActivity(SplashActivity.class).setup();
        early.destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Destroying the splash screen before the one-second delay elapses must stop the agreement
        // popup from ever being created.
        assertNull(latestPopup());
        ActivityController<SplashActivity> shown = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Here the popup is already shown, so destroying the screen must dismiss it.
        shown.destroy();
        assertFalse(latestPopup().isShowing());
    }

    @Test
    public void returningUserGoesStraightToMain() {
        MainActivity main = openMain();
        // A returning user skips the agreement, so no popup was created.
        assertNull(latestPopup());
        assertFalse(main.isFinishing());
    }

    @Test
    public void registerFailedOrRefusedOffersRetry() {
        store.failing.add("register");
        // With FIRST set to "2" the splash screen goes to registration without the agreement
        // popup, and the failing register brings up the retry dialog.
        SPUtils.getInstance().put("FIRST", "2");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("初始化用户信息失败，请检查网络后重试。", shadowOf(dialog).getMessage().toString());
        // Clearing the failure before pressing the positive button makes the retry succeed, so the
        // main screen opens.
        store.failing.clear();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        follow(splash, MainActivity.class);
        // Saved for the finally block.
        String deviceCode = Const.deviceCode;
        Const.deviceCode = ""; // the stand-in refuses a register without a device code
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            // A refused register must raise a new dialog, so this waits for one other than the
            // first.
            waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        } finally {
            Const.deviceCode = deviceCode;
        }
    }

    @Test
    public void emulatorIsRefused() {
        // With this fingerprint the splash screen shows the refusal dialog instead of the
        // agreement popup, and its button finishes the screen.
        ShadowBuild.setFingerprint("generic/sdk_phone/generic:15");
        SplashActivity splash = firstLaunch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("无法使用模拟器打开，请用手机打开。", shadowOf(dialog).getMessage().toString());
        assertNull(latestPopup());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainScreenBuildsTabsAndReportsThisDevice() {
        MainActivity main = openMain();
        android.view.ViewGroup tabs = main.findViewById(R.id.tab);
        assertEquals(5, tabs.getChildCount());
        // Five tabs are built, and the one at index 2 is selected at start.
        assertTrue(tabs.getChildAt(2).isSelected());
        showTab(main, 0);
        assertTrue(tabs.getChildAt(0).isSelected());
        assertFalse(tabs.getChildAt(2).isSelected());
        // The device report is sent after the main screen opens, so the test waits for the store
        // to hold it; its android_id is the value PhoneApp wrote into Settings.Secure.
        waitUntil(() -> store.user(Const.deviceCode).device != null);
        assertEquals(PhoneApp.ANDROID_ID, store.user(Const.deviceCode).device.get("android_id"));
    }

    @Test
    public void mainScreenShowsTabsWhenTheVersionCheckFails() {
        // A failed version check must not stop the tabs from being built.
        store.failing.add("appVersionInfo");
        MainActivity main = openMain();
        assertEquals(5, ((android.view.ViewGroup) main.findViewById(R.id.tab)).getChildCount());
    }

    @Test
    public void mainScreenLeftBeforeItsVersionCheckAnswersIsReleased() {
        synchronized (store) { // the stand-in answers once the main screen is gone
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            // MainActivity.instance is a static reference to the live screen; after destroy and
            // the late answer it must be null, so the static no longer holds the destroyed
            // activity.
            assertEquals(main.get(), MainActivity.instance);
            main.pause().stop().destroy();
        }
        // The held version-check request is answered only now, after destroy, which is what tests
        // the late-answer path.
        finishRequests();
        assertNull(MainActivity.instance);
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = openMain();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only toasts; a second press right after it finishes the screen.
        assertEquals("再按一次返回键退出", latestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
