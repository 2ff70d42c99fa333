/*
 * Runs a timed quiz of five grades with three questions each. Each question is fetched from a
 * server and gets 20 seconds, counted down on a worker thread that posts ticks to a main-thread
 * Handler. A wrong answer or a timeout shows a revive popup when the server reports revives left
 * and allows them, and otherwise a popup that invites the player to share. Passing a grade offers
 * either quitting with a reward request or continuing. Continuing and reviving are recorded in the
 * nextGradePending and reviveRequested flags before showRewardAd runs. The ad close callback that
 * grants the reward consumes those flags once, guarded by rewardHandled, and continueWithoutAd
 * consumes them directly when ads are off.
 */
package com.tc.fuli.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.tc.fuli.BuildConfig;
import com.tc.fuli.R;
import com.tc.fuli.constants.Const;
import com.tc.fuli.deserialize.AllResult;
import com.tc.fuli.deserialize.ShareDoc;
import com.tc.fuli.models.GameAnswerBean;
import com.tc.fuli.utils.OtherUtil;
import com.tc.fuli.utils.PackageUtils;
import com.tc.fuli.utils2.ToastUtil;
import com.tc.fuli.view.AnswerCorrectPopupWindow;
import com.tc.fuli.view.AnswerErrorPopupWindow;
import com.tc.fuli.view.AnswerInviteFriendsPopupWindow;
import com.tc.fuli.view.AnswerPassPopupWindow;
import com.tc.fuli.view.DislikeDialog;
import com.tc.lock.config.AdVideoListener;
import com.tc.lock.config.KSRewardVideoUtils;
import com.tc.lock.config.TTAdManagerHolder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AnswerActivity extends AppCompatActivity
        implements RewardVideoADListener {
    /**
     * Grade being played, from 1 to 5. onCreate starts it at 1 and it is raised only when a
     * pending next-grade request is consumed. It also indexes rewards as currentGrade - 1.
     */
    private int currentGrade;
    /**
     * 1-based position of the current question inside the grade. A value of 4 means all three
     * questions were answered correctly, which triggers the pass popups in handleAnswer.
     */
    private int questionIndex = 1;
    private static final String TAG = "AnswerActivity";

    /**
     * Start time of the full-screen ad, set when the ad is requested and again when it is shown.
     * The close and skip callbacks subtract it from the current time to measure how long the ad
     * was watched.
     */
    Long adStartTime;
    /**
     * Becomes true on the first download-progress callback of a banner or reward ad, and false
     * when the reward ad's download goes idle.
     */
    private boolean downloadActive = false;
    private boolean firstLoad = true;

    @BindView(R.id.question_order)
    TextView questionOrder;
    @BindView(R.id.answer_count_down)
    TextView answerCountDown;
    @BindView(R.id.question_content)
    TextView questionContent;
    @BindView(R.id.answer_a)
    TextView answerA;
    @BindView(R.id.answer_b)
    TextView answerB;
    @BindView(R.id.answer_c)
    TextView answerC;
    @BindView(R.id.answer_d)
    TextView answerD;
    @BindView(R.id.answer_a_l)
    RelativeLayout answerAL;
    @BindView(R.id.answer_b_l)
    RelativeLayout answerBL;
    @BindView(R.id.answer_c_l)
    RelativeLayout answerCL;
    @BindView(R.id.answer_d_l)
    RelativeLayout answerDL;
    @BindView(R.id.answer_left_gate)
    ImageView answerLeftGate;

    private int taskId;

    /**
     * Worker thread that runs countDown. It is replaced whenever a question request succeeds and
     * is interrupted in onDestroy.
     */
    private Thread countDownThread;

    private App app;

    private String shareUrl;
    private int shareType;
    private String shareTitle;
    private String shareDescription;
    private String shareImage;
    /**
     * Server flag that must be above zero, together with proceedNum, before a wrong answer or
     * timeout offers a revive instead of the share popup.
     */
    private int allowProceed;
    private int extraCount = 0;
    /**
     * Preferences file "myTime". Its editor is handed to OtherUtil.savePlayCount after each
     * completed reward video.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    @BindView(R.id.answer_left_gate_copy)
    TextView answerLeftGateCopy;
    @BindView(R.id.revive_count)
    TextView reviveCount;

    private Context context;

    private AnswerErrorPopupWindow errorPopup;
    private AnswerInviteFriendsPopupWindow inviteFriendsPopup;
    private AnswerCorrectPopupWindow correctPopup;
    private AnswerPassPopupWindow passPopup;
    /**
     * Countdown of the current question. It is null until the first question request succeeds, so
     * the back button and onDestroy check it before use.
     */
    private AnswerQuestionDownTime countDown;
    /**
     * Revives the server says are left. It is shown in reviveCount and checked together with
     * allowProceed.
     */
    private int proceedNum;

    private TTFullScreenVideoAd fullScreenAd;
    private AlertDialog.Builder exitDialogBuilder;

    private TTRewardVideoAd rewardVideoAd;
    private TTAdNative adNative;
    /**
     * Set when an ad's download finishes or its bar is clicked, and cleared whenever any reward or
     * full-screen ad closes.
     */
    private boolean downloadFinished;
    private boolean installFinished;

    /**
     * Questions of the current grade. showQuestion reads them by position 0, 1 and 2 as
     * questionIndex moves from 1 to 3.
     */
    private List<GameAnswerBean.DataBean.QuestionBean> questions;
    private List<GameAnswerBean.DataBean.QuestionBean.AnswerListBean> currentAnswers;
    private GameAnswerBean.DataBean.QuestionBean currentQuestion;
    /**
     * Answer beans bound to the four option layouts. They stay null until the first question is
     * shown, and handleAnswer ignores a null bean.
     */
    private GameAnswerBean.DataBean.QuestionBean.AnswerListBean optionA;
    private GameAnswerBean.DataBean.QuestionBean.AnswerListBean optionB;
    private GameAnswerBean.DataBean.QuestionBean.AnswerListBean optionC;
    private GameAnswerBean.DataBean.QuestionBean.AnswerListBean optionD;
    /**
     * Token returned by the server with each question set. It is sent back when asking for the
     * next grade, a revive or the pass reward, and it is empty only on the first request.
     */
    private String symbolQuestion;
    /**
     * Reward box counts per grade. Entry grade - 1 is read when a grade is passed, and entry 4 is
     * read when all five grades are passed.
     */
    private List<GameAnswerBean.DataBean.RewardBean> rewards;
    /**
     * Set when the player chooses to revive. The first ad close that grants a reward, or
     * continueWithoutAd, clears it and calls requestRevive.
     */
    private boolean reviveRequested;
    /**
     * Set when the player continues after passing a grade. The reward consumer clears it, raises
     * currentGrade and requests the next question set.
     */
    private boolean nextGradePending;
    /**
     * Guard that lets only one reward consumer act per ad showing. It is reset to false before
     * each new ad is requested.
     */
    private boolean rewardHandled;
    /**
     * Whether the ad now closing actually granted its reward. Each show method resets it, and the
     * SDK reward callbacks set it.
     */
    private boolean rewardEarned;
    private ProgressDialog progressDialog;

    RewardVideoAD qqRewardAd;
    /**
     * True between onADLoad and the next call to showQqRewardVideo. That method clears it and
     * starts a fresh load whatever the outcome.
     */
    private boolean qqAdLoaded;

    private boolean videoCached;

    private TTNativeExpressAd bannerAd;
    private FrameLayout bannerContainer;

    private Animation leftAnim;
    private Animation rightAnim;

    /**
     * Time at which the banner began rendering. It is used only to log how long rendering took.
     */
    private long loadStartTime = 0L;
    /**
     * 分享的平台回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onCancel(SHARE_MEDIA media) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable throwable) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onResult(SHARE_MEDIA media) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onStart(SHARE_MEDIA media) {
            SocializeUtils.safeShowDialog(progressDialog);
        }
    };
    /**
     * Created during construction on the main thread, so ticks from the worker thread are handled
     * there and may touch views. A message with what 4 carries the seconds left in arg1; single
     * digits are padded, so 7 shows as "07". The tick that reaches 0 starts the timeout flow.
     */
    private Handler countDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 4) {
                if(msg.arg1 > 9){
                    answerCountDown.setText("" + msg.arg1);
                }else {
                    answerCountDown.setText("0" + msg.arg1);
                }
                if (msg.arg1 == 0) {//答题超时
                    onAnswerTimeout();
                }
            }
        }
    };
    /**
     * Time of the last click accepted by isClickIntervalPassed, in epoch milliseconds.
     */
    private long lastClickTime = 0L;

    /**
     * The four option layouts pass their bound bean to handleAnswer, and focus then moves to the
     * back view. The back view asks for confirmation while a countdown is running, and otherwise
     * closes the screen at once.
     */
    @OnClick({R.id.answer_left_gate_copy, R.id.answer_a_l, R.id.answer_b_l, R.id.answer_c_l, R.id.answer_d_l})
    public void onClick(View v) {
        switch (v.getId()) {
                case R.id.answer_a_l:
                 handleAnswer(optionA, answerAL);
                 answerLeftGateCopy.requestFocus();
                         break;
                 case R.id.answer_b_l:
                 handleAnswer(optionB, answerBL);
                 answerLeftGateCopy.requestFocus();
                         break;
                 case R.id.answer_c_l:
                 handleAnswer(optionC, answerCL);
                 answerLeftGateCopy.requestFocus();
                         break;
                 case R.id.answer_d_l:
                 handleAnswer(optionD, answerDL);
                 answerLeftGateCopy.requestFocus();
                         break;
                 case R.id.answer_left_gate_copy:
                         // The dialog builder is shared and its buttons are set again on each back
                         // press. Its cancelable flag was set to false in onCreate, so the player
                         // must choose one of the two buttons.
                         if(countDown != null && countDown.isRunning()){
                             exitDialogBuilder.setTitle("温馨提示：");
                             exitDialogBuilder.setMessage("您正在答题，确定退出？");
                             exitDialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                             @Override
                             public void onClick(DialogInterface dialog, int which) {
                         //执行退出操作
                         finish();
                         }
                         });
                         exitDialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                         @Override
                         public void onClick(DialogInterface dialog, int which) {
                                 }
                         });
                             exitDialogBuilder.show();
                             break;
                         }
                         // No countdown is running, for example before the first question loads or
                         // while a popup waits, so the screen closes without asking.
                         finish();
                         break;
                 default:
                         break;
        }
    }

                             /**
     * 答题超时：可复活时显示复活弹窗，否则显示邀请好友弹窗
     */
    private void onAnswerTimeout() {
            // A countdown tick can still be handled after finish() was called, so the popups are
            // not shown on a closing screen.
            if (isFinishing()) {
                    // Activity 正在结束，直接返回
                            return;
                }
            // A revive is offered only when both the count of revives left and the server's
            // permission flag are positive. The other popup is dismissed first so the two never
            // show together.
            if(proceedNum > 0 && allowProceed > 0){
                    if(inviteFriendsPopup!=null && inviteFriendsPopup.isShowing()){
                            inviteFriendsPopup.dismiss();
                        }
                    errorPopup.showIfNotShowing();
                    errorPopup.tipText.setText("答题超时");
                    // Listeners are set again on every showing, so each click acts on the state at
                    // that moment rather than on an earlier timeout.
                    errorPopup.quitAnswerView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                            errorPopup.dismiss();
                                            finish();
                                        }
                        });
                    errorPopup.goOnAnswerView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                            // The flags must be set before showRewardAd so that
                                            // whichever ad callback closes last finds the revive
                                            // pending and consumes it once.
                                            reviveRequested = true;
                                            rewardHandled = false;
                                            errorPopup.dismiss();
                                            showRewardAd();
                                        }
                        });
                }else{
                    if(errorPopup!=null && errorPopup.isShowing()){
                            errorPopup.dismiss();
                        }
                    inviteFriendsPopup.showIfNotShowing();
                    inviteFriendsPopup.tipText.setText("答题超时");
                    inviteFriendsPopup.quitAnswerView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                            inviteFriendsPopup.dismiss();
                                            finish();
                                        }
                        });
                    inviteFriendsPopup.inviteText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                            // Sharing is refused only on API level 26
                                            // (Build.VERSION_CODES.O); every other level opens the
                                            // share buttons.
                                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                                                    showToast("目前该系统暂不支持分享哦！");
                                                }else{
                                                    inviteFriendsPopup.shareLayout.setVisibility(View.VISIBLE);
                                                }
                                        }
                        });
                    // Wires the QQ and WEIXIN buttons of the invite popup each time it is shown.
                    setupShareButtons();

                }
        }

    /**
     * Alternates platforms by the parity of Const.curPlayCount: 0, 2, 4 use the primary platform
     * and 1, 3, 5 the secondary. The close callbacks raise the count after each granted reward, so
     * consecutive rewards switch platforms.
     */
    private void chooseAdType() {
            if(Const.curPlayCount % 2 == 0){
                    showAdByType(Const.primaryAdPlatform);
                }else{
                    showAdByType(Const.secondaryAdPlatform);
                }
        }

    /**
     * "YLH" maps to showQqRewardVideo and "CSJ" to showCsjRewardVideo. Any other string does
     * nothing, and a null adType throws a NullPointerException from equals.
     */
    private void showAdByType(String adType){
            if(adType.equals("YLH")){
                    showQqRewardVideo();
                }else if(adType.equals("CSJ")){
                    showCsjRewardVideo();
                }
        }

    /**
     * Empties the question and option texts only. The option beans and backgrounds are left as
     * they are.
     */
    private void clearQuestion(){
            questionContent.setText("");
            answerA.setText("");
            answerB.setText("");
            answerC.setText("");
            answerD.setText("");
        }

    /**
     * The main thread writes both fields while the worker loops on them, so both are volatile and
     * each change is seen on the worker's next read.
     */
    private class AnswerQuestionDownTime implements Runnable {

            private volatile boolean isRunning;
            private volatile int remainingSeconds;

            /**
             * Starting value in seconds. requestQuestion always passes 20.
             */
            public AnswerQuestionDownTime(int seconds) {
                    remainingSeconds = seconds;
                }

            public int getRemainingSeconds() {
                    return remainingSeconds;
                }

            public boolean isRunning() {
                    return isRunning;
                }


            public void setRunning(boolean running) {
                    isRunning = running;
                }


            /**
             * Called after a correct answer to restart the same running thread at a new value,
             * without creating a new thread.
             */
            public void setRemainingSeconds(int remainingSeconds) {
                    this.remainingSeconds = remainingSeconds;
                }


            /**
             * Each pass decrements first, then sleeps one second, then posts the new value.
             * Starting from 20, the display shows 19 after one second and 0 after twenty seconds;
             * the loop then exits because it reads 0. Clearing isRunning stops the loop only at
             * its next check, so a tick already sleeping is still posted.
             */
            @Override
            public void run() {
                    while (isRunning) {
                            int secondTmp = remainingSeconds;
                            if (secondTmp <= 0) {
                                    break;
                                }
                            secondTmp = secondTmp - 1;
                            try {
                                    remainingSeconds = secondTmp;
                                    Log.e(TAG, Thread.currentThread().getName() + ":" + remainingSeconds);
                                    Thread.sleep(1000);
                                    //与主线程通信，更新UI
                                    Message msg = Message.obtain();
                                    msg.what = 4;
                                    msg.arg1 = remainingSeconds;
                                    countDownHandler.sendMessage(msg);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                        }
                }
        }

    /**
     * The loaded ad object is shown once and then dropped. onResume loads a new one, and without
     * it this method only shows a toast asking to load first.
     */
    private void showCsjRewardVideo(){
            if (rewardVideoAd != null) {
                    // Cleared before showing so that only onRewardVerify from this showing can
                    // grant the reward at close.
                    rewardEarned = false;
                    rewardVideoAd.showRewardVideoAd(this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    rewardVideoAd = null;
                } else {
                    showToast("请先加载广告");
                }
        }

    /**
     * The ad is shown only if it is loaded, not yet shown, and has at least one second left before
     * it expires; each other case shows its own toast.
     */
    private void showQqRewardVideo() {
            if (qqAdLoaded) {
                    if (!qqRewardAd.hasShown()) {
                            long currentTime = SystemClock.elapsedRealtime();
                            // Compares elapsedRealtime with the expiry timestamp minus 1000 ms. An
                            // expiry 500 ms away therefore counts as expired.
                            boolean isValid = currentTime < (qqRewardAd.getExpireTimestamp() - 1000);
                            if (isValid) {
                                    rewardEarned = false;
                                    qqRewardAd.showAD();
                                } else {
                                    Toast.makeText(context,
                                            "激励视频广告已过期，请再次请求广告后进行广告展示！",
                                            Toast.LENGTH_LONG).show();
                                }
                        } else {
                            Toast.makeText(context,
                                    "此条广告已经展示过，请再次请求广告后进行广告展示！",
                                    Toast.LENGTH_LONG).show();
                        }

                } else {
                    Toast.makeText(context,
                            "成功加载广告后再进行广告展示！",
                            Toast.LENGTH_LONG).show();
                }
            // Runs on every path, shown or not, so a fresh ad is always loading; onADLoad sets the
            // flag again.
            qqAdLoaded = false;
            qqRewardAd.loadAD();
        }

    /**
     * onReward sets rewardEarned while the video plays, and onClose then grants the pending revive
     * or next grade once and counts the play.
     */
    private void showKsRewardVideo() {
            rewardEarned = false;
            KSRewardVideoUtils.getInstance().showRewardVideo(AnswerActivity.this, new AdVideoListener() {
                    @Override
                    public void onClose() {
                            Log.e(TAG, "onClose");
                            downloadFinished = false;
                            installFinished = false;

                            if (!rewardEarned) {
                                    ToastUtil.showShortCenter(context, "未观看完整视频无法获得奖励");
                            } else if (!rewardHandled) {
                                    rewardHandled = true;

                                    // The next-grade request is handled before a revive. Each
                                    // sends its own request and clears only its own flag.
                                    if (nextGradePending) {
                                            nextGradePending = false;
                                            currentGrade = currentGrade + 1;
                                            questionIndex = 1;
                                            requestQuestion(currentGrade, extraCount,symbolQuestion,0);
                                        }
                                    if (reviveRequested) {
                                            reviveRequested = false;
                                            requestRevive(symbolQuestion);
                                            // requestRevive is asynchronous, so questionIndex is
                                            // already 1 when its response asks for the new
                                            // questions.
                                            questionIndex = 1;
                                        }
                                    OtherUtil.reportAdPlay(2,1,"KS");
                                    Const.curPlayCount++;
                                }
                        }

                    @Override
                    public void onReward() {
                            rewardEarned = true;
                        }

                    @Override
                    public void onAdShow() {

                        }

                    @Override
                    public void onAdClick() {

                        }

                    @Override
                    public void onVideoComplete() {

                        }

                    @Override
                    public void onVideoError() {

                        }
                });
        }

    /**
     * When BuildConfig.debugFlagBoxed is true, Const.adType picks the source: 1 loads a
     * full-screen ad that shows itself once cached, 2, 3 and 4 show the preloaded reward videos,
     * and 5 shows a tip dialog. Any other value shows nothing, and the pending flags stay set.
     * When the flag is false, no ad runs and the pending step continues directly.
     */
    private void showRewardAd(){
            if (BuildConfig.debugFlagBoxed) {
                    Log.e("Const.playCount", "" + Const.playCount);
                    Log.e("Const.cur_playCount", "" + Const.curPlayCount);
                    int adType = Const.adType;
                    if (adType == 1) {
                            adStartTime = System.currentTimeMillis();
                            loadFullScreenAd("your_full_screen_code_id", TTAdConstant.VERTICAL);
                        } else if (adType == 2) {
                            showCsjRewardVideo();
                        } else if (adType == 3) {
                            showQqRewardVideo();
                        } else if (adType == 4) {
                            showKsRewardVideo();
                        } else if (adType == 5) {
                            OtherUtil.showTipDialog(context,this,"今日奖励已全部发放完毕，请明日再来");
                        }
                } else {
                    //不显示广告
                    continueWithoutAd();
                }

        }

    /**
     * Consumes the pending next-grade and revive flags just like an ad close, but without checking
     * rewardHandled.
     */
    private void continueWithoutAd() {
            if (nextGradePending) {
                    nextGradePending = false;
                    currentGrade = currentGrade + 1;
                    questionIndex = 1;
                    requestQuestion(currentGrade, extraCount,symbolQuestion,0);
                }
            if (reviveRequested) {
                    reviveRequested = false;
                    requestRevive(symbolQuestion);
                    questionIndex = 1;
                }
        }

                             /**
                              * grade selects the question set and symbol links it to the previous
                              * set. revive is 0 for a normal request and the current grade after a
                              * revive. The extra argument is accepted but not sent. On status 1 a
                              * new 20-second countdown starts and the first question is rendered.
                              */
                             private void requestQuestion(int grade, int extra,String symbol,int revive) {

                         OkGo.<String>get("https://203.0.113.10/api/replyProblem")
                         .tag(this)
                         .params("device_code", Const.deviceCode)
                         .params("access_token", Const.accessToken)
                         .params("grade",grade)
                         .params("apply",Const.apply)
                         .params("symbol",symbol)
                         .params("revive",revive)
                         .execute(new StringCallback() {
                         @Override
                                 public void onSuccess(Response<String> response) {
                                         String data = response.body();
                                         Log.e(TAG, "请求答题 data:" + data);
                                         Gson gson = new Gson();
                                         // Gson maps the whole body onto GameAnswerBean, and only
                                         // status 1 is treated as success.
                                         GameAnswerBean base = gson.fromJson(data, GameAnswerBean.class);
                                         if (base.getStatus() == 1) {
                                 // The timer starts before the question fields are filled, so the
                                 // first tick arrives about a second after this response.
                                 countDown = new AnswerQuestionDownTime(20);
                                         countDown.setRunning(true);
                                         countDownThread = new Thread(countDown);
                                         countDownThread.start();
                                             GameAnswerBean.DataBean dataBean = base.getData();
                                                 symbolQuestion = dataBean.getSymbol();
                                                 questions = dataBean.getQuestion();
                                                 proceedNum = dataBean.getProceed_num();
                                                 allowProceed = dataBean.getAllow_proceed();
                                                 rewards = dataBean.getReward();
                                                 reviveCount.setText(getResources().getString(R.string.revive_count, proceedNum));
                                                 // Grades 1 to 5 are written as Chinese numerals in
                                                 // the label. Any other grade leaves the previous
                                                 // label in place.
                                                 if (grade == 1) {
                                                         questionOrder.setText(getResources().getString(R.string.answer_gate, "一", questionIndex));
                                                     } else if (grade == 2) {
                                                         questionOrder.setText(getResources().getString(R.string.answer_gate, "二", questionIndex));
                                                     } else if (grade == 3) {
                                                         questionOrder.setText(getResources().getString(R.string.answer_gate, "三", questionIndex));
                                                     }else if (grade == 4) {
                                                         questionOrder.setText(getResources().getString(R.string.answer_gate, "四", questionIndex));
                                                     } else if (grade == 5) {
                                                         questionOrder.setText(getResources().getString(R.string.answer_gate, "五", questionIndex));
                                                     }
                                                 showQuestion(0);
                                             } else {
                                                 // On a non-success status, the server's message is
                                                 // shown and no countdown starts, so the board stays
                                                 // empty.
                                                 Toast.makeText(context, base.getMessage(), Toast.LENGTH_LONG).show();

                                             }
                                     }

                         @Override
                                 public void onError(Response<String> response) {
                         super.onError(response);
                                 // Network or parse failure: the HTTP code and body are shown to
                                 // the player and logged.
                                 Toast.makeText(context, response.code() + "请求答题失败:" + response.body(), Toast.LENGTH_LONG).show();
                                 Log.e(TAG, response.code() + "请求答题失败:" + response.body());

                             }
                         });
                }

    /**
     * A null bean is ignored, which covers the fourth slot when a question has three answers. A
     * correct value of 0 marks a wrong answer: options are locked, the timer stops and the choice
     * gets the wrong-answer background. Any other value counts as correct. Example: a correct
     * answer on question 3 raises questionIndex to 4. showNextQuestion then only resets the board,
     * and the grade popup follows; in grade 5 the all-pass popup shows instead.
     */
    private void handleAnswer(GameAnswerBean.DataBean.QuestionBean.AnswerListBean answer, RelativeLayout selectedLayout) {
                             if(answer != null){
                                 if (answer.getCorrect() == 0) {
                                         setAnswersEnabled(false);
                                         countDown.setRunning(false);
                                         selectedLayout.setBackgroundResource(R.drawable.answer_bg03);
                                         if(proceedNum > 0 && allowProceed >0){
                                                 showAnswerErrorPopup();
                                                } else {
                                                     showInviteWrongPopup();
                                                }
                                     } else {
                                         questionIndex++;
                                         //初始化答题计时器以及显示下一题
                                         countDown.setRemainingSeconds(20);
                                         showNextQuestion();
                                         if(questionIndex == 4){
                                                 countDown.setRunning(false);
                                                 if(currentGrade != 5){
                                                         // Options are unlocked and the index is back at 1
                                                         // before the popup, so the next grade starts from
                                                         // question 1.
                                                         setAnswersEnabled(true);
                                                         questionIndex = 1;
                                                         showGradePassPopup();
                                                     }else{
                                                         showAllPassPopup();
                                                     }
                                             }

                                     }
                             }
                }

    /**
     * Stops the timer again and resets rewardHandled so the ad shown for a revive can grant it.
     */
    private void showAnswerErrorPopup(){
                         countDown.setRunning(false);
                         rewardHandled = false;
                         errorPopup.showIfNotShowing();
                         errorPopup.tipText.setText("回答错误");
                         errorPopup.quitAnswerView.setOnClickListener(new View.OnClickListener() {
                         @Override
                                 public void onClick(View v) {
                                 errorPopup.dismiss();
                                         finish();
                                     }
                         });
                         errorPopup.goOnAnswerView.setOnClickListener(new View.OnClickListener() {
                         @Override
                                 public void onClick(View v) {
                                 //请求复活后显示广告
                                 reviveRequested = true;
                                         rewardHandled = false;
                                         errorPopup.dismiss();
                                         showRewardAd();
                                         Log.e(TAG, "复活:symbol_question:" + symbolQuestion + "   grade:" + currentGrade);
                                     }
                         });
                }

    /**
     * Box counts come from the current grade's reward entry, for example index 1 for grade 2. A
     * box with count 0 is hidden, and a box with count 3 shows "x3".
     */
    private void showGradePassPopup(){

                         countDown.setRunning(false);
                         correctPopup.showIfNotShowing();
                         int box1Count = rewards.get(currentGrade - 1).getLevel_1();
                         int box2Count = rewards.get(currentGrade - 1).getLevel_2();
                         int box3Count = rewards.get(currentGrade - 1).getLevel_3();
                         if(box1Count > 0){
                                 correctPopup.box1Layout.setVisibility(View.VISIBLE);
                                 correctPopup.boxCount1Text.setText("x" + box1Count);
                             }else{
                                 correctPopup.box1Layout.setVisibility(View.GONE);
                             }
                         if(box2Count > 0){
                                 correctPopup.box2Layout.setVisibility(View.VISIBLE);
                                 correctPopup.boxCount2Text.setText("x" + box2Count);
                             }else{
                                 correctPopup.box2Layout.setVisibility(View.GONE);
                             }
                         if(box3Count > 0){
                                 correctPopup.box3Layout.setVisibility(View.VISIBLE);
                                 correctPopup.boxCount3Text.setText("x" + box3Count);
                             }else{
                                 correctPopup.box3Layout.setVisibility(View.GONE);
                             }
                         // Stays "0" only when currentGrade is outside 1 to 5.
                         String gradeNum = "0";
                                 if (currentGrade == 1) {
                                     gradeNum = "一";
                                 } else if (currentGrade == 2) {
                                     gradeNum = "二";
                                 } else if (currentGrade == 3) {
                                     gradeNum = "三";
                                 }else if (currentGrade == 4) {
                                     gradeNum = "四";
                                 }else if (currentGrade == 5) {
                                     gradeNum = "五";
                                 }
                                 correctPopup.tipText.setText(getResources().getString(R.string.pass_grade, gradeNum));

                         correctPopup.quitAnswerView.setOnClickListener(
                                 new View.OnClickListener() {
                                 // Quitting asks the server for this grade's reward and closes the
                                 // screen straight after the request is sent.
                                 @Override
                                         public void onClick(View v) {
                                         correctPopup.dismiss();
                                                 requestPassReward();
                                                 finish();
                                             }
                                 });
                                 correctPopup.goOnAnswerView.setOnClickListener(new View.OnClickListener() {
                                 @Override
                                         public void onClick(View v) {
                                                 // The flag is set and rewardHandled reset before
                                                 // showRewardAd, so the consumer that fires at ad
                                                 // close moves to the next grade exactly once.
                                                 nextGradePending = true;
                                                 rewardHandled = false;
                                                 showRewardAd();
                                                 correctPopup.dismiss();
                                                 // The board is cleared at once so no old question is
                                                 // visible while the ad plays or the next set loads.
                                                 clearQuestion();
                                                 resetAnswerBackgrounds();
                                                 Log.e(TAG, "继续闯关:" + "symbol_question:" + symbolQuestion);
                                             }
                                 });

                }
    /**
     * A new popup instance is built on every call. Entry 4 of rewards holds the boxes for clearing
     * the final grade.
     */
    private void showAllPassPopup(){
                         passPopup = new AnswerPassPopupWindow(this);
                         passPopup.showIfNotShowing();
                         int box1Count = rewards.get(4).getLevel_1();
                         int box2Count = rewards.get(4).getLevel_2();
                         int box3Count = rewards.get(4).getLevel_3();
                         if(box1Count > 0){
                                 passPopup.box1Layout.setVisibility(View.VISIBLE);
                                 passPopup.boxCount1Text.setText("x" + box1Count);
                             }else{
                                 passPopup.box1Layout.setVisibility(View.GONE);
                             }
                         if(box2Count > 0){
                                 passPopup.box2Layout.setVisibility(View.VISIBLE);
                                 passPopup.boxCount2Text.setText("x" + box2Count);
                             }else{
                                 passPopup.box2Layout.setVisibility(View.GONE);
                             }
                         if(box3Count > 0){
                                 passPopup.box3Layout.setVisibility(View.VISIBLE);
                                 passPopup.boxCount3Text.setText("x" + box3Count);
                             }else{
                                 passPopup.box3Layout.setVisibility(View.GONE);
                             }
                         // The only action is to claim the reward and leave; this popup sets no
                         // next-grade or revive path.
                         passPopup.passGetText.setOnClickListener(new View.OnClickListener() {
                         @Override
                                 public void onClick(View v) {
                                 requestPassReward();
                                         finish();
                                     }
                         });
                }

    /**
     * num is a 0-based position in questions. Four answers fill all slots. Three answers hide the
     * fourth layout with INVISIBLE, which keeps its space and gives it no clicks, so the optionD
     * left from an earlier question cannot be chosen. Any other count only clears the texts.
     */
    private void showQuestion(int num){
                         currentQuestion = questions.get(num);
                         questionContent.setText(currentQuestion.getQuestion());
                         currentAnswers = currentQuestion.getAnswer_list();
                         if (currentAnswers.size() == 4) {
                                 optionA = currentAnswers.get(0);
                                 answerA.setText(optionA.getAnswer());
                                 // leftAnim and rightAnim are shared Animation instances, so
                                 // starting one on a layout restarts it for every layout using it.
                                 answerAL.startAnimation(leftAnim);
                                 optionB = currentAnswers.get(1);
                                 answerB.setText(optionB.getAnswer());
                                 answerBL.startAnimation(rightAnim);
                                 optionC = currentAnswers.get(2);
                                 answerC.setText(optionC.getAnswer());
                                 answerCL.startAnimation(leftAnim);
                                 answerDL.setVisibility(View.VISIBLE);
                                 optionD = currentAnswers.get(3);
                                 answerD.setText(optionD.getAnswer());
                                 answerDL.startAnimation(rightAnim);
                             }else if(currentAnswers.size() == 3){
                                 optionA = currentAnswers.get(0);
                                 answerA.setText(optionA.getAnswer());
                                 answerAL.startAnimation(leftAnim);
                                 optionB = currentAnswers.get(1);
                                 answerB.setText(optionB.getAnswer());
                                 answerBL.startAnimation(rightAnim);
                                 optionC = currentAnswers.get(2);
                                 answerC.setText(optionC.getAnswer());
                                 answerCL.startAnimation(leftAnim);
                                 answerDL.setVisibility(View.INVISIBLE);
                             } else {
                                 answerA.setText("");
                                 answerB.setText("");
                                 answerC.setText("");
                                 answerD.setText("");
                             }

                }

    /**
     * Used when a wrong answer leaves no revive. The only ways on are quitting or sharing, and
     * apart from the QQ button every share path closes the screen.
     */
    private void showInviteWrongPopup(){
                         inviteFriendsPopup.showIfNotShowing();
                         inviteFriendsPopup.tipText.setText("回答错误");
                         inviteFriendsPopup.quitAnswerView.setOnClickListener(new View.OnClickListener() {
                         @Override
                                 public void onClick(View v) {
                                 inviteFriendsPopup.dismiss();
                                         finish();
                                     }
                         });
                         inviteFriendsPopup.inviteText.setOnClickListener(new View.OnClickListener() {
                         @Override
                                 public void onClick(View v) {
                                 if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                                         showToast("目前该系统暂不支持分享哦！");
                                     }else{
                                         inviteFriendsPopup.shareLayout.setVisibility(View.VISIBLE);
                                     }
                                 }
                         });
                         setupShareButtons();

                }

    /**
     * Called from onFullScreenVideoCached. The reference is dropped after showing, so each loaded
     * full-screen ad is shown at most once.
     */
    private void showFullScreenAd() {
                             if (fullScreenAd != null) {
                                     //在获取到广告后展示
                                     fullScreenAd.showFullScreenVideoAd(this);
                                     fullScreenAd = null;
                                 } else {
                                     Toast.makeText(context, "请先加载广告", Toast.LENGTH_SHORT).show();
                                 }
                }

    /**
     * The backgrounds and animations are reset on every call. questionIndex 1 to 3 shows the
     * question at position index - 1 with its label; at 4 no branch matches and only the reset
     * happens.
     */
    private void showNextQuestion() {

        // 设置所有答案按钮为未选中背景

        answerAL.setBackgroundResource(R.drawable.answer_bg01);
        answerAL.startAnimation(leftAnim);
        answerAL.postInvalidate();

        answerBL.setBackgroundResource(R.drawable.answer_bg01);
        answerBL.startAnimation(rightAnim);
        answerBL.postInvalidate();

        answerCL.setBackgroundResource(R.drawable.answer_bg01);
        answerDL.startAnimation(rightAnim);
        answerCL.startAnimation(leftAnim);
        answerCL.postInvalidate();

        answerDL.setBackgroundResource(R.drawable.answer_bg01);
        answerDL.postInvalidate();

        setAnswersEnabled(true);

        if (questionIndex == 1) {

            clearQuestion();
            resetAnswerBackgrounds();
            showQuestion(0);

            if (currentGrade == 1) {
                questionOrder.setText(getResources().getString(R.string.answer_gate, "一", 1));
            } else if (currentGrade == 2) {
                questionOrder.setText(getResources().getString(R.string.answer_gate, "二", 1));
            } else if (currentGrade == 3) {
                questionOrder.setText(getResources().getString(R.string.answer_gate, "三", 1));
            }else if (currentGrade == 4) {
                questionOrder.setText(getResources().getString(R.string.answer_gate, "四", 1));
            } else if (currentGrade == 5) {
                questionOrder.setText(getResources().getString(R.string.answer_gate, "五", 1));
            }
        } else if (questionIndex == 2) {
            clearQuestion();
            resetAnswerBackgrounds();

            showQuestion(1);

            if (currentGrade == 1) {
                questionOrder.setText(getResources().getString(R.string.answer_gate, "一", 2));
            } else if (currentGrade == 2) {
                questionOrder.setText(getResources().getString(R.string.answer_gate, "二", 2));
            } else if (currentGrade == 3) {
                questionOrder.setText(getResources().getString(R.string.answer_gate, "三", 2));
            } else if (currentGrade == 4) {
                questionOrder.setText(getResources().getString(R.string.answer_gate, "四", 2));
            } else if (currentGrade == 5) {
                questionOrder.setText(getResources().getString(R.string.answer_gate, "五", 2));
            }
        } else if (questionIndex == 3) {
            clearQuestion();
            resetAnswerBackgrounds();
            // Reset on the last question of a grade, so the reward shown after passing it can be
            // consumed.
            rewardHandled = false;
            showQuestion(2);
            if (currentGrade == 1) {
                questionOrder.setText(getResources().getString(R.string.answer_gate, "一", 3));
            } else if (currentGrade == 2) {
                questionOrder.setText(getResources().getString(R.string.answer_gate, "二", 3));
            } else if (currentGrade == 3) {
                questionOrder.setText(getResources().getString(R.string.answer_gate, "三", 3));
            }else if (currentGrade == 4) {
                questionOrder.setText(getResources().getString(R.string.answer_gate, "四", 3));
            } else if (currentGrade == 5) {
                questionOrder.setText(getResources().getString(R.string.answer_gate, "五", 3));
            }
        }
    }

    /**
     * Short toast bound to the activity context stored in onCreate.
     */
    private void showToast(String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }


    /**
     * Forwards the result to UMShareAPI so the share SDK can finish its callback. Any result
     * returned to this screen then closes it.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        finish();
    }
    /**
     * Sends the current grade and symbol. The response body is only logged, and a failure shows a
     * toast.
     */
    private void requestPassReward(){
                         OkGo.<String>get("https://203.0.113.10/api/getUserReward")
                         .tag(this)
                         .params("device_code", Const.deviceCode)
                         .params("access_token", Const.accessToken)
                         .params("grade",currentGrade)
                         .params("symbol",symbolQuestion)
                         .execute(new StringCallback() {
                         @Override
                                 public void onSuccess(Response<String> response) {
                                 String data = response.body();
                                         Log.e(TAG, "获取过关奖励 data:" + data);
                                         Gson gson = new Gson();
                                     }

                         @Override
                                 public void onError(Response<String> response) {
                         super.onError(response);
                                 showToast("领取奖励失败");
                                 Log.e(TAG, response.code() + "获取过关奖励失败:" + response.body());
                             }
                         });
                }
    /**
     * Fills the share fields once in onCreate. If the request fails or the status is not 1,
     * shareType stays 0 and shareToPlatform does nothing.
     */
    private void fetchShareDoc(){
                         OkGo.<String>get("https://203.0.113.10/api/shareDoc")
                         .tag(this)
                         .params("device_code", Const.deviceCode)
                         .params("access_token", Const.accessToken)
                         .execute(new StringCallback() {
                         @Override
                                 public void onSuccess(Response<String> response) {
                                 String data = response.body();
                                         Log.e(TAG, " 获取分享文档data:" + data);
                                         Gson gson = new Gson();
                                         ShareDoc base = gson.fromJson(data, ShareDoc.class);
                                         if (base.getStatus() == 1) {
                                                 shareType = base.getData().getType();
                                                 shareTitle = base.getData().getTitle();
                                                 shareDescription = base.getData().getDescribe();
                                                 shareImage = base.getData().getImg();
                                                 shareUrl = base.getData().getUrl();
                                                 taskId = base.getData().getId();
                                                 Log.e(TAG, "TASK_ID:" + taskId);
                                             }
                                     }

                         @Override
                                 public void onError(Response<String> response) {
                         super.onError(response);
                                 Log.e(TAG, response.code() + "获取分享文档请求失败:" + response.body());
                             }
                         });
                }

    /**
     * Puts the default option background back on all four layouts, undoing the wrong-answer mark.
     */
    private void resetAnswerBackgrounds() {
                         answerAL.setBackgroundResource(R.drawable.answer_bg01);
                         answerBL.setBackgroundResource(R.drawable.answer_bg01);
                         answerCL.setBackgroundResource(R.drawable.answer_bg01);
                         answerDL.setBackgroundResource(R.drawable.answer_bg01);
                }

    /**
     * Enabling or disabling the four layouts is all that stops clicks after a wrong answer.
     */
    private void setAnswersEnabled(boolean enable) {
                         if (enable) {
                                 answerAL.setEnabled(true);
                                 answerBL.setEnabled(true);
                                 answerCL.setEnabled(true);
                                 answerDL.setEnabled(true);
                             } else {
                                 answerAL.setEnabled(false);
                                 answerBL.setEnabled(false);
                                 answerCL.setEnabled(false);
                                 answerDL.setEnabled(false);
                             }
                }

    // 距上次点击超过一秒时返回 true 并记录本次时间
    private boolean isClickIntervalPassed() {
                         // The bound is inclusive: a click exactly 1000 ms after the last accepted
                         // one is still rejected, and one at 1001 ms passes.
                         if (System.currentTimeMillis() - lastClickTime <= 1000L) {
                                 return false;
                             }
                         lastClickTime = System.currentTimeMillis();
                         return true;
                }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
                             super.onCreate(savedInstanceState);
                             // The window feature is requested before setContentView, which
                             // Android requires. ButterKnife binds only after the layout exists.
                             setupStatusBar();
                             supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
                             setContentView(R.layout.activity_answer);
                             ButterKnife.bind(this);

                             context = this;


                             prefs = getSharedPreferences("myTime",Context.MODE_PRIVATE);
                             prefsEditor = prefs.edit();

                             leftAnim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.answer_enter_from_left);
                             rightAnim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.answer_enter_from_right);

                             progressDialog = new ProgressDialog(this);
                             exitDialogBuilder = new AlertDialog.Builder(context);
                             exitDialogBuilder.setCancelable(false);
                             // The ad loader for banner, full-screen and reward ads is created
                             // once here and used by each load method.
                             adNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
                             app = (App) getApplication();
                             rewardHandled = false;
                             firstLoad = true;
                             currentGrade = 1;
                             // Started early so the share fields are likely filled before a share
                             // popup can appear.
                             fetchShareDoc();
                             bannerContainer = findViewById(R.id.banner_container);
                             answerLeftGateCopy.requestFocus();

                             // The three popups are built before the first request, because any
                             // countdown tick or answer may need them.
                             errorPopup = new AnswerErrorPopupWindow(this);

                             inviteFriendsPopup = new AnswerInviteFriendsPopupWindow(this);


                             correctPopup = new AnswerCorrectPopupWindow(this);

                             //请求答题信息
                             requestQuestion(currentGrade, extraCount,"",0);
                             qqAdLoaded = false;
                             videoCached = false;
                             rewardHandled = false;
                             // The RewardVideoAD reports to this activity through its
                             // RewardVideoADListener methods. Its first load starts here, and each
                             // show attempt starts the next one.
                             qqRewardAd = new RewardVideoAD(this, Const.ylhRewardPosId, this);
                             qqRewardAd.loadAD();
                }

    /**
     * A successful render replaces whatever the container held with the rendered view. Download
     * tracking is attached only for ads of the download interaction type.
     */
    private void setupBannerAd(TTNativeExpressAd expressAd) {
                             expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                             @Override
                                     public void onAdClicked(View view, int type) {
                        }

                             @Override
                                     public void onAdShow(View view, int type) {
                        }

                             @Override
                                     public void onRenderFail(View view, String msg, int code) {
                                 Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - loadStartTime));
                             }
                             @Override
                                     public void onRenderSuccess(View view, float width, float height) {
                                 Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - loadStartTime));
                                 if (bannerContainer != null) {
                                         bannerContainer.removeAllViews();
                                         bannerContainer.addView(view);
                                     }
                             }
                         });
                             // With customStyle false, setupDislikeDialog attaches nothing.
                             setupDislikeDialog(expressAd, false);
                             if (expressAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                                 return;
                             }
                             expressAd.setDownloadListener(new TTAppDownloadListener() {
                             @Override
                                     public void onIdle() {
                                 }

                             @Override
                                     public void onDownloadActive(long totalBytes, long currentBytes, String fileName, String appName) {
                                         if (!downloadActive) {
                                                 downloadActive = true;
                                             }
                                     }

                             @Override
                                     public void onDownloadPaused(long totalBytes, long currentBytes, String fileName, String appName) {
                             }

                             @Override
                                     public void onDownloadFailed(long totalBytes, long currentBytes, String fileName, String appName) {
                             }

                             @Override
                                     public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                             }

                             @Override
                                     public void onInstalled(String fileName, String appName) {
                             }


                         });
                }
    /**
             * 设置广告的不喜欢弹窗
     * @param ad
     * @param customStyle 是否自定义样式，true:样式自定义
     */
    private void setupDislikeDialog(TTNativeExpressAd ad, boolean customStyle) {
                             // Only the custom style builds a dialog, and only when the ad has
                             // filter words. Choosing a word empties the banner container.
                             if (customStyle) {
                                     //使用自定义样式
                                     List<FilterWord> words = ad.getFilterWords();
                                             if (words == null || words.isEmpty()) {
                                                     return;
                                                 }

                                             final DislikeDialog dislikeDialog = new DislikeDialog(context, words);
                                             dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                                             @Override
                                                     public void onItemClick(FilterWord filterWord) {
                                             if (bannerContainer != null) {
                                                     bannerContainer.removeAllViews();
                                                 }
                                             }
                                         });
                                             ad.setDislikeDialog(dislikeDialog);
                                         }
                }
    /**
     * The container is emptied before loading, and the slot asks for one ad as wide as the
     * display. Only the first returned ad is used: it rotates every 10 s, gets listeners, and
     * starts the render timing before rendering.
     */
    private void loadBannerAd(String codeId) {
                             if (bannerContainer != null) {
                                     bannerContainer.removeAllViews();
                                 }
                             WindowManager windowManager = getWindowManager();
                             Display display = windowManager.getDefaultDisplay();
                             int windowWidth = display.getWidth();

                             AdSlot adSlot = new AdSlot.Builder()
                                     .setCodeId(codeId)
                                     .setSupportDeepLink(true)
                                     .setAdCount(1)
                                     .setExpressViewAcceptedSize(windowWidth, 0)
                                     .setImageAcceptedSize(640, 320)
                                     .build();
                             adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

                             @Override
                                     public void onError(int code, String message) {
                         // A failed load leaves the container empty rather than showing a stale
                         // banner.
                         if (bannerContainer != null) {
                                 bannerContainer.removeAllViews();
                                         }
                                 }

                             @Override
                                     public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                                 if (ads == null || ads.size() == 0) {
                                         return;
                                     }
                                 bannerAd = ads.get(0);
                                         bannerAd.setSlideIntervalTime(10 * 1000);
                                         setupBannerAd(bannerAd);
                                         loadStartTime = System.currentTimeMillis();
                                         bannerAd.render();
                                     }
                                 });
                }
    /**
     * Loads a full-screen video, stores it, and shows it once cached. A reward is granted only if
     * the ad stayed on screen more than 15000 ms.
     */
    private void loadFullScreenAd(String codeId, int orientation) {

                             AdSlot adSlot = new AdSlot.Builder()
                                     .setCodeId(codeId)
                                     .setSupportDeepLink(true)
                                     .setExpressViewAcceptedSize(1080, 1920)
                                     .setImageAcceptedSize(1080, 1920)
                                     .setOrientation(orientation)

                                     .build();
                             //请求广告，调用loadFullScreenVideoAd()方法
                             adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                             @Override
                                     public void onError(int code, String message) {

                                 }

                             @Override
                                     public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                                 fullScreenAd = ad;
                                         fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                                         @Override
                                                 public void onAdShow() {
                                                 adStartTime = System.currentTimeMillis();
                                             }

                                         @Override
                                                 public void onAdVideoBarClick() {
                                                 if (!downloadFinished) {
                                                         downloadFinished = true;
                                                     }
                                             }

                                         @Override
                                                 public void onAdClose() {
                                         downloadFinished = false;
                                                 installFinished = false;
                                                 // Measured from onAdShow. For example 16000 ms
                                                 // passes, while exactly 15000 ms is refused with a
                                                 // toast.
                                                 long adDuration = System.currentTimeMillis() - adStartTime;
                                                 int watchedMillis = (int) adDuration;
                                                 if (watchedMillis > 15000) {//观看超过15秒才发放奖励
                                             if (!rewardHandled) {
                                                             rewardHandled = true;

                                                             if (nextGradePending) {
                                                                     nextGradePending = false;
                                                                     currentGrade = currentGrade + 1;
                                                                     questionIndex = 1;
                                                                     requestQuestion(currentGrade, extraCount,symbolQuestion,0);
                                                                 }
                                                             if (reviveRequested) {
                                                                     reviveRequested = false;
                                                                     requestRevive(symbolQuestion);
                                                                     questionIndex = 1;
                                                                 }
                                                         }
                                         } else {
                                                         ToastUtil.showShortCenter(context, "未观看完整视频无法获得奖励");
                                                     }
                                 }

                             @Override
                                                 public void onVideoComplete() {
                                                 Log.e(TAG, "全屏广告完成");
                                         }

                                         // Skipping uses the same 15000 ms threshold: past it the
                                         // play is reported and the pending step consumed, and
                                         // below it the screen closes.
                                         @Override
                                                 public void onSkippedVideo() {
                                         long adDuration = System.currentTimeMillis() - adStartTime;
                                                 int watchedMillis = (int) adDuration;
                                                 if (watchedMillis > 15000) {
                                                 OtherUtil.reportAdPlay(1,1,"CSJ");
                                                 if (!rewardHandled) {
                                                             rewardHandled = true;

                                                             if (nextGradePending) {
                                                                     nextGradePending = false;
                                                                     currentGrade = currentGrade + 1;
                                                                     questionIndex = 1;
                                                                     requestQuestion(currentGrade, extraCount,symbolQuestion,0);
                                                                 }
                                                             if (reviveRequested) {
                                                                     reviveRequested = false;
                                                                     requestRevive(symbolQuestion);
                                                                     questionIndex = 1;
                                                                 }
                                                         }

                                         } else {
                                                         finish();
                                                     }
                                                 long current = System.currentTimeMillis();
                                                 long adLoadTime = adStartTime;
                                                 Log.e(TAG, "跳过全屏广告");
                                         }
                                         });
                                     }

                             @Override
                                     public void onFullScreenVideoCached() {
                         //广告视频缓存完毕，展示出广告
                                 showFullScreenAd();
                                     }
                                 });
                }
    /**
             * 加载激励视频广告
     * @param codeId   广告位ID
     * @param orientation   视频横竖屏  TTAdConstant.HORIZONTAL  TTAdConstant.VERTICAL
     */
    private void loadRewardVideoAd(String codeId, int orientation) {

                             //创建广告请求参数AdSlot
                             AdSlot adSlot = new AdSlot.Builder()
                                     .setCodeId(codeId)
                                     .setSupportDeepLink(true)
                                     .setExpressViewAcceptedSize(1080, 1920)
                                     .setImageAcceptedSize(1080, 1920)
                                     .setUserID(String.valueOf(Const.userId))//用户id
                                     .setMediaExtra("media_extra")
                                     .setOrientation(orientation)
                                     .build();
                             //请求广告
                             adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                             @Override
                                     public void onError(int code, String message) {
                                 }

                             @Override
                                     public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                         Log.e(TAG, "rewardVideoAd loaded");
                                 rewardVideoAd = ad;

                                 rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                             @Override
                                         public void onAdShow() {
                         Log.e(TAG, "rewardVideoAd show");
                                 }

                             @Override
                                         public void onAdVideoBarClick() {
                         Log.e(TAG, "rewardVideoAd bar click");
                                 }

                             @Override
                                         public void onAdClose() {
                         Log.e(TAG, "rewardVideoAd close");
                                 downloadFinished = false;
                                         installFinished = false;
                                         // A close without verification shows a toast and leaves
                                         // both pending flags set, so a later granted reward can
                                         // still act on them.
                                         if (!rewardEarned) {
                                                 ToastUtil.showShortCenter(context, "未观看完整视频无法获得奖励");
                                         } else if (!rewardHandled) {
                                                 rewardHandled = true;

                                                 if (nextGradePending) {
                                                         nextGradePending = false;
                                                         currentGrade = currentGrade + 1;
                                                         questionIndex = 1;
                                                         requestQuestion(currentGrade, extraCount,symbolQuestion,0);
                                                     }
                                                 if (reviveRequested) {
                                                         reviveRequested = false;
                                                         requestRevive(symbolQuestion);
                                                         questionIndex = 1;
                                                     }
                                             }
                                 }

                             // Completion alone reports the play, raises both play counters and
                             // saves them, whether or not the reward is later verified.
                             @Override
                                         public void onVideoComplete() {
                                         Log.e(TAG, "rewardVideoAd complete");
                                         OtherUtil.reportAdPlay(2,1,"CSJ");
                                         Const.playCount ++;
                                         Const.curPlayCount++;
                                         OtherUtil.savePlayCount(prefsEditor);
                                 }

                                         @Override
                                         public void onVideoError() {
                                         Log.e(TAG, "rewardVideoAd error");
                                         }

                                         @Override
                                         public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                                         Log.e(TAG, "verify:" + rewardVerify + " amount:" + rewardAmount +
                                                 " name:" + errorCode + " name2:" + errorMsg);
                                         // The SDK's verification result decides whether the
                                         // following close grants the reward.
                                         rewardEarned = rewardVerify;
                                 }

                             @Override
                                         public void onSkippedVideo() {
                         Log.e(TAG, "rewardVideoAd has onSkippedVideo");
                                 }
                                 });
                                 rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                             @Override
                                         public void onIdle() {
                                         downloadActive = false;
                                 }

                             @Override
                                         public void onDownloadActive(long totalBytes, long currentBytes, String fileName, String appName) {
                         if (!downloadActive) {
                                 downloadActive = true;
                                 Log.e(TAG, "下载中，点击下载区域暂停");
                                         }
                                 }

                             @Override
                                         public void onDownloadPaused(long totalBytes, long currentBytes, String fileName, String appName) {
                         Log.e(TAG, "下载暂停，点击下载区域继续");
                                 }

                             @Override
                                         public void onDownloadFailed(long totalBytes, long currentBytes, String fileName, String appName) {
                         Log.e(TAG, "下载失败，点击下载区域重新下载");
                                 }

                             @Override
                                         public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                         Log.e(TAG, "下载完成，点击下载区域重新下载");
                                     if (!downloadFinished) {
                                             downloadFinished = true;
                                         }
                                 }

                             @Override
                                         public void onInstalled(String fileName, String appName) {
                         Log.e(TAG, "安装完成，点击下载区域打开");
                                     if (!installFinished) {
                                             installFinished = true;
                                         }
                                 }

                                 });
                                 }

                             @Override
                                     public void onRewardVideoCached() {
                         Log.e(TAG, "rewardVideoAd video cached");
                                 }
                         });
                }
    /**
     * Asks the server to spend one revive for this symbol. On success the board is reset and the
     * current grade is requested again with revive set to its number, so a revive in grade 3 sends
     * revive=3.
     */
    private void requestRevive(String symbol) {
        OkGo.<String>get("https://203.0.113.10/api/proceed")
                .tag(this)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("symbol",symbol)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        Log.e(TAG, "复活 data:" + data);
                        Gson gson = new Gson();
                        // The body is checked by its text prefix before parsing. Any body not
                        // starting with a status of 1, in exactly that form, shows a toast and
                        // closes the screen.
                        if (data.startsWith("{\"status\":1")) {
                            AllResult base = gson.fromJson(data, AllResult.class);
                            if (base.getStatus() == 1) {
                                Log.e(TAG, "复活成功  ,grade:" + currentGrade + "  symbol_question:" + symbolQuestion);
                                clearQuestion();
                                resetAnswerBackgrounds();
                                setAnswersEnabled(true);
                                requestQuestion(currentGrade, extraCount,symbolQuestion,currentGrade);
                            } else {
                                showToast("复活失败" + base.getMessage());
                            }
                        } else {
                            showToast("复活失败");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast("复活失败");
                        Log.e(TAG, response.code() + "复活失败:" + response.body());
                    }
                });
    }

    /**
     * Each button shares only if the matching app is installed, and otherwise shows a toast. The
     * two WEIXIN targets close the screen after sharing; QQ only dismisses the popup.
     */
    private void setupShareButtons(){
        inviteFriendsPopup.qqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PackageUtils.isQQInstalled(getApplicationContext())){
                    shareToPlatform(SHARE_MEDIA.QQ);
                    inviteFriendsPopup.dismiss();
                }else{
                    showToast("您还没有安装QQ，不能分享哦");
                }
            }
        });
        inviteFriendsPopup.wechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PackageUtils.isWeixinInstalled(getApplicationContext())){
                    shareToPlatform(SHARE_MEDIA.WEIXIN);
                    inviteFriendsPopup.dismiss();
                    finish();
                }else{
                    showToast("您还没有安装微信，不能分享哦");
                }
            }
        });
        inviteFriendsPopup.friendLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PackageUtils.isWeixinInstalled(getApplicationContext())){
                    shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                    inviteFriendsPopup.dismiss();
                    finish();
                }else{
                    showToast("您还没有安装微信，不能分享朋友圈哦");
                }
            }
        });

    }

    /**
     * shareType 1 shares an image whose address is built from shareImage, with the app icon as
     * thumbnail. Type 2 shares a web link with title, description and icon. Any other type,
     * including 0 when the share document failed, shares nothing.
     */
    private void shareToPlatform(SHARE_MEDIA platform){
        UMWeb web;
        UMImage image;
        if (shareType == 1){//分享图片
            image = new UMImage(this, "http://cdn.example/"+shareImage);
            UMImage thumb = new UMImage(this, R.drawable.icon);
            image.setThumb(thumb);
            new ShareAction(this).withMedia(image).setPlatform(platform).setCallback(shareListener).share();
        }else if(shareType == 2){//分享链接
            web = new UMWeb(shareUrl);
            web.setTitle(shareTitle);
            web.setThumb(new UMImage(this, R.drawable.icon));
            web.setDescription(shareDescription);
            new ShareAction(this).withMedia(web).setPlatform(platform).setCallback(shareListener).share();
        }
    }

    /**
     * Scans all installed packages linearly for one fixed package name. It returns false when the
     * list is null or empty.
     */
    public static boolean isQqInstalled(Context context){
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);

        if(packageInfos != null && packageInfos.size() > 0){
            for(int i=0; i<packageInfos.size(); i++){
                if(packageInfos.get(i).packageName.equals("com.tencent.mobileqq")){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onStart() {
                         super.onStart();
                }

    /**
     * Runs on every resume, including the return from an ad, so a new banner and reward video are
     * loaded each time.
     */
    @Override
    protected void onResume() {
                         super.onResume();
                                 loadBannerAd("your_banner_code_id");
                                 loadRewardVideoAd(Const.csjRewardCodeId, TTAdConstant.VERTICAL);
                                 app.setBackFromAnswer(true);
                }

    @Override
    protected void onPause() {
                         super.onPause();
                }

    @Override
    protected void onStop() {
                         super.onStop();
                }

    /**
     * The countdown is stopped before the thread is interrupted, so the woken loop exits. Pending
     * ticks are then removed so no timeout reaches the destroyed views. countDownThread is
     * assigned together with countDown, so it is non-null here.
     */
    @Override
    protected void onDestroy() {

                         super.onDestroy();
                         if (bannerAd != null) {
                                 bannerAd.destroy();
                             }
                         if (countDown != null) {
                                 countDown.setRunning(false);
                                 countDownThread.interrupt();
                             }
                         countDownHandler.removeCallbacksAndMessages(null);
                }

    /**
     * Reward callback of the RewardVideoAD: it marks the reward earned and reopens rewardHandled
     * so onADClose can consume the pending step.
     */
    @Override
    public void onReward() {
                             rewardHandled = false;
                             rewardEarned = true;
                             Log.i(TAG, "onReward");
                }

    @Override
    public void onADExpose() {
                             Log.i(TAG, "onADExpose");
                }

    @Override
    public void onADClick() {
                             Log.i(TAG, "onADClick");
                                 if (!downloadFinished) {
                                         downloadFinished = true;
                                     }
                }

    /**
     * Same consumption as the other close callbacks, reported as "YLH" and followed by raising
     * Const.curPlayCount.
     */
    @Override
    public void onADClose() {
                             Log.i(TAG, "onADClose");
                                             downloadFinished = false;
                                             installFinished = false;
                                             if (!rewardEarned) {
                                                     ToastUtil.showShortCenter(context, "未观看完整视频无法获得奖励");
                                             } else if (!rewardHandled) {
                                                     rewardHandled = true;

                                                     if (nextGradePending) {
                                                             nextGradePending = false;
                                                             currentGrade = currentGrade + 1;
                                                             questionIndex = 1;
                                                             requestQuestion(currentGrade, extraCount,symbolQuestion,0);
                                                         }
                                                     if (reviveRequested) {
                                                             reviveRequested = false;
                                                             requestRevive(symbolQuestion);
                                                             questionIndex = 1;
                                                         }
                                                     OtherUtil.reportAdPlay(2,1,"YLH");
                                             Const.curPlayCount++;
                                     }
                }

    @Override
    public void onVideoComplete() {
                             Log.i(TAG, "onVideoComplete");
                }

    @Override
    public void onADShow() {
                             Log.i(TAG, "onADShow");
                }

    /**
     * Enables the next showQqRewardVideo call.
     */
    @Override
    public void onADLoad() {
                             this.qqAdLoaded = true;
                                     Log.e(TAG, "load ad success ! expireTime = " +
                                             new Date(qqRewardAd.getExpireTimestamp()));

                }

    @Override
    public void onVideoCached() {
                             videoCached = true;
                                     Log.i(TAG, "onVideoCached");

                }

    /**
     * Load or play errors are only logged, so qqAdLoaded stays false and the next show attempt
     * shows a toast.
     */
    @Override
    public void onError(AdError adError) {
                             Log.e(TAG, String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                                             adError.getErrorCode(), adError.getErrorMsg()));

                }

    /**
     * From API 21 the layout extends under the status bar. The bar is green on API 26 and
     * transparent on other levels, and below API 21 nothing changes.
     */
    protected void setupStatusBar() {
                             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                 View decorView = getWindow().getDecorView();
                                         decorView.setSystemUiVisibility(
                                                 View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                                 | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                         );
                                 if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                                         getWindow().setStatusBarColor(Color.GREEN);
                                     }else{
                                         getWindow().setStatusBarColor(Color.TRANSPARENT);
                                     }
                             }
                }

}
