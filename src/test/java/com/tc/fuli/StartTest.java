package com.tc.fuli;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tc.fuli.activities.AgreementActivity;
import com.tc.fuli.activities.PrivacyActivity;
import com.tc.fuli.activities.SplashActivity;
import com.tc.fuli.constants.Const;

import org.junit.Test;
import org.robolectric.Robolectric;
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
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return splash;
    }

    @Test
    public void firstLaunchAgreeRegistersAndOpensMain() {
        SplashActivity splash = firstLaunch();
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        click(popup.getContentView().findViewById(R.id.agreement_ok));
        follow(splash, MainActivity.class);
        assertEquals(1, store.user(Const.deviceCode).id > 0 ? 1 : 0);
        assertEquals(store.user(Const.deviceCode).id + "", Const.userId);
    }

    @Test
    public void agreementLinksOpenTitledScreensAndExitFinishes() {
        SplashActivity splash = firstLaunch();
        View content = latestPopup().getContentView();
        click(content.findViewById(R.id.user_agreement));
        AgreementActivity agreement = follow(splash, AgreementActivity.class);
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.title_name)).getText().toString());
        click(content.findViewById(R.id.agreement_privacy));
        PrivacyActivity privacy = follow(splash, PrivacyActivity.class);
        assertEquals("隐私权政策", ((TextView) privacy.findViewById(R.id.title_name)).getText().toString());
        click(content.findViewById(R.id.agreement_exit));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void returningUserGoesStraightToMain() {
        MainActivity main = openMain();
        assertNull(latestPopup());
        assertFalse(main.isFinishing());
    }

    @Test
    public void emulatorIsRefused() {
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
        assertTrue(tabs.getChildAt(2).isSelected());
        showTab(main, 0);
        assertTrue(tabs.getChildAt(0).isSelected());
        assertFalse(tabs.getChildAt(2).isSelected());
        waitUntil(() -> store.user(Const.deviceCode).device != null && "CSJ".equals(Const.primaryAdPlatform));
        assertEquals(PhoneApp.ANDROID_ID, Const.deviceCode);
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = openMain();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回键退出", latestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
