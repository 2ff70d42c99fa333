/*
 * Runs a quiz drill screen. It fetches questions over HTTP, shows each with three or four animated
 * choices, colors a tapped choice right or wrong, and advances on a throttled "next" tap,
 * reloading the list when it runs out. When the advanced index is a multiple of 3, it alternates
 * between showAdByType and preloading a CSJ reward video. Reward and close callbacks from three ad
 * SDKs share the rewardFlag, adClicked and appInstalled fields, report finished plays through
 * OtherUtil.reportAdPlay, and bump the play counters in Const. onCreate must run first, since it
 * binds the views, loads the animations and creates adNative and gdtRewardVideo, which later
 * methods use without null checks.
 */
package com.tc.fuli.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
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
import com.tc.fuli.models.GameAnswerTrainBean;
import com.tc.fuli.utils.LogUtil;
import com.tc.fuli.utils.OtherUtil;
import com.tc.fuli.utils2.ToastUtil;
import com.tc.lock.config.AdVideoListener;
import com.tc.lock.config.KSRewardVideoUtils;
import com.tc.lock.config.TTAdManagerHolder;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AnswerTrainingActivity extends AppCompatActivity implements RewardVideoADListener {

    private static final String TAG = "AnswerTrainingActivity";
    /**
     * ButterKnife fills these views in onCreate, so they are null before bind. Each *_l
     * RelativeLayout is the clickable container of a choice, and its background shows the marked
     * state; the TextView inside holds the choice text.
     */
    @BindView(R.id.question_bg)
    RelativeLayout questionBg;
    @BindView(R.id.answer_left_gate)
    ImageView answerLeftGate;
    @BindView(R.id.question_content)
    TextView questionContent;
    @BindView(R.id.answer_a)
    TextView answerA;
    @BindView(R.id.answer_a_l)
    RelativeLayout answerAL;
    @BindView(R.id.answer_b)
    TextView answerB;
    @BindView(R.id.answer_b_l)
    RelativeLayout answerBL;
    @BindView(R.id.answer_c)
    TextView answerC;
    @BindView(R.id.answer_c_l)
    RelativeLayout answerCL;
    @BindView(R.id.answer_d)
    TextView answerD;
    @BindView(R.id.answer_d_l)
    RelativeLayout answerDL;
    @BindView(R.id.answer_next)
    TextView answerNext;
    @BindView(R.id.answer_left_gate_copy)
    TextView answerLeftGateCopy;
    private Context context;
    /**
     * Replaced as a whole by each successful loadQuestions response, and null until the first one
     * arrives; switchNextQuestion checks for null before using it.
     */
    private List<GameAnswerTrainBean.DataBean> questionList;
    private GameAnswerTrainBean.DataBean currentQuestion;
    private List<GameAnswerTrainBean.DataBean.AnswerListBean> currentAnswers;
    private Animation enterFromLeftAnim, enterFromRightAnim;
    /**
     * Position in questionList of the shown question; switchNextQuestion also uses it to time ads
     * before it wraps back to 0.
     */
    private int questionIndex = 0;
    /**
     * Toggled on each ad slot in switchNextQuestion, so ad slots alternate between showAdByType
     * and preloading the CSJ reward video.
     */
    private boolean fullScreenTurn;
    /**
     * Beans behind the four choice slots, set by showQuestion; they stay null until a question
     * with three or four answers is shown, which is why markAnswer returns on null.
     */
    private GameAnswerTrainBean.DataBean.AnswerListBean answerBeanA, answerBeanB, answerBeanC, answerBeanD;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    //腾讯广点通广告
    RewardVideoAD gdtRewardVideo;

    //创建全局变量，用于控制广告是否加载完毕
    private boolean gdtAdLoaded;//是否加载完成
    private boolean gdtVideoCached;//是否缓存完成


    //穿山甲广告
    private TTAdNative adNative;
    private TTFullScreenVideoAd fullScreenVideoAd;
    private TTRewardVideoAd rewardVideoAd;
    /**
     * rewardFlag is cleared before a reward video is shown, set by whichever SDK confirms the
     * reward, and read in the close callbacks to choose between reporting the play and showing the
     * "not watched fully" toast.
     */
    private boolean rewardFlag, adClicked, appInstalled;//appInstalled,标记是否下载的应用已安装
    /**
     * Boxed time in ms, set when a type-1 full-screen ad is requested and again when it is shown;
     * onAdClose subtracts it from the current time.
     */
    Long lastFullScreenTime;
    /**
     * Lets onDownloadActive log only the first progress event of each active stretch; onIdle
     * clears it again.
     */
    private boolean downloading = false;//表示是否在下载的状态

    /**
     * 显示试题及答案
     */
    private void showQuestion() {
        // Requires questionList to be non-null with questionIndex in range; loadQuestions and
        // switchNextQuestion both check this before calling.
        currentQuestion = questionList.get(questionIndex);
        questionContent.setText(currentQuestion.getQuestion());
        currentAnswers = currentQuestion.getAnswer_list();
        // Four answers fill slots A–D; three answers fill A–C and hide D; any other count only
        // clears the choice texts, leaving the question text set.
        if (currentAnswers.size() == 4) {
            answerBeanA = currentAnswers.get(0);
            answerA.setText(answerBeanA.getAnswer());
            answerAL.startAnimation(enterFromLeftAnim);

            answerBeanB = currentAnswers.get(1);
            answerB.setText(answerBeanB.getAnswer());
            answerBL.startAnimation(enterFromRightAnim);

            answerBeanC = currentAnswers.get(2);
            answerC.setText(answerBeanC.getAnswer());
            answerCL.startAnimation(enterFromLeftAnim);

            // D is made visible again because an earlier three-answer question may have hidden it.
            answerDL.setVisibility(View.VISIBLE);
            answerBeanD = currentAnswers.get(3);
            answerD.setText(answerBeanD.getAnswer());
            answerDL.startAnimation(enterFromRightAnim);
        } else if (currentAnswers.size() == 3) {

            answerBeanA = currentAnswers.get(0);
            answerA.setText(answerBeanA.getAnswer());
            answerAL.startAnimation(enterFromLeftAnim);

            answerBeanB = currentAnswers.get(1);
            answerB.setText(answerBeanB.getAnswer());
            answerBL.startAnimation(enterFromRightAnim);

            answerBeanC = currentAnswers.get(2);
            answerC.setText(answerBeanC.getAnswer());
            answerCL.startAnimation(enterFromLeftAnim);
            answerDL.setVisibility(View.INVISIBLE);
        }else{
            answerA.setText("");
            answerB.setText("");
            answerC.setText("");
            answerD.setText("");
        }
    }


    /**
     * 广点通奖励视频
     */
    private void showGdtRewardVideo() {
        // Shows the ad only when it has loaded, has not been shown yet and is not about to expire;
        // each failed check shows its own toast instead.
        if (gdtAdLoaded) {
            //增加条件判断，当视频已经播放过了或者已经过期，将不再进行展示
            if (!gdtRewardVideo.hasShown()) {
                long delta = 1000;//建议给广告过期时间加一个buffer，确保广告博播放过程中不会过期，单位毫秒
                // Adds a 1000 ms margin before expiry: with an expire timestamp of 50,000 and an
                // elapsedRealtime of 49,500, the check is 49,500 < 49,000, which is false, so the
                // expired toast appears.
                if (SystemClock.elapsedRealtime() < (gdtRewardVideo.getExpireTimestamp() - delta)) {
                    rewardFlag = false;
                    gdtRewardVideo.showAD();
                    //该广告展示只能调用一次，不能多次展示同一个广告实例
                } else {
                    Toast.makeText(context, "激励视频广告已过期，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(context, "此条广告已经展示过，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(context, "成功加载广告后再进行广告展示！", Toast.LENGTH_LONG).show();
        }
        // 加载下一条广告
        gdtAdLoaded = false;//重新加载广告前将此标志位重置
        gdtRewardVideo.loadAD();
    }


    /**
     * rewardFlag is cleared first so a reward from an earlier ad cannot count for this one; only
     * this show's onReward sets it again.
     */
    private void showKsRewardVideo() {
        rewardFlag = false;
        KSRewardVideoUtils.getInstance().showRewardVideo(this, new AdVideoListener() {
            @Override
            public void onReward() {
                rewardFlag = true;
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onSkipped() {

            }

            @Override
            public void onVideoError() {

            }

            @Override
            public void onClose() {
                Log.e(TAG, "onClose");
                answerLeftGateCopy.requestFocus();
                if (rewardFlag) {
                    OtherUtil.reportAdPlay(2, 1, "KS");
                } else {
                    ToastUtil.showShortCenter(context, "未观看完整视频无法获得奖励");
                }
                // Bumping curPlayCount on every close, rewarded or not, flips the even/odd pick in
                // showRewardVideoAlternating.
                Const.curPlayCount++;
            }
        });
    }


    /**
     * 显示广告
     */
    private void showAdByType() {
        // Ads run only when BuildConfig.debugFlagBoxed is set; otherwise the method only moves
        // focus. Const.adType picks the kind: 1 CSJ full-screen, 2 CSJ reward, 3 GDT reward, 4 KS
        // reward, 5 a "rewards used up" dialog; any other value does nothing.
        if (BuildConfig.debugFlagBoxed) {
            Log.e("Const.playCount", Const.playCount + "");
            Log.e("Const.cur_playCount", Const.curPlayCount + "");
            if (Const.adType == 1) {
                // For type 1 the ad is only requested here; it is shown later from
                // onFullScreenVideoCached.
                lastFullScreenTime = System.currentTimeMillis();
                loadCsjFullScreenVideo("YOUR_FULLSCREEN_CODE_ID", TTAdConstant.VERTICAL);
            } else if (Const.adType == 2) {
                showCsjRewardVideo();
            } else if (Const.adType == 3) {
                showGdtRewardVideo();
            } else if (Const.adType == 4) {//快手激励视频
                showKsRewardVideo();
            } else if (Const.adType == 5) {
                OtherUtil.showTipDialog(context, this, "今日奖励已全部发放完毕，请明日再来");
            }
        } else {
            focusLeftGate();
        }
    }

    /**
     * 焦点移到左侧返回按钮
     */
    private void focusLeftGate() {
        answerLeftGateCopy.requestFocus();
    }

    /**
     * 请求试题
     */
    private void loadQuestions() {
        // Asynchronous GET that sends the device code and access token from Const. It is tagged
        // with this activity so that onDestroy can cancel it.
        OkGo.<String>get("https://203.0.113.10/api/replyProblemDrill")
                .params("device_code", Const.deviceCode) // 设备码
                .params("access_token", Const.accessToken) // 用户授权码
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request is only logged, so the screen keeps its current
                        // (possibly cleared) content until the next attempt.
                        Log.e(TAG, response.code() + " 请求答题训练失败:" + response.body());
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        LogUtil.debug(TAG, "请求答题训练 data:" + data);
                        Gson gson = new Gson();
                        GameAnswerTrainBean gameAnswerTrainBean = gson.fromJson(data, GameAnswerTrainBean.class);
                        // Only status 1 replaces the list. An empty list leaves the screen blank,
                        // and questionIndex is not touched here; switchNextQuestion sets it to 0
                        // before reloading.
                        if (gameAnswerTrainBean.getStatus() == 1) {
                            questionList = gameAnswerTrainBean.getData();
                            if (!questionList.isEmpty()) {
                                showQuestion();
                            }
                        }
                    }
                });
    }

    /**
     * 根据广告平台显示激励视频
     *
     * @param adPlatform 广告平台，YLH 或 CSJ
     */
    private void showRewardVideoByPlatform(String adPlatform) {
        // adPlatform must be non-null; "YLH" goes to the GDT reward video, "CSJ" to the CSJ one,
        // and any other value shows nothing.
        if (adPlatform.equals("YLH")) {
            showGdtRewardVideo();
        } else if (adPlatform.equals("CSJ")) {
            showCsjRewardVideo();
        }
    }

    /**
     * 清空试题
     */
    private void clearQuestion() {
        questionContent.setText("");
        answerA.setText("");
        answerB.setText("");
        answerC.setText("");
        answerD.setText("");
    }


    /**
     * 重置答案背景
     */
    private void resetAnswerBackgrounds() {
        // Sets all four containers back to the neutral answer_bg01 background; in
        // switchNextQuestion, resetAnswerChoices runs right after and sets answer_choice_bg on
        // top.
        answerAL.setBackgroundResource(R.drawable.answer_bg01);
        answerBL.setBackgroundResource(R.drawable.answer_bg01);
        answerCL.setBackgroundResource(R.drawable.answer_bg01);
        answerDL.setBackgroundResource(R.drawable.answer_bg01);
    }


    /**
     * 设置答题ABCD是否可点击
     *
     * @param enabled
     */
    private void setAnswersEnabled(boolean enabled) {
        // Disabling all four after one tap stops a second answer to the same question;
        // resetAnswerChoices enables them again for the next one.
        if (enabled) {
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


    /**
     * 穿山甲加载奖励激励广告
     *
     * @param codeId: 广告id
     */
    private void loadCsjRewardVideo(String codeId, int adOrientation) {
        // The slot carries Const.userId and the requested orientation. The loaded ad is only
        // stored in rewardVideoAd; showCsjRewardVideo plays it later.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(Const.userId)//用户id,必传参数
                .setMediaExtra("media_extra") //附加参数，可选
                .setOrientation(adOrientation)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        //请求广告，调用激励视频异步请求接口
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // Load errors are ignored, so rewardVideoAd keeps whatever it held before, possibly
            // null, and showCsjRewardVideo will then show its "load first" toast.
            @Override
            public void onError(int code, String message) {
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "rewardVideoAd video cached");
            }

            //视频广告的素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现加载缓冲，影响体验。
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                rewardVideoAd = ad;
                Log.e(TAG, "rewardVideoAd loaded");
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
                        // Both click and install flags reset on every close, so each ad starts
                        // from a clean state.
                        adClicked = false;
                        appInstalled = false;
                        answerLeftGateCopy.requestFocus();
                        Log.e(TAG, "rewardVideoAd close");
                        // Reports and bumps Const.playCount only when onRewardVerify passed;
                        // curPlayCount rises on every close and drives the alternation.
                        if (rewardFlag) {
                            OtherUtil.reportAdPlay(2, 1, "CSJ");
                            Const.playCount++;
                        } else {
                            ToastUtil.showShortCenter(context, "未观看完整视频无法获得奖励");
                        }
                        Const.curPlayCount++;
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.e(TAG, "rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "rewardVideoAd error");

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                        Log.e(TAG, "verify:" + rewardVerify + " amount:" + rewardAmount +
                                "" + " name:" + code + " name2:" + msg);
                        // The flag follows the SDK's verify result, so a failed verification makes
                        // onAdClose show the toast instead of reporting.
                        rewardFlag = rewardVerify;
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "rewardVideoAd has onSkippedVideo");
                    }
                });

                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        downloading = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!downloading) {
                            downloading = true;
                            //度量下载状态
                            Log.e(TAG, "下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.e(TAG, "下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        Log.e(TAG, "下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.e(TAG, "下载完成，点击下载区域重新下载");
                        // Set once when the download finishes and cleared again in onAdClose.
                        if (!adClicked) {//防刷逻辑
                            adClicked = true;
                        }
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.e(TAG, "安装完成，点击下载区域打开");
                        if (!appInstalled) {
                            appInstalled = true;
                        }
                    }
                });
            }
        });
    }

    /**
     * 穿山甲加载全屏激励广告
     *
     * @param codeId: 广告id
     */
    private void loadCsjFullScreenVideo(String codeId, int adOrientation) {
        // Unlike the reward slot, this one sends no user id or media extra.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(adOrientation)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        //请求广告，调用全屏视频异步请求接口
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onFullScreenVideoCached() {
                // Shows from the cached callback so the video plays from local storage; it depends
                // on fullScreenVideoAd having been set in onFullScreenVideoAdLoad, otherwise
                // showCsjFullScreenAd only shows a toast.
                showCsjFullScreenAd();
            }

            //视频广告的素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现加载缓冲，影响体验。
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                fullScreenVideoAd = ad;
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        // Resets the start time at show, so the 15 s check in onAdClose counts
                        // from the moment the ad appears, not from the request.
                        lastFullScreenTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.e(TAG, "全屏广告完成");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (!adClicked) {//防刷逻辑
                            adClicked = true;
                        }
                    }

                    @Override
                    public void onAdClose() {
                        adClicked = false;
                        answerLeftGateCopy.requestFocus();
                        // Reports only when more than 15000 ms passed between show and close.
                        // Shown at t and closed at t+12,000 gives 12000, which is not > 15000, so
                        // the close is logged as skipped and not reported.
                        if ((int) (System.currentTimeMillis() - lastFullScreenTime) > 15000) {
                            OtherUtil.reportAdPlay(1, 1, "CSJ");
                        } else {
                            Log.e(TAG, "跳过全屏广告");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "跳过全屏广告");
                    }

                });
            }
        });
    }


    private void showRewardVideoAlternating() {

        // Even play counts use the primary platform and odd ones the secondary: with curPlayCount
        // 3, 3 % 2 = 1 picks Const.secondaryAdPlatform. Because every close increments the count,
        // the platforms alternate.
        if (Const.curPlayCount % 2 == 0) {
            showRewardVideoByPlatform(Const.primaryAdPlatform);
        } else {
            showRewardVideoByPlatform(Const.secondaryAdPlatform);
        }

    }

    /**
     * 对点击的答案进行判断对错
     *
     * @param answerBean 点击的ABCD中某一个
     * @param answerL    对应的背景View
     */
    private void markAnswer(GameAnswerTrainBean.DataBean.AnswerListBean answerBean, RelativeLayout answerL) {
        // Null when no question with three or four answers has been shown yet.
        if (answerBean == null) return;
        setAnswersEnabled(false);
        // A correct value of 0 means a wrong answer: the tapped slot gets answer_bg03 and every
        // slot whose answer has correct == 1 gets answer_bg02. With values [0,1,0,0] and a tap on
        // A, A turns bg03 and B turns bg02. For any other answer count, only the tapped slot is
        // marked.
        if (answerBean.getCorrect() == 0) {
            answerL.setBackgroundResource(R.drawable.answer_bg03);
            if (currentAnswers.size() == 4) {
                for (int i = 0; i < 4; i++) {
                    if (currentAnswers.get(i).getCorrect() == 1) {
                        if (i == 0) {
                            answerAL.setBackgroundResource(R.drawable.answer_bg02);
                        } else if (i == 1) {
                            answerBL.setBackgroundResource(R.drawable.answer_bg02);
                        } else if (i == 2) {
                            answerCL.setBackgroundResource(R.drawable.answer_bg02);
                        } else if (i == 3) {
                            answerDL.setBackgroundResource(R.drawable.answer_bg02);
                        }
                    }
                }
            } else if (currentAnswers.size() == 3) {
                for (int i = 0; i < 3; i++) {
                    if (currentAnswers.get(i).getCorrect() == 1) {
                        if (i == 0) {
                            answerAL.setBackgroundResource(R.drawable.answer_bg02);
                        } else if (i == 1) {
                            answerBL.setBackgroundResource(R.drawable.answer_bg02);
                        } else if (i == 2) {
                            answerCL.setBackgroundResource(R.drawable.answer_bg02);
                        }
                    }
                }
            }

        } else {
            // Any value other than 0 counts as correct and marks only the tapped slot.
            answerL.setBackgroundResource(R.drawable.answer_bg02);
        }
    }

    private void showCsjFullScreenAd() {
        if (fullScreenVideoAd != null) {//在获取到广告后展示
            //该方法直接展示广告
            fullScreenVideoAd.showFullScreenVideoAd(this);
            // Cleared right after showing so the same instance is never shown twice; another load
            // is needed first.
            fullScreenVideoAd = null;
        } else {
            Toast.makeText(context, "请先加载广告", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 穿山甲奖励视频广告
     */
    private void showCsjRewardVideo() {
        if (rewardVideoAd != null) {//在获取到广告后展示
            //展示广告，并传入广告展示的场景
            rewardFlag = false;
            rewardVideoAd.showRewardVideoAd(this,
                    TTAdConstant.RitScenes.CUSTOMIZE_SCENES,
                    "scenes_test");
            // Cleared so each loaded reward ad plays once; onResume and switchNextQuestion load
            // the next one.
            rewardVideoAd = null;
        } else {
            Toast.makeText(context, "请先加载广告", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 切换下一个问题
     */
    private void switchNextQuestion() {
        // The screen is cleared and the choices re-enabled and animated before the index moves, so
        // a slow reload leaves blank, enabled choices.
        clearQuestion();
        resetAnswerBackgrounds();
        resetAnswerChoices();
        ++questionIndex;
        // The ad check uses the incremented index before any wrap. Moving from index 2 to 3 with
        // fullScreenTurn false runs showAdByType and sets the flag; at index 6 the flag is true,
        // so only a CSJ reward video is preloaded.
        if (questionIndex % 3 == 0) {//每3题展示一次广告
            if (fullScreenTurn == false) {
                fullScreenTurn = true;
                showAdByType();
            } else {
                fullScreenTurn = false;
                loadCsjRewardVideo(Const.csjRewardCodeId, TTAdConstant.VERTICAL);
            }

        }
        // Past the last question the index wraps to 0 and a fresh list is requested. With 10
        // questions, index 10 fails 10 <= 9, so loadQuestions runs.
        if (questionList != null && questionIndex <= questionList.size() - 1) {
            showQuestion();
        } else {
            questionIndex = 0;
            loadQuestions();
        }
        answerLeftGateCopy.requestFocus();
    }

    /**
     * A tap on a choice marks it and moves focus to the back view; the back view finishes the
     * activity; "next" is throttled by canClick.
     */
    @OnClick({R.id.answer_a_l, R.id.answer_b_l, R.id.answer_c_l, R.id.answer_d_l, R.id.answer_next, R.id.answer_left_gate_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.answer_a_l:
                markAnswer(answerBeanA, answerAL);
                answerLeftGateCopy.requestFocus();
                break;
            case R.id.answer_b_l:
                markAnswer(answerBeanB, answerBL);
                answerLeftGateCopy.requestFocus();
                break;
            case R.id.answer_c_l:
                markAnswer(answerBeanC, answerCL);
                answerLeftGateCopy.requestFocus();
                break;
            case R.id.answer_d_l:
                markAnswer(answerBeanD, answerDL);
                answerLeftGateCopy.requestFocus();
                break;
            case R.id.answer_left_gate_copy:
                AnswerTrainingActivity.this.finish();
                break;
            case R.id.answer_next:
                if (canClick()) {
                    switchNextQuestion();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupWindow and supportRequestWindowFeature both run before setContentView, since window
        // features must be requested before content is set.
        setupWindow();
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_answer_training);
        // Binding must come before any use of the annotated views, including the requestFocus call
        // below.
        ButterKnife.bind(this);
        context = this;

        //初始化时间管理器
        prefs = getSharedPreferences("myTime", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        //答案选项进入动画
        enterFromLeftAnim = AnimationUtils.loadAnimation(context, R.anim.answer_enter_from_left);
        enterFromRightAnim = AnimationUtils.loadAnimation(context, R.anim.answer_enter_from_right);

        fullScreenTurn = false;
        // The request is asynchronous, so adNative is created below before any response can
        // arrive; both CSJ load methods need it.
        loadQuestions();
        answerLeftGateCopy.requestFocus();

        adNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());


        //初始化广点通
        gdtAdLoaded = false;//重新加载广告前将此标志位重置
        gdtVideoCached = false;//重新加载广告前将此标志位重置
        //页面激励视频广告初始化
        gdtRewardVideo = new RewardVideoAD(this, Const.ylhRewardPosId, this);
        gdtRewardVideo.loadAD();

    }

    @Override
    public void onReward() {
        // GDT reward callback; onADClose reads the flag this sets.
        rewardFlag = true;
    }

    /**
     * 广告曝光回调接口
     */
    @Override
    public void onADExpose() {
        Log.i(TAG, "onADExpose");
    }


    /**
     * 广告的展示者接口
     */
    @Override
    public void onADShow() {
        Log.i(TAG, "onADShow");
    }

    /**
     * 广告的点击接口
     */
    @Override
    public void onADClick() {
        Log.i(TAG, "onADClick");
        // Set once per ad and cleared in onADClose.
        if (!adClicked) {//防刷逻辑
            adClicked = true;
        }
    }

    /**
     * 广告加载完毕的回调
     */
    @Override
    public void onADLoad() {
        // This is the only place gdtAdLoaded becomes true, which allows showGdtRewardVideo to show
        // the ad.
        gdtAdLoaded = true;
        Log.e(TAG, "load ad success ! expireTime = " + new Date(gdtRewardVideo.getExpireTimestamp()));
    }

    /**
     * 广告关闭回调
     */
    @Override
    public void onADClose() {
        // Same close handling as the other SDKs: report "YLH" only if onReward fired, then reset
        // flags, move focus and bump curPlayCount.
        if (rewardFlag) {
            OtherUtil.reportAdPlay(2, 1, "YLH");
        } else {
            ToastUtil.showShortCenter(context, "未观看完整视频无法获得奖励");
        }
        Log.i(TAG, "onADClose");
        adClicked = false;
        appInstalled = false;
        answerLeftGateCopy.requestFocus();
        Const.curPlayCount++;
    }

    /**
     * 广告加载发生错误的回调
     */
    @Override
    public void onError(AdError adError) {
        // Only logged, so gdtAdLoaded stays false and the next show attempt hits the "load first"
        // toast before starting another load.
        Log.e(TAG,
                String.format(
                        Locale.getDefault(),
                        "onError, error code: %d, error msg: %s",
                        adError.getErrorCode(),
                        adError.getErrorMsg()));
    }

    /**
     * 视频缓存成功的回调，仅在视频广告下有效
     */
    @Override
    public void onVideoCached() {
        gdtVideoCached = true;
        Log.i(TAG, "onVideoCached");
    }

    /**
     * 激励视频播放完成的回调
     */
    @Override
    public void onVideoComplete() {
        Log.i(TAG, "onVideoComplete");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including right after onCreate, so a fresh CSJ reward ad is
        // requested each time the screen comes back.
        loadCsjRewardVideo(Const.csjRewardCodeId, TTAdConstant.VERTICAL);//加载Reward视频广告

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the question requests tagged in loadQuestions so their callbacks do not touch
        // this finished activity's views.
        OkGo.getInstance().cancelTag(this);
    }


    public boolean canClick() {
        // Allows one click per 1000 ms: clicks at 5000 and 5600 give 600, which is not > 1000, so
        // the second one is rejected. Because lastClickTime starts at 0, the first click always
        // passes.
        if (System.currentTimeMillis() - lastClickTime > 1000) {
            lastClickTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    private long lastClickTime = 0;

    protected void setupWindow() {
        // Only on API 21 and up: the layout is drawn under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上修改状态栏
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }


    /**
     * 恢复初始可点击状态
     */
    private void resetAnswerChoices() {
        // Each container gets the choice background, replays its entrance animation (A and C from
        // the left, B and D from the right) and is redrawn; setAnswersEnabled(true) at the end
        // allows answering again.
        answerAL.setBackground(getResources().getDrawable(R.drawable.answer_choice_bg));
        answerAL.startAnimation(enterFromLeftAnim);
        answerAL.postInvalidate();

        answerBL.setBackground(getResources().getDrawable(R.drawable.answer_choice_bg));
        answerBL.startAnimation(enterFromRightAnim);
        answerBL.postInvalidate();

        answerCL.setBackground(getResources().getDrawable(R.drawable.answer_choice_bg));
        answerCL.startAnimation(enterFromLeftAnim);
        answerCL.postInvalidate();

        answerDL.setBackground(getResources().getDrawable(R.drawable.answer_choice_bg));
        answerDL.startAnimation(enterFromRightAnim);
        answerDL.postInvalidate();

        setAnswersEnabled(true);
    }

}
