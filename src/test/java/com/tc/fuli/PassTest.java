/*
 * Drives the quiz tab (PassFragment inside MainActivity) and the screens it opens: AnswerActivity
 * for the graded run and AnswerTrainingActivity for practice. Texts, backgrounds and popups are
 * checked against what store holds for this device. openPass sets main and tab, which tap, install
 * and leaveMain then use, so each test calls it first. Correct options are found by matching
 * option texts with the answers store keeps, and the app's one-second tap guards force real sleeps
 * between taps.
 */
package com.tc.fuli;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.tc.fuli.activities.AnswerActivity;
import com.tc.fuli.activities.AnswerTrainingActivity;
import com.tc.fuli.constants.Const;
import com.tc.fuli.fragments.PassFragment;
import com.tc.fuli.stub.Store;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import okhttp3.Dispatcher;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 闯关 tab: attempts and boxes, the quiz run with revive and invite, practice, opening boxes, sharing. */
public class PassTest extends AppDriver {

    /**
     * Parallel arrays: OPTIONS[i] is the tappable container and OPTION_TEXTS[i] is its label, and
     * option() reads them by the same index.
     */
    private static final int[] OPTIONS = {R.id.answer_a_l, R.id.answer_b_l, R.id.answer_c_l, R.id.answer_d_l};
    private static final int[] OPTION_TEXTS = {R.id.answer_a, R.id.answer_b, R.id.answer_c, R.id.answer_d};

    private MainActivity main;
    private View tab;

    /** Opens the app on the 闯关 tab and waits for the server's counts. */
    private void openPass() {
        main = openMain();
        showTab(main, 0);
        // Keeps the view of the PassFragment so that tap and text look only inside the quiz tab.
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f instanceof PassFragment) {
                tab = f.getView();
            }
        }
        settle();
    }

    /** Waits until no request is under way and every answer has been handled on the main looper. */
    private static void settle() {
        Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Repeats because a handled answer can start the next request while the looper idles; the
        // loop ends only when both running and queued counts are zero after idling.
        do {
            waitUntil(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
            shadowOf(getMainLooper()).idle();
        } while (d.runningCallsCount() + d.queuedCallsCount() > 0);
    }

    /** The app's 1-s tap guards read the wall clock. */
    private static void pastTapGuard() {
        try {
            // 1050 ms is just past the one-second guard.
            Thread.sleep(1050);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private void tap(int id) {
        // Sleeps before the tap so that the previous tap cannot block it, then settles so that the
        // request the tap starts has been answered.
        pastTapGuard();
        click(tab.findViewById(id));
        settle();
    }

    /** The last share (ACTION_SEND) started from an activity since the last look; no screen may have been started. */
    private static Intent lastSent(Activity a) {
        Intent sent = null;
        // Drains every recorded intent and keeps the last ACTION_SEND. Any intent with a component
        // is an explicit screen start and fails the test.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_SEND.equals(i.getAction())) {
                sent = i;
            }
            assertNull(i.getComponent());
        }
        return sent;
    }

    /** The user leaves the main screen for a started screen and later comes back to it. */
    private ActivityController<?> leaveMain() {
        // Pauses main as starting another screen would and returns its controller, so that
        // backToMain can resume it and refresh the tab.
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(main), "controller");
        return controller.pause();
    }

    private void backToMain(ActivityController<?> controller) {
        controller.resume();
        settle();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static int background(View v) {
        // The drawable's shadow records the resource id it was inflated from, which tells the
        // right-answer background from the wrong-answer one.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /** The option on the screen whose text is (or is not) the correct answer the server knows. */
    private static View option(Activity a, List<String> correct, boolean right) {
        // Returns the first visible option whose text is in the correct list (right) or not in it
        // (wrong). It throws when no visible option fits, for example when asking for a wrong
        // option and every visible one is correct.
        for (int i = 0; i < 4; i++) {
            View l = a.findViewById(OPTIONS[i]);
            String t = ((TextView) a.findViewById(OPTION_TEXTS[i])).getText().toString();
            if (l.getVisibility() == View.VISIBLE && correct.contains(t) == right) {
                return l;
            }
        }
        throw new AssertionError("no such option");
    }

    private View answer(AnswerActivity quiz, int question, boolean right) {
        // store keeps the correct answers per question index within the current grade, matching q
        // running from 0 to 2 in the run test.
        View l = option(quiz, List.of(store.quizAnswers(Const.deviceCode).get(question)), right);
        click(l);
        settle();
        return l;
    }

    private AnswerActivity startQuiz() {
        tap(R.id.start_answer);
        AnswerActivity quiz = follow(main, AnswerActivity.class);
        settle();
        return quiz;
    }

    private static void share(PopupWindow popup, int id) {
        click(popup.getContentView().findViewById(id));
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(main.getPackageManager()).installPackage(info);
    }

    @Test
    public void tabShowsThisDevicesAttemptsRevivesAndBoxes() {
        // boxes holds the copper, silver and gold counts at indexes 0, 1 and 2.
        Store.User u = store.user(Const.deviceCode);
        u.extraRestartNum = 1;
        u.restartNum = 12;
        u.boxes[0] = 2;
        u.boxes[1] = 1;
        openPass();
        assertEquals("04", text(tab, R.id.answer_only_left));
        assertEquals("12", text(tab, R.id.relive_only_left));
        assertEquals("剩:2", text(tab, R.id.copper_box_amount));
        assertEquals("剩:1", text(tab, R.id.silver_box_amount));
        assertEquals("剩:0", text(tab, R.id.gold_box_amount));
        // A box's background shows when it has boxes left and is hidden when the count is 0.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.silver_bg).getVisibility());
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.gold_bg).getVisibility());
    }

    @Test
    public void leavingBeforeTheCountsArriveDropsThem() {
        openPass();
        ActivityController<?> away = leaveMain();
        Fragment pass = main.getFragmentManager().getFragments().stream().filter(f -> f instanceof PassFragment).findFirst().get();
        // Holding store's monitor keeps the counts' answer back until the fragment has been
        // detached. The test has no assertion and fails only if that late answer throws.
        synchronized (store) { // the stand-in answers once the tab's view is gone
            away.resume();
            main.getFragmentManager().beginTransaction().detach(pass).commitNow();
        }
        settle();
    }

    @Test
    public void quizRunPassesFiveGradesAndCreditsTheBoxes() {
        openPass();
        // Main is paused before the quiz starts, as a real screen change would do, so that
        // resuming it later refreshes the tab.
        ActivityController<?> away = leaveMain();
        AnswerActivity quiz = startQuiz();
        String[] grades = {"一", "二", "三", "四", "五"};
        for (int g = 0; g < 5; g++) {
            for (int q = 0; q < 3; q++) {
                assertEquals("第" + grades[g] + "关 第" + (q + 1) + "题", text(quiz, R.id.question_order));
                assertTrue(text(quiz, R.id.answer_a).length() > 0);
                answer(quiz, q, true);
            }
            PopupWindow popup = latestPopup();
            assertTrue(popup.isShowing());
            if (g < 4) {
                assertEquals("恭喜通过第" + grades[g] + "关", text(popup.getContentView(), R.id.answer_pop_tip));
                // After the third grade the popup shows two box counts and hides box3; only the
                // last grade shows all three.
                if (g == 2) {
                    assertTrue(texts(popup.getContentView()).containsAll(List.of("x2", "x1")));
                    assertEquals(View.GONE, popup.getContentView().findViewById(R.id.box3).getVisibility());
                }
                click(popup.getContentView().findViewById(R.id.go_on_answer));
                settle();
            } else {
                List<String> shown = texts(popup.getContentView());
                assertTrue(shown.toString(), shown.containsAll(List.of("x3", "x2", "x1")));
                // The last grade's popup offers collecting the boxes, which finishes the quiz
                // screen.
                click(popup.getContentView().findViewById(R.id.answer_pass_get));
                settle();
            }
        }
        assertTrue(quiz.isFinishing());
        // The server credited three copper, two silver and one gold box over the five grades.
        assertArrayEquals(new int[]{3, 2, 1}, store.user(Const.deviceCode).boxes);
        backToMain(away);
        assertEquals("剩:3", text(tab, R.id.copper_box_amount));
        assertEquals("02", text(tab, R.id.answer_only_left));
    }

    @Test
    public void attemptsGateTheQuizOnTheTabAndOnTheServer() {
        // With no attempts left on the server's record, the tab refuses locally with a toast and
        // starts no screen.
        store.user(Const.deviceCode).restartNumDay = 0;
        openPass();
        tap(R.id.start_answer);
        assertEquals("您今日的闯关次数已用完... ", latestToast());
        assertNull(lastSent(main));
        // Set to one and refreshed through a leave and return, so that the tab lets the next tap
        // through.
        store.user(Const.deviceCode).restartNumDay = 1;
        backToMain(leaveMain());
        // Back to zero, so only the server refuses the run: its toast shows and no question is
        // filled in.
        store.user(Const.deviceCode).restartNumDay = 0;
        AnswerActivity quiz = startQuiz();
        assertEquals("今日闯关次数已用完", latestToast());
        assertEquals("", text(quiz, R.id.question_content));
    }

    @Test
    public void aQuizTheServerRefusesRunsNoCountdown() {
        openPass();
        store.user(Const.deviceCode).restartNumDay = 0;
        AnswerActivity quiz = startQuiz();
        assertEquals("今日闯关次数已用完", latestToast());
        // More than a second of wall clock and an idled looper pass, yet the countdown stays at
        // its starting value because a refused quiz never starts it.
        pastTapGuard();
        shadowOf(getMainLooper()).idle();
        assertEquals("20", text(quiz, R.id.answer_count_down));
    }

    @Test
    public void wrongAnswerTurnsRedAndReviveRestartsTheGrade() {
        openPass();
        AnswerActivity quiz = startQuiz();
        answer(quiz, 0, true);
        assertEquals("第一关 第2题", text(quiz, R.id.question_order));
        View wrong = answer(quiz, 1, false);
        // The tapped wrong option gets the wrong-answer background.
        assertEquals(R.drawable.answer_bg03, background(wrong));
        PopupWindow popup = latestPopup();
        assertEquals("回答错误", text(popup.getContentView(), R.id.answer_pop_tip));
        // Choosing to go on spends one revive on the server and restarts the grade at question 1.
        click(popup.getContentView().findViewById(R.id.go_on_answer));
        settle();
        assertEquals(2, store.user(Const.deviceCode).restartNum);
        assertEquals("第一关 第1题", text(quiz, R.id.question_order));
        assertEquals("复活次数：2", text(quiz, R.id.revive_count));
        answer(quiz, 0, false);
        assertEquals("回答错误", text(latestPopup().getContentView(), R.id.answer_pop_tip));
        // After this wrong answer the popup shows the invite button.
        assertEquals(View.VISIBLE, latestPopup().getContentView().findViewById(R.id.answer_invite).getVisibility());
    }

    @Test
    public void reviveRefusedByTheServerEndsTheRun() {
        openPass();
        AnswerActivity quiz = startQuiz();
        // Set only after the quiz has started, so the start succeeds but the later revive is
        // refused, which ends the run with a toast.
        store.user(Const.deviceCode).restartNum = 0;
        answer(quiz, 0, false);
        click(latestPopup().getContentView().findViewById(R.id.go_on_answer));
        settle();
        assertEquals("复活失败", latestToast());
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void withoutRevivesTheInvitePopupSharesAndBackAsksFirst() {
        store.user(Const.deviceCode).restartNum = 0;
        openPass();
        AnswerActivity quiz = startQuiz();
        // Waiting for the first countdown tick makes sure the quiz is running when back is
        // pressed.
        waitUntil(() -> text(quiz, R.id.answer_count_down).equals("19"));
        click(quiz.findViewById(R.id.answer_left_gate_copy));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您正在答题，确定退出？", shadowOf(dialog).getMessage().toString());
        // The negative button keeps the quiz open.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(quiz.isFinishing());
        answer(quiz, 0, false);
        PopupWindow invite = latestPopup();
        assertEquals("回答错误", text(invite.getContentView(), R.id.answer_pop_tip));
        // The invite button reveals the share row inside the same popup.
        share(invite, R.id.answer_invite);
        assertEquals(View.VISIBLE, invite.getContentView().findViewById(R.id.answer_share).getVisibility());
        share(invite, R.id.answer_qq);
        // QQ is not installed, so only a toast shows. WeChat is installed next, and that share
        // hands over and finishes the quiz.
        assertEquals("您还没有安装QQ，不能分享哦", latestToast());
        install("com.tencent.mm");
        share(invite, R.id.answer_wechat);
        Intent sent = lastSent(quiz);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void leavingTheQuizStopsItsCountdown() {
        openPass();
        AnswerActivity quiz = startQuiz();
        click(quiz.findViewById(R.id.answer_left_gate_copy));
        // Confirming exit and then destroying the screen must stop the countdown; the text is
        // compared after more than a second and an idled looper.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        ActivityController<?> screen = ReflectionHelpers.getField(shadowOf(quiz), "controller");
        screen.pause().stop().destroy();
        String shown = text(quiz, R.id.answer_count_down);
        pastTapGuard();
        shadowOf(getMainLooper()).idle();
        assertEquals(shown, text(quiz, R.id.answer_count_down));
    }

    @Test
    public void theQqInviteShareClosesTheQuizWhenItsResultComesBack() {
        store.user(Const.deviceCode).restartNum = 0;
        openPass();
        AnswerActivity quiz = startQuiz();
        answer(quiz, 0, false);
        PopupWindow invite = latestPopup();
        share(invite, R.id.answer_invite);
        install("com.tencent.mobileqq");
        share(invite, R.id.answer_qq);
        assertFalse(quiz.isFinishing());
        // The QQ invite is started for a result, which gives a request code other than -1, and the
        // quiz stays open until that result comes back.
        ShadowActivity.IntentForResult handOff = shadowOf(quiz).getNextStartedActivityForResult();
        assertEquals("com.tencent.mobileqq", handOff.intent.getPackage());
        assertNotEquals(-1, handOff.requestCode);
        shadowOf(quiz).receiveResult(handOff.intent, Activity.RESULT_OK, null);
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void practiceMarksAnswersAndLoadsMoreAtTheEndOfTheBatch() {
        openPass();
        tap(R.id.answer_train);
        AnswerTrainingActivity drill = follow(main, AnswerTrainingActivity.class);
        settle();
        List<String> batch = store.drillAnswers(Const.deviceCode);
        View wrong = option(drill, batch, false);
        View right = option(drill, batch, true);
        // A wrong tap marks the wrong option red and the right one green, and disables the options
        // so that the question cannot be answered again.
        click(wrong);
        assertEquals(R.drawable.answer_bg03, background(wrong));
        assertEquals(R.drawable.answer_bg02, background(right));
        assertFalse(right.isEnabled());
        // Steps through the rest of the batch; each Next shows a different question, and a right
        // tap marks it green.
        for (int i = 1; i < batch.size(); i++) {
            String before = text(drill, R.id.question_content);
            pastTapGuard();
            click(drill.findViewById(R.id.answer_next));
            assertNotEquals(before, text(drill, R.id.question_content));
            click(option(drill, batch, true));
            assertEquals(R.drawable.answer_bg02, background(option(drill, batch, true)));
        }
        pastTapGuard();
        // Next after the last question of the batch loads a new batch from the server, so store's
        // answer list changes.
        click(drill.findViewById(R.id.answer_next));
        settle();
        assertNotEquals(batch, store.drillAnswers(Const.deviceCode));
        assertTrue(store.drillAnswers(Const.deviceCode).size() > 0);
    }

    @Test
    public void aPracticeAnswerTappedBeforeTheQuestionArrivesIsIgnored() {
        openPass();
        tap(R.id.answer_train);
        AnswerTrainingActivity drill;
        // Holding store's monitor keeps the question back until after the option tap, which the
        // screen must ignore.
        synchronized (store) { // the stand-in answers once the tap is done
            drill = follow(main, AnswerTrainingActivity.class);
            click(drill.findViewById(R.id.answer_a_l));
        }
        settle();
        assertTrue(text(drill, R.id.question_content).length() > 0);
        // The option is still enabled once the question arrives, showing that the early tap marked
        // nothing.
        assertTrue(drill.findViewById(R.id.answer_a_l).isEnabled());
    }

    @Test
    public void anEmptyPracticeBatchIsFollowedByAnotherOnNext() {
        // The first batch is empty. Raising the size before Next lets the following request bring
        // questions.
        store.drillBatch = 0;
        openPass();
        tap(R.id.answer_train);
        AnswerTrainingActivity drill = follow(main, AnswerTrainingActivity.class);
        settle();
        store.drillBatch = 5;
        pastTapGuard();
        click(drill.findViewById(R.id.answer_next));
        settle();
        assertTrue(text(drill, R.id.question_content).length() > 0);
    }

    @Test
    public void practiceLeftBeforeItsQuestionArrivesShowsNothing() {
        openPass();
        tap(R.id.answer_train);
        AnswerTrainingActivity drill;
        // The screen is destroyed while the question is held back, so the late answer fills
        // nothing in.
        synchronized (store) { // the stand-in answers once the screen is gone
            drill = follow(main, AnswerTrainingActivity.class);
            click(drill.findViewById(R.id.answer_left_gate_copy));
            ActivityController<?> screen = ReflectionHelpers.getField(shadowOf(drill), "controller");
            screen.pause().stop().destroy();
        }
        settle();
        assertEquals("", text(drill, R.id.question_content));
    }

    @Test
    public void openingABoxShowsTheServersCoinsAndEmptyBoxesRefuse() {
        store.user(Const.deviceCode).boxes[1] = 1;
        store.user(Const.deviceCode).boxes[2] = 1;
        openPass();
        tap(R.id.silver_box_do);
        // The coin popup is posted with a delay, so the main clock is moved 500 ms forward before
        // looking for it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        assertEquals("（获得金币：300）", text(popup.getContentView(), R.id.pop_getGold));
        assertEquals(300, store.user(Const.deviceCode).goldCoin);
        // The silver count drops to zero once the box has been opened.
        assertEquals("剩:0", text(tab, R.id.silver_box_amount));
        click(popup.getContentView().findViewById(R.id.dig_box));
        assertFalse(popup.isShowing());
        tap(R.id.copper_box_do);
        // Copper has no boxes, so the tab refuses locally with its own toast.
        assertEquals("您暂时没有该宝箱哦，可以答题获得哦", latestToast());
        // Gold is zeroed only on the server after the tab showed one box, so the tap goes through
        // and the server refuses with a different toast.
        store.user(Const.deviceCode).boxes[2] = 0;
        tap(R.id.gold_box_do);
        assertEquals("宝箱不足", latestToast());
    }

    @Test
    public void sharingToQqRaisesAttemptsOnReturn() {
        openPass();
        tap(R.id.get_answer_counts);
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        share(popup, R.id.answer_wechat);
        assertEquals("您还没有安装微信，不能分享哦", latestToast());
        share(popup, R.id.answer_friend_link);
        assertEquals("您还没有安装微信，不能分享朋友圈哦", latestToast());
        share(popup, R.id.answer_qq);
        assertEquals("您还没有安装QQ，不能分享哦", latestToast());
        install("com.tencent.mobileqq");
        // Main is paused before the QQ share, as handing off to another app would do; the attempt
        // credit is then checked after settle.
        ActivityController<?> away = leaveMain();
        share(popup, R.id.answer_qq);
        Intent sent = lastSent(main);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("share.html"));
        assertFalse(popup.isShowing());
        settle();
        assertEquals(1, store.user(Const.deviceCode).extraRestartNum);
        // Coming back refreshes the tab, which now shows the extra attempt.
        backToMain(away);
        assertEquals("04", text(tab, R.id.answer_only_left));
        install("com.tencent.mm");
        tap(R.id.get_answer_counts);
        // The WeChat moments share credits one more attempt.
        share(latestPopup(), R.id.answer_friend_link);
        assertEquals("com.tencent.mm", lastSent(main).getPackage());
        settle();
        assertEquals(2, store.user(Const.deviceCode).extraRestartNum);
    }

    @Test
    public void sharingShowsProgressWhileHandingOver() {
        openPass();
        install("com.tencent.mobileqq");
        tap(R.id.get_answer_counts);
        share(latestPopup(), R.id.answer_qq);
        // A ProgressDialog is the latest dialog right after the QQ share tap.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }
}
