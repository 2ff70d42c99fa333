/*
 * Exercises the 活动 tab and the screens it opens (lottery, invitations, CDK exchange, sharing,
 * banners) against the shared store. Tests seed the store's record for this device (me) before
 * welfare() opens the tab and read it back after actions. welfare opens the main screen and
 * switches to tab 3. It finds WelfareFragment's view and waits for the CDK progress text, then
 * clears started activities so later checks see only what a test clicks. at fixes the store's
 * clock to an hour of today for the rules around the 20:00 draw, and settle drains OkGo's call
 * queue and the main looper.
 */
package com.tc.fuli;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.tc.fuli.activities.CDKeyIntroActivity;
import com.tc.fuli.activities.CDKeyRuleActivity;
import com.tc.fuli.activities.ImgViewAcitvity;
import com.tc.fuli.activities.InvitationActivity;
import com.tc.fuli.activities.InvitationRecordActivity;
import com.tc.fuli.activities.LivenessActivity;
import com.tc.fuli.activities.LuckyDrawActivity;
import com.tc.fuli.activities.PrizeListActivity;
import com.tc.fuli.activities.WebViewAcitvity;
import com.tc.fuli.constants.Const;
import com.tc.fuli.fragments.WelfareFragment;
import com.tc.fuli.stub.Store;
import com.tc.fuli.view.pop.ChooseGamePopupWindow;
import com.tc.fuli.view.pop.ChooseSucPopupWindow;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.Dispatcher;

import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 活动 tab: liveness, CDK exchange, share for liveness, the timed lottery, invitations, banners. */
public class WelfareTest extends AppDriver {

    /**
     * Set by welfare; install, follow and the started-activity checks use it, so welfare must run
     * first.
     */
    private MainActivity main;

    @After
    public void forgetInvites() {
        // Const.inviteInfo is static, so one test's invitation data would otherwise carry into the
        // next.
        Const.inviteInfo = null;
    }

    /** Opens the app on the 活动 tab once today's liveness and the CDK progress are shown; returns the tab's view. */
    private View welfare() {
        main = openMain();
        showTab(main, 3);
        View tab = null;
        // The loop keeps the last WelfareFragment found; its view is the tab that showTab(main, 3)
        // brought up.
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f instanceof WelfareFragment) {
                tab = f.getView();
            }
        }
        TextView progress = tab.findViewById(R.id.cdk_pro);
        // The text starts with 广告数 only once the CDK progress answer has been applied.
        waitUntil(() -> text(progress).startsWith("广告数"));
        // Drops activities started while the main screen opened, so getNextStartedActivity and
        // follow see only the test's own clicks.
        shadowOf(main).clearNextStartedActivities();
        return tab;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private Store.User me() {
        return store.user(Const.deviceCode);
    }

    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Sets the stand-in's clock to this hour today (the draw is at 20:00). */
    private void at(int hour) {
        ZoneId zone = ZoneId.systemDefault();
        // Example: at(21) gives 21:00 today in the system zone, one hour after the draw;
        // Clock.fixed keeps the store at that instant until at is called again.
        store.clock = Clock.fixed(LocalDate.now(zone).atTime(hour, 0).atZone(zone).toInstant(), zone);
    }

    /** Lets every request in flight be answered and its answer handled (the join shows the time loaded before). */
    private static void settle() {
        Dispatcher requests = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Running and queued calls are both counted, since a call just enqueued is not yet
        // running; idling the looper then runs the callbacks posted to the main thread.
        waitUntil(() -> requests.runningCallsCount() + requests.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LivenessActivity lottery(int liveness) {
        // LivenessActivity takes the liveness total from the liveness_values extra, so a test can
        // open the lottery at any value without going through the tab.
        Intent intent = new Intent().putExtra("liveness_values", liveness);
        return Robolectric.buildActivity(LivenessActivity.class, intent).setup().get();
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Adds the package to Robolectric's package manager, so the app finds it installed and
        // shares to it instead of toasting.
        shadowOf(main.getPackageManager()).installPackage(info);
    }

    private static int drawableOf(View view) {
        // Gives the resource id the view's background was inflated from, which tells a selected
        // game option from an unselected one.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void tabShowsTodaysLivenessAndCdkProgressAndOpensTheCdkNotes() {
        me().adPlayLively = 12;
        me().shareLively = 20;
        View tab = welfare();
        // Liveness is ad plus share liveness: 12 + 20 = 32.
        assertEquals("32", text(tab.findViewById(R.id.liveness_value)));
        assertEquals("看视频获得活跃值：+12", text(tab.findViewById(R.id.liveness_from_debris)));
        assertEquals("分享获得活跃值：+20", text(tab.findViewById(R.id.liveness_from_share)));
        assertEquals("广告数 12/30", text(tab.findViewById(R.id.cdk_pro)));
        // 12 ads against a goal of 30 fill the bar to 12 / 30 = 40%.
        assertEquals(40, ((ProgressBar) tab.findViewById(R.id.cdk_pro_line)).getProgress());
        click(tab.findViewById(R.id.cdk_intro));
        follow(main, CDKeyIntroActivity.class);
        click(tab.findViewById(R.id.cdk_way));
        follow(main, CDKeyRuleActivity.class);
    }

    @Test
    public void answersArrivingAfterTheTabsViewIsGoneLeaveItAlone() {
        View tab = welfare();
        // Changed after the tab loaded, so a reload that reached the view would show 10 instead of
        // the 0 checked at the end.
        me().shareLively = 10;
        ActivityController<?> away = ReflectionHelpers.getField(shadowOf(main), "controller");
        Fragment welfare = main.getFragmentManager().getFragments().stream().filter(f -> f instanceof WelfareFragment).findFirst().get();
        synchronized (store) { // the stand-in answers once the tab's view is gone
            // Pausing and resuming sends the tab's requests again while the store is locked, so
            // they are answered only after the detach below.
            away.pause().resume();
            main.getFragmentManager().beginTransaction().detach(welfare).commitNow();
        }
        settle();
        // A second pass also handles any request sent by callbacks run in the first.
        settle();
        assertEquals("0", text(tab.findViewById(R.id.liveness_value)));
    }

    @Test
    public void cdkProgressStopsAtTheGoalAndAGoalOver200HidesTheCdkPart() {
        store.adNum = 201;
        me().adPlayLively = 250;
        View tab = welfare();
        // With a goal of 201 and 250 ads watched, the count is capped at the goal: 201/201 and a
        // full bar, while a goal over 200 hides the CDK banner.
        assertEquals("广告数 201/201", text(tab.findViewById(R.id.cdk_pro)));
        assertEquals(100, ((ProgressBar) tab.findViewById(R.id.cdk_pro_line)).getProgress());
        assertEquals(View.GONE, tab.findViewById(R.id.cdk_banner).getVisibility());
    }

    @Test
    public void cdkExchangeForTheChosenGameShowsTheCodeAndCopiesIt() {
        me().adPlayLively = 30;
        View tab = welfare();
        click(tab.findViewById(R.id.cdk_get));
        ChooseGamePopupWindow games = (ChooseGamePopupWindow) latestPopup();
        assertTrue(games.isShowing());
        click(games.secondGameOption);
        // Tapping the second option and then the first leaves only the first selected, so the
        // selection follows the last tap.
        click(games.firstGameOption);
        assertEquals(R.drawable.cdk_sel, drawableOf(games.firstGameOption));
        assertEquals(R.drawable.cdk_nor, drawableOf(games.secondGameOption));
        click(games.confirmButton);
        waitUntil(() -> latestPopup() instanceof ChooseSucPopupWindow);
        ChooseSucPopupWindow success = (ChooseSucPopupWindow) latestPopup();
        // The code comes from the store's record for this user; codes for the first game start
        // with G1-.
        String cdk = me().cdks.get(0);
        assertTrue(cdk.startsWith("G1-"));
        assertTrue(success.isShowing());
        assertFalse(games.isShowing());
        assertEquals("CDK码:" + cdk, text(success.cdkText));
        assertEquals("兑换地址:https://203.0.113.10/cdk/game1.html", text(success.cdkUrlText));
        click(success.copyButton);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts only the bare code on the clipboard, without the label shown in the
        // popup.
        assertEquals(cdk, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("成功复制CDK码", latestToast());
    }

    @Test
    public void cdkRefusalShowsTheServersMessage() {
        View tab = welfare();
        click(tab.findViewById(R.id.cdk_get));
        ChooseGamePopupWindow games = (ChooseGamePopupWindow) latestPopup();
        click(games.secondGameOption);
        click(games.confirmButton);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // With no ads watched the store refuses; its message appears word for word in an alert
        // dialog, the chooser closes and no code is stored.
        assertEquals("活跃度不足：今日广告数 0/30", dialogMessage());
        assertFalse(games.isShowing());
        assertFalse(latestPopup() instanceof ChooseSucPopupWindow);
        assertTrue(me().cdks.isEmpty());
    }

    @Test
    public void shareHandsTheDocToQqAndTheNextVisitCountsIt() {
        View tab = welfare();
        // Without this package the share option only toasts.
        install("com.tencent.mobileqq");
        click(tab.findViewById(R.id.liveness_share));
        PopupWindow sheet = latestPopup();
        assertTrue(sheet.isShowing());
        click(sheet.getContentView().findViewById(R.id.answer_qq));
        Intent send = shadowOf(main).getNextStartedActivity();
        // The share is an ACTION_SEND aimed at that package, with title, description and link as
        // one text.
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.tencent.mobileqq", send.getPackage());
        assertEquals("答题赢皮肤\n答题闯关领宝箱，金币兑换游戏皮肤\nhttps://203.0.113.10/share.html",
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(sheet.isShowing());
        // The share's liveness is credited by a request sent after the hand-over, so the test
        // waits for the store before opening the tab again.
        waitUntil(() -> me().shareLively == 10);
        View again = welfare();
        assertEquals("10", text(again.findViewById(R.id.liveness_value)));
        assertEquals("分享获得活跃值：+10", text(again.findViewById(R.id.liveness_from_share)));
    }

    @Test
    public void shareShowsProgressWhileHandingOver() {
        View tab = welfare();
        install("com.tencent.mobileqq");
        click(tab.findViewById(R.id.liveness_share));
        click(latestPopup().getContentView().findViewById(R.id.answer_qq));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    @Test
    public void shareWithoutTheAppToastsAndEarnsNothing() {
        View tab = welfare();
        click(tab.findViewById(R.id.liveness_share));
        View sheet = latestPopup().getContentView();
        click(sheet.findViewById(R.id.answer_qq));
        assertEquals("您还没有安装QQ，不能分享哦", latestToast());
        click(sheet.findViewById(R.id.answer_wechat));
        assertEquals("您还没有安装微信，不能分享哦", latestToast());
        click(sheet.findViewById(R.id.answer_friend_link));
        assertEquals("您还没有安装微信，不能分享朋友圈哦", latestToast());
        // Each of the three options fails the same way: the sheet stays open, nothing is started
        // and no liveness is credited.
        assertTrue(latestPopup().isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(0, me().shareLively);
    }

    @Test
    public void lotteryJoinShowsTheDrawTime() {
        at(10);
        me().adPlayLively = 20;
        me().shareLively = 30;
        click(welfare().findViewById(R.id.liveness_go));
        LivenessActivity lottery = follow(main, LivenessActivity.class);
        settle();
        // 20 + 30 = 50 is the liveness the lottery shows for the silver tier.
        assertEquals("50", text(lottery.findViewById(R.id.liveness_amount_silver)));
        click(lottery.findViewById(R.id.liveness_join_silver));
        waitUntil(() -> "参与成功，今日20:00开奖".equals(latestToast()));
        // Joining at 10:00 succeeds; the silver button now shows the draw time while copper keeps
        // its join label.
        assertEquals("今日20:00开奖", text(lottery.findViewById(R.id.join_silver_text)));
        assertEquals("参与抽奖", text(lottery.findViewById(R.id.join_copper_text)));
    }

    @Test
    public void lotteryTiersOpenAt30And50And100() {
        // Each case pairs a liveness with how many tiers it opens: 29 opens none, 30 copper, 50
        // copper and silver, 100 all three.
        int[][] cases = {{29, 0}, {30, 1}, {50, 2}, {100, 3}};
        // For each tier, its join view and its locked view; exactly one of the two may be visible.
        int[][] ids = {{R.id.liveness_join_copper, R.id.liveness_no_copper}, {R.id.liveness_join_silver, R.id.liveness_no_silver},
                {R.id.liveness_join_gold, R.id.liveness_no_gold}};
        for (int[] c : cases) {
            LivenessActivity lottery = lottery(c[0]);
            for (int tier = 0; tier < 3; tier++) {
                // Tiers open in order, so tier t is open when t is below the case's count;
                // liveness 50 gives count 2 and opens tiers 0 and 1.
                boolean open = tier < c[1];
                assertEquals(c[0] + " tier " + tier, open, lottery.findViewById(ids[tier][0]).getVisibility() == View.VISIBLE);
                assertEquals(c[0] + " tier " + tier, !open, lottery.findViewById(ids[tier][1]).getVisibility() == View.VISIBLE);
            }
        }
    }

    @Test
    public void lotteryResultBeforeTheDrawAndARefusedJoin() {
        at(10);
        me().shareLively = 100;
        click(lottery(100).findViewById(R.id.liveness_join_copper));
        waitUntil(() -> "参与成功，今日20:00开奖".equals(latestToast()));
        LivenessActivity again = lottery(100);
        // Opening again after joining but before the draw asks for the result and toasts that
        // nothing was won, while copper keeps showing the draw time.
        waitUntil(() -> "您还没有中奖哦，再接再厉！".equals(latestToast()));
        assertEquals("今日20:00开奖", text(again.findViewById(R.id.join_copper_text)));
        at(21);
        click(again.findViewById(R.id.liveness_join_gold));
        // After 20:00 a join is refused as already drawn, and the gold button keeps its join
        // label.
        waitUntil(() -> "今日已开奖，请明日再来".equals(latestToast()));
        assertEquals("参与抽奖", text(again.findViewById(R.id.join_gold_text)));
    }

    @Test
    public void winnersListOfATierShowsItsRows() {
        at(10);
        me().shareLively = 30;
        LivenessActivity first = lottery(30);
        settle(); // else its join state, loaded after the join, has it ask for a prize before the draw
        click(first.findViewById(R.id.liveness_join_copper));
        waitUntil(() -> "参与成功，今日20:00开奖".equals(latestToast()));
        at(21);
        click(welfare().findViewById(R.id.liveness_go));
        LivenessActivity lottery = follow(main, LivenessActivity.class);
        settle();
        assertEquals("今日20:00开奖", text(lottery.findViewById(R.id.join_copper_text)));
        // After the draw this user's result is a win, so the not-won toast must not appear.
        assertNotEquals("您还没有中奖哦，再接再厉！", latestToast());
        click(lottery.findViewById(R.id.liveness_copper_prize));
        PrizeListActivity prizes = follow(lottery, PrizeListActivity.class);
        // The winners row has three texts; only the prize and the points after the first are
        // checked.
        waitUntil(() -> texts(prizes.findViewById(R.id.prize_recycler_8)).size() == 3);
        List<String> row = texts(prizes.findViewById(R.id.prize_recycler_8));
        assertEquals(List.of("获得金币10000", "20点"), row.subList(1, 3));
        // The 10000-coin prize is credited to the store's user.
        assertEquals(10000, me().goldCoin);
    }

    /** Opens 好友助力 from the tab once it shows its tiers, after that many devices entered my code (friend i shared i times). */
    private InvitationActivity invitation(int friends) {
        View tab = welfare();
        // Friend i registers, enters my invite code and shares i times; at 10 liveness a share,
        // friends 1 to 3 reach 10, 20 and 30, as the records list shows.
        for (int i = 1; i <= friends; i++) {
            String device = "friend-" + i;
            store.answer("register", Map.of("device_code", device));
            store.answer("addInviteCode", Map.of("device_code", device, "invite_code", me().inviteCode));
            for (int shared = 0; shared < i; shared++) {
                store.answer("addUserLivelyToShare", Map.of("device_code", device));
            }
        }
        click(tab.findViewById(R.id.invitation_go));
        InvitationActivity invitation = follow(main, InvitationActivity.class);
        // The third tier's text stays empty until the invitation data has been applied.
        waitUntil(() -> text(invitation.findViewById(R.id.progressbar3_text)).length() > 0);
        return invitation;
    }

    @Test
    public void invitedFriendsFillTheTiersTheirRecordsAreListedAndAClaimAtTheGoalPays() throws InterruptedException {
        InvitationActivity invitation = invitation(3);
        // With three friends, the tiers with goals 1, 3 and 5 read 1/1, 3/3 and 3/5, and the gold
        // bar holds progress 3 of max 5.
        assertEquals(List.of("1/1", "3/3", "3/5"), List.of(text(invitation.findViewById(R.id.progressbar1_text)),
                text(invitation.findViewById(R.id.progressbar2_text)), text(invitation.findViewById(R.id.progressbar3_text))));
        ProgressBar gold = invitation.findViewById(R.id.progressbar3);
        assertEquals(List.of(3, 5), List.of(gold.getProgress(), gold.getMax()));
        click(invitation.findViewById(R.id.invitation_btn));
        InvitationRecordActivity records = follow(invitation, InvitationRecordActivity.class);
        assertEquals(List.of("1002", "总活跃度:10", "1003", "总活跃度:20", "1004", "总活跃度:30"),
                texts(records.findViewById(R.id.invited_re)));
        // The claim buttons ignore a tap within a second of the previous one, so real time is
        // slept first.
        Thread.sleep(1050);
        click(invitation.findViewById(R.id.invitation_btn_Ag));
        waitUntil(() -> "领取成功，银宝箱+1".equals(latestToast()));
        // boxes holds copper, silver and gold at 0, 1 and 2, so the silver claim adds one at index
        // 1.
        assertEquals(1, me().boxes[1]);
    }

    @Test
    public void closedRecordsScreenIsNotKept() {
        InvitationActivity invitation = invitation(1);
        click(invitation.findViewById(R.id.invitation_btn));
        // Runs the records screen through its whole lifecycle; its static activityContext must be
        // null afterwards, so the closed screen is not kept.
        Robolectric.buildActivity(InvitationRecordActivity.class, shadowOf(invitation).getNextStartedActivity())
                .setup().pause().stop().destroy();
        assertNull(ReflectionHelpers.getStaticField(InvitationRecordActivity.class, "activityContext"));
    }

    @Test
    public void claimsBelowTheGoalOrASecondTimeAreRefusedWithTheServersMessage() throws InterruptedException {
        InvitationActivity invitation = invitation(1);
        click(invitation.findViewById(R.id.invitation_btn_Ag));
        // One friend is below the silver goal of 3, and the store's refusal is toasted as is.
        waitUntil(() -> "邀请好友不足3人".equals(latestToast()));
        Thread.sleep(1050);
        click(invitation.findViewById(R.id.invitation_btn_Cu));
        waitUntil(() -> "领取成功，铜宝箱+1".equals(latestToast()));
        Thread.sleep(1050);
        click(invitation.findViewById(R.id.invitation_btn_Cu));
        waitUntil(() -> "该奖励已领取".equals(latestToast()));
        // Of the three claims only the first copper one succeeded.
        assertEquals(List.of(1, 0, 0), List.of(me().boxes[0], me().boxes[1], me().boxes[2]));
    }

    @Test
    public void luckyDrawOpens() {
        click(welfare().findViewById(R.id.sweepstake_go));
        follow(main, LuckyDrawActivity.class);
    }

    @Test
    public void bannersOpenWhatTheirAdTypeSays() {
        // The three banners get ad types 1, 3 and 4: a picture, a web page inside the app and a
        // link opened outside it.
        store.adTypes = new int[]{1, 3, 4};
        View tab = welfare();
        // The third banner becomes visible once the banner data is applied; clicks before that
        // would reach banners with no data.
        waitUntil(() -> tab.findViewById(R.id.ad_13).getVisibility() == View.VISIBLE);
        click(tab.findViewById(R.id.ad_11));
        ImgViewAcitvity picture = follow(main, ImgViewAcitvity.class);
        assertEquals("ad21_big.png", picture.getIntent().getStringExtra("imgs"));
        click(tab.findViewById(R.id.ad_12));
        WebViewAcitvity web = follow(main, WebViewAcitvity.class);
        assertEquals("http://cdn.welfare.example/ad22.html", web.getIntent().getStringExtra("links"));
        click(tab.findViewById(R.id.ad_13));
        // Type 4 opens its link with ACTION_VIEW instead of WebViewAcitvity.
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://cdn.welfare.example/ad23.html", link.getDataString());
    }
}
