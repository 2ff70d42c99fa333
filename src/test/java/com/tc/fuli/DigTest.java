/*
 * Drives MainActivity's coin tab under Robolectric and checks what the user sees against the store
 * that answers the app's requests. openDig brings the tab to a quiet state first: banners decoded,
 * requests finished, start-up intents drained. Then settle and coinPopup wait on OkGo's dispatcher
 * and the main looper, so server answers and delayed popups land before any assertion. Tests seed
 * store (coins, inviters, ad types, failing calls), the shared prefs and installed packages before
 * opening or tapping, because the app reads them on start or on the tap itself.
 */
package com.tc.fuli;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.lzy.okgo.OkGo;
import com.tc.fuli.activities.ImgViewAcitvity;
import com.tc.fuli.activities.LuckyDrawActivity;
import com.tc.fuli.activities.WebView2Acitvity;
import com.tc.fuli.activities.WebViewAcitvity;
import com.tc.fuli.constants.Const;
import com.tc.fuli.fragments.DigTreasureFragment;
import com.tc.fuli.stub.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 金币 tab: coins, dig, sign-in, invite code, share, CDK and ad banners, lucky draw, quiz shortcut. */
public class DigTest extends AppDriver {
    /**
     * Package names that the share and banner tests register through install(), so that the app's
     * lookups by package name find them.
     */
    static final String QQ = "com.tencent.mobileqq", WECHAT = "com.tencent.mm";

    /** Opens the app on the 金币 tab and waits for its coins and its four banners. */
    private MainActivity openDig() {
        MainActivity main = openMain();
        showTab(main, 1);
        // Glide fills each banner on its own threads once the server's banner list has arrived. A
        // GlideDrawable in all four therefore means the list was received and rendered, so later
        // banner taps have data behind them.
        for (int id : new int[]{R.id.cdk_banner, R.id.ad_1, R.id.ad_2, R.id.ad_3}) {
            ImageView banner = main.findViewById(id);
            waitUntil(() -> banner.getDrawable() instanceof GlideDrawable);
        }
        // Runs after the banners so that any request still open, such as the coin count, has also
        // been answered before the test acts.
        settle();
        // Each call removes one recorded intent, so the loop empties the queue. Without it, tests
        // that assert no started activity would see the intents from start-up.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the permission request MainActivity makes on start
        }
        return main;
    }

    /** Waits until every request has been answered and its callback has run. */
    private static void settle() {
        // Only running calls are counted here. Idling the main looper afterwards runs the
        // callbacks that the answers posted there.
        waitUntil(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(getMainLooper()).idle();
    }

    /** Waits for the coin popup (shown 0.5 s after the answer) and returns it. */
    private static PopupWindow coinPopup() {
        // Each poll moves the main looper's clock 100 ms forward so that a popup posted with a
        // delay can come due. The pop_getGold check tells the coin popup apart from other popups,
        // such as the share popup, that latestPopup may return.
        waitUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            PopupWindow p = latestPopup();
            return p != null && p.isShowing() && p.getContentView().findViewById(R.id.pop_getGold) != null;
        });
        return latestPopup();
    }

    private static String coinText(PopupWindow popup) {
        return ((TextView) popup.getContentView().findViewById(R.id.pop_getGold)).getText().toString();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Whether the pager takes a finger: NoScrollViewPager refuses touches while swiping is off. */
    private static boolean swipeable(MainActivity main) {
        return main.viewPager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    /**
     * A PackageInfo carrying only the package name is registered with the shadow package manager;
     * that is enough for lookups by name.
     */
    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Taps the invite entry, checks that the dialog has the invite-code title, types the code into
     * the dialog's view and confirms. settle then waits for the server's answer before the caller
     * checks toasts or popups.
     */
    private static AlertDialog inviteDialog(MainActivity main, String code) {
        click(main.findViewById(R.id.home_code));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请输入邀请码", shadowOf(dialog).getTitle().toString());
        ((EditText) shadowOf(dialog).getView()).setText(code);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        return dialog;
    }

    /**
     * Opens the share popup and taps one target icon. It returns the intent the tap started, or
     * null when the app started nothing, for example because the target app is not installed.
     */
    private static Intent sharedWith(MainActivity main, int icon) {
        click(main.findViewById(R.id.home_share));
        click(latestPopup().getContentView().findViewById(icon));
        return shadowOf(main).getNextStartedActivity();
    }

    /** The share rewards left (prefs "shareCount", read by MainActivity into Const.rewardLimit). */
    private static void shareCount(int count) {
        // Writes to the "myTime" prefs file with mode 0 (MODE_PRIVATE). commit writes
        // synchronously, so the count is stored before openDig starts MainActivity and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("myTime", 0).edit().putInt("shareCount", count).commit();
    }

    /**
     * Runs Activity's own pause, stop, restart and resume dispatch, in the order a return from
     * another app produces. The return-from-share reward checked below only appears after this,
     * and settle lets its request finish.
     */
    private static void leaveAndComeBack(MainActivity main) {
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performStop",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "shared"));
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performRestart", ClassParameter.from(boolean.class, true));
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "shared"));
        settle();
    }

    @Test
    public void tabShowsThisUsersCoinsAndServerBanners() {
        // Seeded before opening so that the first profile answer already carries the coins.
        store.user(Const.deviceCode).goldCoin = 1234;
        MainActivity main = openDig();
        assertEquals("1234", text(main, R.id.myGold));
    }

    @Test
    public void digLocksTabsAnimatesThenShowsServerCoinsAndUnlocksOnClose() {
        MainActivity main = openDig();
        View dig = main.findViewById(R.id.dig_once);
        ImageView gif = main.findViewById(R.id.dig_gif);
        click(dig);
        // Right after the tap, and before any answer, the dig button is disabled, the pager
        // refuses swipes and the gif is scaled to 0.65.
        assertFalse(dig.isEnabled());
        assertFalse(swipeable(main));
        assertEquals(0.65f, gif.getScaleX(), 0f);
        PopupWindow popup = coinPopup();
        waitUntil(() -> gif.getDrawable() instanceof GlideDrawable); // Glide decodes the gif on its own threads
        assertEquals("（获得金币：50）", coinText(popup));
        // The server side was credited with the same 50 coins that the popup shows.
        assertEquals(50, store.user(Const.deviceCode).goldCoin);
        // The dig button stays locked while the popup is open; only closing it through dig_box
        // unlocks the button and the pager.
        assertFalse(dig.isEnabled());
        click(popup.getContentView().findViewById(R.id.dig_box));
        assertFalse(popup.isShowing());
        assertTrue(dig.isEnabled());
        assertTrue(swipeable(main));
    }

    @Test
    public void leavingBeforeTheCoinsArriveDropsThem() {
        MainActivity main = openDig();
        // Robolectric's controller is read from the shadow's private "controller" field so that
        // the test can drive MainActivity's lifecycle.
        ActivityController<?> screen = ReflectionHelpers.getField(shadowOf(main), "controller");
        Fragment dig = main.getFragmentManager().getFragments().stream().filter(f -> f instanceof DigTreasureFragment).findFirst().get();
        synchronized (store) { // the stand-in answers once the tab's view is gone
            screen.pause().resume();
            // commitNow detaches the fragment synchronously, so its view is already gone when the
            // answer comes back. The test has no assertion: it fails only if handling the late
            // answer throws.
            main.getFragmentManager().beginTransaction().detach(dig).commitNow();
        }
        settle();
    }

    @Test
    public void digUnlocksWhenTheServerRefuses() {
        MainActivity main = openDig();
        View dig = main.findViewById(R.id.dig_once);
        store.reset(); // the server no longer knows this device: it refuses the dig ("用户不存在")
        click(dig);
        // Moves the main clock 2.6 s forward so that delayed steps started by the tap come due
        // before settle waits for the refused request.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2600));
        settle();
        // One more second, so that a coin popup posted with a delay would already be showing if
        // the app had posted one.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(latestPopup());
        assertTrue(dig.isEnabled());
        assertTrue(swipeable(main));
    }

    @Test
    public void signInPaysOnceThenShowsServerRefusal() {
        MainActivity main = openDig();
        // The first sign-in pays 100 coins. The popup is closed through dig_box before the second
        // tap, so a new popup would be visible if the refusal showed one.
        click(main.findViewById(R.id.home_sign));
        PopupWindow popup = coinPopup();
        assertEquals("（获得金币：100）", coinText(popup));
        click(popup.getContentView().findViewById(R.id.dig_box));
        click(main.findViewById(R.id.home_sign));
        // The second tap gets the server's refusal as a toast, and the coin total stays at the
        // single payment.
        settle();
        assertEquals("今日已签到", latestToast());
        assertFalse(popup.isShowing());
        assertEquals(100, store.user(Const.deviceCode).goldCoin);
    }

    @Test
    public void signInFailingSaysSo() {
        MainActivity main = openDig();
        // Adding the request name to store.failing makes that call fail, so the app takes its
        // network-failure path and shows the generic error toast.
        store.failing.add("userSignIn");
        click(main.findViewById(R.id.home_sign));
        settle();
        assertEquals("网络请求失败，请稍后重试", latestToast());
    }

    @Test
    public void validInviteCodeIsAcceptedUpperCasedAndPaysADig() {
        // The friend is created before the app opens, so their invite code already exists on the
        // server side.
        Store.User friend = store.user("friend-device");
        MainActivity main = openDig();
        // Entered in lower case; the server still matches it, so the code goes out upper-cased as
        // the test name says.
        inviteDialog(main, friend.inviteCode.toLowerCase());
        assertEquals("填写成功", latestToast());
        assertEquals("（获得金币：50）", coinText(coinPopup()));
        assertEquals(friend.id, store.user(Const.deviceCode).inviteUserId);
    }

    @Test
    public void unknownInviteCodeGetsServerMessageAndEmptyInputDoesNothing() {
        MainActivity main = openDig();
        inviteDialog(main, "NOPE99");
        assertEquals("邀请码不存在", latestToast());
        // Counting toasts around the empty entry shows that an empty code sends nothing and shows
        // nothing: no toast, no coin popup, no inviter set.
        int toasts = ShadowToast.shownToastCount();
        inviteDialog(main, "");
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(latestPopup());
        assertEquals(0, store.user(Const.deviceCode).inviteUserId);
    }

    @Test
    public void userWithInviterIsToldSoWithoutDialog() {
        // With an inviter already on record, tapping the entry gives a toast and opens no dialog.
        store.user(Const.deviceCode).inviteUserId = 999;
        MainActivity main = openDig();
        click(main.findViewById(R.id.home_code));
        assertEquals("您已填写邀请码", latestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void shareHandsDocToQqAndPaysADigOnReturn() {
        // Two share rewards are left and QQ is installed before opening, because MainActivity
        // reads the count on start and the share tap checks the package.
        shareCount(2);
        install(QQ);
        MainActivity main = openDig();
        Intent send = sharedWith(main, R.id.answer_qq);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(QQ, send.getPackage());
        // The extra text is built as title, description and share link, joined with newlines.
        assertEquals("答题赢皮肤\n答题闯关领宝箱，金币兑换游戏皮肤\nhttps://203.0.113.10/share.html",
                send.getStringExtra(Intent.EXTRA_TEXT));
        // The share popup is dismissed as soon as the app hands off to QQ. The coin popup only
        // appears after the activity comes back.
        assertFalse(latestPopup().isShowing());
        leaveAndComeBack(main);
        assertEquals("（获得金币：50）", coinText(coinPopup()));
    }

    @Test
    public void shareNeedsTheAppAndPaysOnlyWhileRewardLimitStaysAboveZero() {
        // With a single reward left, the WeChat share below goes out but pays nothing: the coins
        // stay 0 and the latest popup is still the share popup.
        shareCount(1);
        MainActivity main = openDig();
        // Without WeChat installed, both the chat target and the moments target start nothing and
        // show their own toasts.
        assertNull(sharedWith(main, R.id.answer_wechat));
        assertEquals("您还没有安装微信，不能分享哦", latestToast());
        assertNull(sharedWith(main, R.id.answer_friend_link));
        assertEquals("您还没有安装微信，不能分享朋友圈哦", latestToast());
        install(WECHAT);
        Intent send = sharedWith(main, R.id.answer_friend_link);
        assertEquals(WECHAT, send.getPackage());
        leaveAndComeBack(main);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, store.user(Const.deviceCode).goldCoin);
        assertNull(latestPopup().getContentView().findViewById(R.id.pop_getGold));
    }

    @Test
    public void cdkBannerOpensQqGroupLinkOnlyWhenQqTakesIt() {
        MainActivity main = openDig();
        // With activity checking on, Robolectric refuses an intent that no registered activity
        // resolves. The first tap therefore starts nothing until a QQ activity with a VIEW filter
        // for the mqqopensdkapi scheme is registered.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(main.findViewById(R.id.cdk_banner));
        assertNull(shadowOf(main).getNextStartedActivity());
        install(QQ);
        ComponentName qqOpen = new ComponentName(QQ, QQ + ".OpenActivity");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(qqOpen);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mqqopensdkapi");
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(qqOpen, filter);
        click(main.findViewById(R.id.cdk_banner));
        // The intent data is the app-scheme URI, with the group page address percent-encoded
        // inside its url parameter.
        assertEquals("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp"
                        + "%26p%3Dandroid%26jump_from%3Dwebapi%26k%3DstubQQGroupKey",
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void adBannersOpenPictureSystemLinkAndInAppBrowserByType() {
        // One ad type per banner, and each type picks a destination. Type 1 opens the picture
        // screen, whose image tap fires a VIEW intent; type 4 fires the VIEW intent directly; type
        // 5 opens the in-app browser.
        store.adTypes = new int[]{1, 4, 5};
        MainActivity main = openDig();
        click(main.findViewById(R.id.ad_1));
        ImgViewAcitvity picture = follow(main, ImgViewAcitvity.class);
        assertEquals("活动1", ((TextView) picture.findViewById(R.id.img_view_title)).getText().toString());
        ImageView image = picture.findViewById(R.id.img_view_image);
        waitUntil(() -> image.getDrawable() instanceof GlideDrawable);
        click(image);
        Intent link = shadowOf(picture).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://cdn.example/ad11.html", link.getDataString());

        click(main.findViewById(R.id.ad_2));
        link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://cdn.example/ad12.html", link.getDataString());

        click(main.findViewById(R.id.ad_3));
        WebView2Acitvity browser = follow(main, WebView2Acitvity.class);
        assertEquals("活动3", ((TextView) browser.findViewById(R.id.title_name)).getText().toString());
        assertEquals("http://cdn.example/ad13.html",
                shadowOf((WebView) browser.findViewById(R.id.webView1)).getLastLoadedUrl());
    }

    @Test
    public void inAppBrowserStaysWhenNoAppTakesALink() {
        // All three banners are of type 5, so tapping the first opens the in-app browser.
        store.adTypes = new int[]{5, 5, 5};
        MainActivity main = openDig();
        click(main.findViewById(R.id.ad_1));
        WebView page = follow(main, WebView2Acitvity.class).findViewById(R.id.webView1);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checking on, no app takes the weixin: link. shouldOverrideUrlLoading still
        // returns true, meaning the WebView does not load that URL itself.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "weixin://dl/chat"));
    }

    @Test
    public void adBannerOfType2OpensWebPageWithServerTitleAndLink() {
        store.adTypes = new int[]{2, 2, 2};
        MainActivity main = openDig();
        click(main.findViewById(R.id.ad_1));
        WebViewAcitvity page = follow(main, WebViewAcitvity.class);
        assertEquals("活动1", ((TextView) page.findViewById(R.id.title_name)).getText().toString());
        assertEquals("http://cdn.example/ad11.html", shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl());
    }

    @Test
    public void adBannerThatTheServerDidNotSendDoesNothing() {
        // The server sends a single ad. openDig would wait for all four banners, so its steps are
        // repeated here for the first banner only.
        store.adTypes = new int[]{2};
        MainActivity main = openMain();
        showTab(main, 1);
        ImageView first = main.findViewById(R.id.ad_1);
        waitUntil(() -> first.getDrawable() instanceof GlideDrawable);
        settle();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the permission request MainActivity makes on start
        }
        click(main.findViewById(R.id.ad_3));
        // The third banner has no ad behind it, so tapping it starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void luckyDrawOpensAndAnswerSwitchesToQuizTab() {
        MainActivity main = openDig();
        click(main.findViewById(R.id.home_lucky));
        follow(main, LuckyDrawActivity.class);
        // home_ans switches MainActivity to tab 0, which shows as the first tab child being
        // selected.
        click(main.findViewById(R.id.home_ans));
        assertTrue(((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0).isSelected());
    }
}
