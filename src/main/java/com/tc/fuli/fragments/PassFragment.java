/*
 * Runs a quiz-and-treasure-box screen. It fetches the remaining answer and revive counts, the
 * user's copper, silver and gold box counts, and a share document from a backend with OkGo, then
 * writes them into ButterKnife-bound views. Tapping a box with a positive count stores its level
 * in boxLevel and, when BuildConfig.debugFlagBoxed is set, plays a reward ad chosen by
 * Const.adType. The ad's close callback opens the box through requestOpenBox only if the shared
 * rewardDue flag is set; otherwise the box opens straight away. A successful open shows the coin
 * popup and reloads the box counts. All requests except the share-reward report are tagged with
 * the fragment, so onDestroyView cancels them.
 */
package com.tc.fuli.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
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
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;
import com.tc.fuli.BuildConfig;
import com.tc.fuli.R;
import com.tc.fuli.activities.AnswerActivity;
import com.tc.fuli.activities.AnswerTrainingActivity;
import com.tc.fuli.activities.App;
import com.tc.fuli.base.BaseFragment;
import com.tc.fuli.constants.Const;
import com.tc.fuli.deserialize.ShareDoc;
import com.tc.fuli.models.ClassId;
import com.tc.fuli.models.GameBoxAmountBean;
import com.tc.fuli.models.GameShowDigBoxBean;
import com.tc.fuli.models.RestartAnswer;
import com.tc.fuli.utils.CheckNetwork;
import com.tc.fuli.utils.OtherUtil;
import com.tc.fuli.utils.PackageUtils;
import com.tc.fuli.utils2.ToastUtil;
import com.tc.fuli.view.GetDebrisPopupWindow;
import com.tc.fuli.view.SharePopupWindow;
import com.tc.fuli.view.TreasureBoxPopupWindow;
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

public class PassFragment extends BaseFragment implements RewardVideoADListener {

    private View rootView;

    private Thread workerThread;

    private static final String TAG = "PassFragment";

    /**
     * Application context taken in onCreate; used for toasts and the tip dialog.
     */
    private Context appContext;

    /**
     * Created once in onCreate; setupShareButtons wires its QQ, WeChat and friend-circle icons
     * each time the share control is tapped.
     */
    private SharePopupWindow sharePopup;

    /**
     * Shown by shareListener.onStart and closed by its cancel, error and result callbacks.
     */
    private ProgressDialog progressDialog;

    /**
     * Box counts come from getUserBox data entries 0, 1 and 2 (copper, silver, gold), and onClick
     * only starts a box's reward flow while that box's count is above zero.
     */
    private int goldCount;

    private int silverCount;

    private int copperCount;

    private int reserveCount;

    private int reserveIndex;

    /**
     * Recreated just before each requestOpenBox call from the ad close callbacks and
     * openBoxWithoutAd.
     */
    private GetDebrisPopupWindow debrisPopup;

    /**
     * Created in onCreate from TTAdManagerHolder and used by both loadRewardVideoAd and
     * loadFullScreenVideoAd.
     */
    private TTAdNative adNative;

    /**
     * Created in createView and filled in by showGoldCoinPopup after a box opens.
     */
    private TreasureBoxPopupWindow treasurePopup;

    /**
     * Destroyed in onDestroy when it has been set.
     */
    private TTNativeExpressAd expressAd;

    /**
     * Holds the latest loaded TT reward ad until showCsjRewardVideo plays it and nulls it, so each
     * loaded ad plays at most once and onResume has to load the next one.
     */
    private TTRewardVideoAd rewardAd;

    private TTAdDislike dislikeAd;

    /**
     * Set when a full-screen ad loads, played as soon as its video is cached, then nulled by
     * showFullScreenAd.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * 1 shares an image and 2 shares a web page in shareToPlatform; any other value, including the
     * initial 0 before requestShareDoc succeeds, shares nothing.
     */
    private int shareType;

    /**
     * Box level that is sent as the "level" parameter: 0 copper, 1 silver, 2 gold. It is set in
     * onClick and read later by the ad close callbacks, so it must not change while an ad plays.
     */
    private int boxLevel;

    private int taskId;  //任务id

    /**
     * Makes the "downloading" log appear once per active stretch; onIdle resets it.
     */
    private boolean downloadActive = false;

    /**
     * True only from onADLoad until the next loadYlhAd, which showYlhRewardVideo calls after every
     * attempt.
     */
    private boolean adLoaded;//视频是否加载完成

    private boolean adClicked;//广告是否点击

    /**
     * The single gate for granting a box. It is cleared on each box tap and on a TT skip. It is
     * set by YLH or KS onReward, by showCsjRewardVideo just before it plays an ad, and by
     * openBoxWithoutAd. Each ad close callback that sees it set clears it and opens the box.
     */
    private boolean rewardDue;

    private boolean appInstalled;

    private boolean videoCached;//视频素材是否下载完成

    /**
     * YLH reward ad created in createView with this fragment as listener; loadYlhAd reloads it
     * after each show attempt.
     */
    RewardVideoAD rewardVideoAd;

    /**
     * Wall-clock millis used by the full-screen ad callbacks to measure watch time against the
     * 15000 ms threshold; it is set in startBoxReward and again in onAdShow.
     */
    Long adShowTime;

    /**
     * The share title, url, description and image are filled from requestShareDoc only when its
     * status is 1, and shareToPlatform reads them.
     */
    private String shareTitle;

    private App app;

    private String shareUrl;

    private String shareDescription;

    private String shareImage;

    /**
     * True when the daily plus extra answer count from getUserRestartNumber is at least 1; the
     * start_answer tap checks it.
     */
    private boolean answerAvailable;


    /**
     * The three box background images are VISIBLE while their box count is positive and INVISIBLE
     * otherwise, so the layout space is kept.
     */
    @BindView(R.id.copper_bg)
    ImageView copperBg;

    @BindView(R.id.silver_bg)
    ImageView silverBg;

    @BindView(R.id.gold_bg)
    ImageView goldBg;

    /**
     * Returned by ButterKnife.bind in createView and released in onDestroyView, after which the
     * bound view fields are null.
     */
    Unbinder unbinder;

    /**
     * Shows the daily plus extra answer count, padded to two digits.
     */
    @BindView(R.id.answer_only_left)
    TextView answerOnlyLeft;

    @BindView(R.id.get_answer_counts)
    TextView answerCounts;

    @BindView(R.id.answer_train)
    TextView answerTrain;

    @BindView(R.id.start_answer)
    TextView startAnswer;

    @BindView(R.id.copper_box_do)
    FrameLayout copper_box_do;

    @BindView(R.id.silver_box_do)
    FrameLayout silver_box_do;

    @BindView(R.id.gold_box_do)
    FrameLayout gold_box_do;

    @BindView(R.id.silver_box_amount)
    TextView silver_box_amount;

    @BindView(R.id.copper_box_amount)
    TextView copper_box_amount;

    @BindView(R.id.gold_box_amount)
    TextView gold_box_amount;

    /**
     * Shows the revive count, padded to two digits.
     */
    @BindView(R.id.relive_only_left)
    TextView reliveOnlyLeft;

    /**
     * Handles the dialog lifecycle only: the progress dialog appears when a share starts and is
     * closed on cancel, error or result. The share reward is reported separately and does not wait
     * for any of these outcomes.
     */
    private UMShareListener shareListener = new UMShareListener() {

        public void onCancel(SHARE_MEDIA media) {
            SocializeUtils.safeCloseDialog(progressDialog);
            Log.e(TAG, "onCancel=========================");
        }

        public void onError(SHARE_MEDIA media, Throwable throwable) {
            SocializeUtils.safeCloseDialog(progressDialog);
            Log.e(TAG, "onError=========================");
        }

        public void onResult(SHARE_MEDIA media) {
            Log.e(TAG, "onResult=========================");
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        public void onStart(SHARE_MEDIA media) {
            SocializeUtils.safeShowDialog(progressDialog);
        }
    };


    /**
     * Only logs when the fragment becomes visible; no data is refreshed here.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Log.e(TAG, "isVisibleToUser:" + isVisibleToUser);
        }
    }

    /**
     * Matches the platform string exactly; values other than "YLH" and "CSJ" do nothing, and a
     * null argument throws NullPointerException at equals.
     */
    private void playAdByPlatform(String platform) {
        if (platform.equals("YLH")) {
            showYlhRewardVideo();
        } else if (platform.equals("CSJ")) {
            showCsjRewardVideo();
        }
    }


    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * 获取答题次数
     */
    private void requestRestartNumber() {
        // Tagged with the fragment, so onDestroyView can cancel it; the response fills the revive
        // and answer counters and answerAvailable.
        OkGo.<String>get("https://203.0.113.10/api/getUserRestartNumber")
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "获取答题次数失败:" + response.body());
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Views are null once onDestroyView has unbound them, so a late response
                        // is dropped here; only reliveOnlyLeft is checked, on the basis that all
                        // bound views are nulled together.
                        if (reliveOnlyLeft == null) return;
                        String data = response.body();
                        Log.e(TAG, "获取答题次数 data:" + data);
                        Gson gson = new Gson();
                        RestartAnswer restartAnswer = gson.fromJson(data, RestartAnswer.class);
                        // A status other than 1 leaves both counters and answerAvailable as they
                        // were.
                        if (restartAnswer.getStatus() == 1) {
                            RestartAnswer.DataBean dataBean = restartAnswer.getData();
                            //复活次数
                            int restartNum = dataBean.getRestart_num();
                            // Pads single digits to two characters, e.g. 7 shows "07" and 12 shows
                            // "12"; the same rule is applied to the answer count below.
                            if (restartNum > 9) {
                                reliveOnlyLeft.setText(restartNum + "");
                            } else {
                                reliveOnlyLeft.setText("0" + restartNum);
                            }
                            //总的答题次数
                            int quesNum = dataBean.getRestart_num_day() + dataBean.getExtra_restart_num();
                            // Zero or a negative total disables the start_answer tap, which then
                            // shows the "used up" toast.
                            if (quesNum < 1) {
                                answerAvailable = false;
                            } else {
                                answerAvailable = true;
                            }
                            if (quesNum > 9) {
                                answerOnlyLeft.setText(quesNum + "");
                            } else {
                                answerOnlyLeft.setText("0" + quesNum);
                            }
                        }
                    }
                });
    }

    /**
     * Requests the question categories without user parameters, tagged so onDestroyView cancels
     * it; a code of 1 marks success.
     */
    private void requestQuestionCategories() {
        OkGo.<String>get("https://203.0.113.10/api/getQuestionCate")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "获取分类id失败:" + response.body());
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        Log.e(TAG, "获取分类id data:" + data);
                        Gson gson = new Gson();
                        ClassId classId = gson.fromJson(data, ClassId.class);
                        if (classId.getCode() == 1) {
                            List<ClassId.ResultBean> resultBeans = classId.getResult();
                            for (ClassId.ResultBean resultBean : resultBeans) {
                                resultBean.getId();
                                resultBean.getName();
                            }
                        }
                    }
                });
    }
    /**
     *分享后获取奖励
     */
    private void reportShareReward() {
        // Not tagged, so onDestroyView does not cancel it. The result is only logged, and it is
        // sent as soon as a share starts, whatever that share's outcome.
        OkGo.<String>get("https://203.0.113.10/api/updateUserRestart")
                .params("device_code", Const.deviceCode)
                .params("apply", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + " 分享后获取奖励失败:" + response.body());
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        Log.e(TAG, "分享后获取奖励:" + data);
                    }
                });
    }

    /**
     * 获取分享文档
     */
    private void requestShareDoc() {
        // On status 1 this stores the share type, text, image path, url and task id that
        // shareToPlatform uses; any other status keeps the earlier values.
        OkGo.<String>get("https://203.0.113.10/api/shareDoc")
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "获取分享文档请求失败:" + response.body());
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        Log.e(TAG, " 获取分享文档data:" + data);
                        Gson gson = new Gson();
                        ShareDoc shareDoc = gson.fromJson(data, ShareDoc.class);
                        if (shareDoc.getStatus() == 1) {
                            shareType = shareDoc.getData().getType();
                            shareTitle = shareDoc.getData().getTitle();
                            shareDescription = shareDoc.getData().getDescribe();
                            shareImage = shareDoc.getData().getImg();
                            shareUrl = shareDoc.getData().getUrl();
                            taskId = shareDoc.getData().getId();
                            Log.e(TAG, "TASK_ID:" + taskId);
                        }
                    }
                });
    }

    private void requestUserBoxes() {
        // Loads the three box counts and redraws their labels and backgrounds. It runs from
        // loadData, after a successful box open, and on resume after answering.
        OkGo.<String>get("https://203.0.113.10/api/getUserBox")
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("apply", 1)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Uses the application context, so the error toast does not depend on the
                        // fragment still being attached.
                        Toast.makeText(appContext, response.code() + " 获取用户宝箱列表失败:" + response.body(), Toast.LENGTH_LONG).show();
                        Log.e(TAG, response.code() + " 获取用户宝箱列表失败:" + response.body());
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The view was unbound in onDestroyView, so a late response is ignored.
                        if (copper_box_amount == null) return;
                        String data = response.body();
                        Log.e(TAG, "获取用户宝箱列表:" + data);
                        Gson gson = new Gson();
                        // Checks the raw text prefix before parsing, so only a body beginning
                        // exactly with {"status":1 is handled; a different key order or whitespace
                        // leaves the counts unchanged.
                        if (data.startsWith("{\"status\":1")) {
                            GameBoxAmountBean gameBoxAmountBean = gson.fromJson(data, GameBoxAmountBean.class);
                            if (gameBoxAmountBean.getStatus() == 1) {
                                // Reads data by position: index 0 is copper, 1 silver, 2 gold, so
                                // the list must hold at least three entries.
                                copperCount = gameBoxAmountBean.getData().get(0).getAmount();
                                silverCount = gameBoxAmountBean.getData().get(1).getAmount();
                                goldCount = gameBoxAmountBean.getData().get(2).getAmount();
                                Log.e(TAG, "level_copper:" + copperCount + "   level_silver:" + silverCount + " level_gold:" + goldCount);

                                // A positive count gets the orange text and a visible background;
                                // zero or less gets gray text and an invisible background. The
                                // silver and gold blocks below follow the same pattern.
                                if (copperCount > 0){
                                    copper_box_amount.setTextColor(getResources().getColor(R.color.orang_ffb));
                                    copper_box_amount.setText("剩:" + copperCount);
                                    copperBg.setVisibility(View.VISIBLE);
                                }else {
                                    copper_box_amount.setTextColor(getResources().getColor(R.color.gray_99));
                                    copper_box_amount.setText("剩:" + copperCount);
                                    copperBg.setVisibility(View.INVISIBLE);
                                }

                                if (silverCount > 0){
                                    silver_box_amount.setTextColor(getResources().getColor(R.color.orang_ffb));
                                    silver_box_amount.setText("剩:" + silverCount);
                                    silverBg.setVisibility(View.VISIBLE);
                                }else {
                                    silver_box_amount.setTextColor(getResources().getColor(R.color.gray_99));
                                    silver_box_amount.setText("剩:" + silverCount);
                                    silverBg.setVisibility(View.INVISIBLE);

                                }

                                if (goldCount > 0 ){
                                    gold_box_amount.setTextColor(getResources().getColor(R.color.orang_ffb));
                                    gold_box_amount.setText("剩:" + goldCount);
                                    goldBg.setVisibility(View.VISIBLE);
                                }else {
                                    gold_box_amount.setTextColor(getResources().getColor(R.color.gray_99));
                                    gold_box_amount.setText("剩:" + goldCount);
                                    goldBg.setVisibility(View.INVISIBLE);

                                }

                            }
                        }
                    }
                });
    }

    /**
     * Loads one TT reward video for the given code id and orientation. On load it stores the ad in
     * rewardAd and attaches the interaction and download listeners; onError is empty, so a failed
     * load leaves rewardAd as it was and showCsjRewardVideo then shows "load first".
     */
    private void loadRewardVideoAd(String codeId, int orientation) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(1080, 1920)
                .setImageAcceptedSize(1080, 1920)
                .setUserID("" + Const.userId)//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(orientation)
                .build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "rewardVideoAd loaded");
                rewardAd = ad;
                rewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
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
                        adClicked = false;
                        appInstalled = false;
                        if (rewardDue) {
                            rewardDue = false;
                            debrisPopup = new GetDebrisPopupWindow(getActivity());
                            requestOpenBox(boxLevel);
                        } else {
                            ToastUtil.showShortCenter(appContext, "未观看完整视频无法获得奖励");
                        }

                    }

                    @Override
                    public void onVideoComplete() {
                        Log.e(TAG, "rewardVideoAd complete");
                        OtherUtil.reportAdPlay(2, 1, "CSJ");

                        Const.playCount = Const.playCount + 1;
                        Const.curPlayCount = Const.curPlayCount + 1;
                        OtherUtil.savePlayCount(getPreferencesEditor());
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "rewardVideoAd error");
                    }

                    //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        Log.e(TAG, "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + errorCode + " name2:" + errorMsg);
                    }

                    @Override
                    public void onSkippedVideo() {
                        rewardDue = false;
                        Log.e(TAG, "rewardVideoAd has onSkippedVideo");
                    }
                });
                // Download progress only toggles the local downloadActive, adClicked and
                // appInstalled flags and logs; it does not affect the reward.
                rewardAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        downloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!downloadActive) {
                            downloadActive = true;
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
                        if (!adClicked) {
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

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "rewardVideoAd video cached");
            }

        });
    }


    /**
     * Loads a TT full-screen video and plays it as soon as its video is cached. The reward for
     * this path is decided by watch time, not by rewardDue.
     */
    private void loadFullScreenVideoAd(String posId, int orientation) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation)
                .build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                fullScreenVideoAd = ad;
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // Restarts the watch timer at the moment the ad actually appears,
                        // overriding the value set when loading began.
                        adShowTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (!adClicked) {
                            adClicked = true;
                        }
                    }

                    @Override
                    public void onAdClose() {
                        // The reward needs more than 15000 ms between onAdShow and close: shown at
                        // 0 and closed at 16000 gives 16000 > 15000 and the box opens; closing at
                        // exactly 15000 gets the toast.
                        adClicked = false;
                        if ((int) (System.currentTimeMillis() - adShowTime) > 15000) {
                            debrisPopup = new GetDebrisPopupWindow(getActivity());
                            requestOpenBox(boxLevel);
                        } else {
                            ToastUtil.showShortCenter(appContext, "未观看完整视频无法获得奖励");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.e(TAG, "全屏广告完成");
                    }

                    // A skip after the 15-second mark is still reported as a completed play of
                    // type 1; an earlier skip is only logged.
                    @Override
                    public void onSkippedVideo() {
                        if ((int) (System.currentTimeMillis() - adShowTime) > 15000) {
                            OtherUtil.reportAdPlay(1, 1, "CSJ");
                        } else {
                            Log.e(TAG, "跳过全屏广告");
                        }
                    }

                });
            }

            @Override
            public void onFullScreenVideoCached() {
                //广告资源缓存成功后播放
                showFullScreenAd();
            }
        });
    }


    /**
     * Chooses the platform by the parity of curPlayCount: counts 0, 2, 4 play
     * Const.primaryAdPlatform, and 1, 3, 5 play Const.secondaryAdPlatform.
     */
    private void playRotatingAd() {
        if (Const.curPlayCount % 2 == 0) {
            playAdByPlatform(Const.primaryAdPlatform);
        } else {
            playAdByPlatform(Const.secondaryAdPlatform);
        }
    }

    /**
     * Builds what later callbacks rely on: the app context, the ad loader, the App instance, the
     * share popup and the progress dialog. It also starts the category request and clears
     * rewardDue.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getActivity().getApplicationContext();
        requestQuestionCategories();
        adNative = TTAdManagerHolder.get().createAdNative(getActivity().getApplicationContext());
        app = (App) getActivity().getApplication();

        sharePopup = new SharePopupWindow(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        rewardDue = false;
    }

    /**
     * Builds the share media from the fields requestShareDoc filled. Type 1 shares a remote image
     * with the app icon as thumb, and type 2 shares a web link with title, icon and description.
     * Any other type returns without sharing, so shareListener never fires.
     */
    private void shareToPlatform(SHARE_MEDIA platform) {
        Log.e(TAG, "share type:" + shareType);
        UMImage thumb;
        if (shareType == 1) {
            // The image address is a fixed prefix followed by the server-supplied relative path in
            // shareImage.
            UMImage image = new UMImage(getActivity(), "http://cdn.example/" + shareImage);
            thumb = new UMImage(getActivity(), R.drawable.icon);
            image.setThumb(thumb);
            new ShareAction(getActivity()).withMedia(image).setPlatform(platform)
                    .setCallback(shareListener).share();
        } else if (shareType == 2) {
            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(shareTitle);//标题
            web.setThumb(new UMImage(getActivity(), R.drawable.icon));  //缩略图
            web.setDescription(shareDescription);//描述
            new ShareAction(getActivity()).withMedia(web).setPlatform(platform)
                    .setCallback(shareListener).share();
        }
    }

    /**
     * Releases the express ad, if one is held, when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    /**
     * Inflates the layout, binds the views and creates the treasure popup. It resets the YLH ad
     * flags and rewardDue, then creates the YLH reward ad and starts loading it, so each new view
     * begins with a fresh ad.
     */
    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Log.e(TAG, "initView");
        rootView = inflater.inflate(R.layout.fragment_pass, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        treasurePopup = new TreasureBoxPopupWindow(getActivity());
        adLoaded = false;
        videoCached = false;
        rewardDue = false;
        rewardVideoAd = new RewardVideoAD(getActivity(), Const.ylhRewardPosId, this);
        // Attaches empty load params before the first loadAD in loadYlhAd.
        rewardVideoAd.setLoadAdParams(new LoadAdParams());
        loadYlhAd();
        return rootView;
    }

    /**
     * Unbinding nulls the bound views, which is why the response handlers check for null.
     * Cancelling by tag stops the pending tagged requests but not the untagged share-reward
     * report.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag here means onResume refreshes box counts only if something sets it
        // again while the fragment is paused.
        app.setBackFromAnswer(false);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so that a share returning from another app can reach
        // shareListener.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "=========================");
    }

    /**
     * Each resume reloads the answer counts and a new CSJ reward ad, replacing any ad that was not
     * shown. Box counts reload only when the App flag says the user came back from answering.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestRestartNumber();
        Log.e(TAG, "onResume==========");
        loadRewardVideoAd(Const.csjRewardCodeId, TTAdConstant.VERTICAL);
        if (app.isBackFromAnswer()) {
            requestUserBoxes();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * First data load for the screen: the box counts and the share document.
     */
    @Override
    protected void loadData() {
        Log.e(TAG, "initData");
        requestUserBoxes();
        requestShareDoc();
    }

    /**
     * Plays the cached full-screen ad once and drops the reference, so a second call without a new
     * load only toasts.
     */
    private void showFullScreenAd() {
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd.showFullScreenVideoAd(getActivity());
            fullScreenVideoAd = null;
        } else {
            Toast.makeText(appContext, "请先加载广告", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the popup's ad and attaches the three icon handlers; repeated calls replace the
     * handlers. Each handler checks that the target app is installed, starts the share, reports
     * the reward right away and closes the popup. The friend-circle icon uses the WeChat check as
     * well.
     */
    private void setupShareButtons() {
        sharePopup.loadAd();
        sharePopup.qqIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PackageUtils.isQQInstalled(getContext())) {
                    shareToPlatform(SHARE_MEDIA.QQ);
                    reportShareReward();
                    sharePopup.dismiss();
                } else {
                    showToast("您还没有安装QQ，不能分享哦");
                }
            }
        });
        sharePopup.wechatIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PackageUtils.isWeixinInstalled(getContext())) {
                    shareToPlatform(SHARE_MEDIA.WEIXIN);
                    reportShareReward();
                    sharePopup.dismiss();
                } else {
                    showToast("您还没有安装微信，不能分享哦");
                }
            }
        });
        sharePopup.friendLinkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PackageUtils.isWeixinInstalled(getContext())) {
                    shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                    reportShareReward();
                    sharePopup.dismiss();
                } else {
                    showToast("您还没有安装微信，不能分享朋友圈哦");
                }
            }
        });
    }

    //宝箱打开成功后显示获得的金币
    private void showGoldCoinPopup(int goldCoin) {
        rootView.postDelayed(new Runnable() {
                                 @Override
                                 public void run() {
                                     treasurePopup.goldText.setText("（获得金币：" + goldCoin + "）");
                                     treasurePopup.loadAd();
                                     treasurePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                         @Override
                                         public void onDismiss() {
                                             treasurePopup.setActivityAlpha(getActivity(), 1.0f);
                                         }
                                     });
                                     treasurePopup.closeIcon.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             treasurePopup.releaseAd();
                                         }
                                     });
                                     treasurePopup.digBoxText.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             treasurePopup.dismiss();
                                         }
                                     });
                                 }
                             }

                , 500);
    }

    /**
     * Needs a network and a loaded rewardAd. rewardDue is set before showing, so a full watch
     * counts unless onSkippedVideo clears it. Nulling rewardAd means the next play waits for the
     * reload in onResume.
     */
    private void showCsjRewardVideo() {
        if (CheckNetwork.isNetworkConnected(getContext())) {
            if (rewardAd != null) {
                rewardDue = true;
                rewardAd.showRewardVideoAd(getActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                rewardAd = null;
            } else {
                showToast("请先加载广告");
            }
        } else {
            showToast("当前没有网络");
        }

    }

    /**
     * Plays the YLH ad only if it has loaded, has not been shown and is at least 1000 ms from
     * expiry. In every case the ad is then reloaded, which sets adLoaded back to false until
     * onADLoad.
     */
    private void showYlhRewardVideo() {
        if (adLoaded) {
            if (!rewardVideoAd.hasShown()) {
                long delta = 1000; //过期时间前预留的缓冲,单位ms
                //广告未过期才展示
                if (SystemClock.elapsedRealtime() < (rewardVideoAd.getExpireTimestamp() - delta)) {
                    rewardVideoAd.showAD();
                } else {
                    Toast.makeText(appContext, "激励视频广告已过期，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(appContext, "此条广告已经展示过，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(appContext, "成功加载广告后再进行广告展示！", Toast.LENGTH_LONG).show();
        }
        loadYlhAd();
    }

    /**
     * Marks the ad as not loaded before requesting it, so showYlhRewardVideo refuses until
     * onADLoad sets adLoaded again.
     */
    public void loadYlhAd() {
        adLoaded = false;
        rewardVideoAd.loadAD();
    }


    /**
     * Plays a KS reward video; its onReward sets rewardDue, and onClose opens the box only if it
     * is set. Each close is reported and increments curPlayCount whether or not a reward was
     * earned; unlike the CSJ path, the counts are not saved here.
     */
    private void showKsRewardVideo() {
        KSRewardVideoUtils.getInstance().showRewardVideo(getActivity(), new AdVideoListener() {
            @Override
            public void onClose() {
                Log.e(TAG, "onClose");
                if (rewardDue) {
                    debrisPopup = new GetDebrisPopupWindow(getActivity());
                    rewardDue = false;
                    requestOpenBox(boxLevel);
                } else {
                    ToastUtil.showShortCenter(appContext, "未观看完整视频无法获得奖励");
                }
                OtherUtil.reportAdPlay(2, 1, "KS");
                Const.curPlayCount = Const.curPlayCount + 1;
            }

            @Override
            public void onReward() {
                rewardDue = true;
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
     * Every branch first has to pass canClick() from the base class. The box branches clear
     * rewardDue before starting, so a flag left over from an earlier ad cannot open the new box.
     */
    @OnClick({R.id.get_answer_counts, R.id.copper_box_do, R.id.silver_box_do, R.id.gold_box_do, R.id.answer_train, R.id.start_answer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.answer_train:
                if (canClick()) {
                    startActivity(new Intent(getActivity(), AnswerTrainingActivity.class));
                }
                break;

            case R.id.get_answer_counts:
                if (canClick()){
                    // The equality check blocks sharing only on API level 26; 8.1 (level 27) and
                    // every other level open the share buttons.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                            showToast("目前该系统暂不支持分享哦！");
                    } else {
                        setupShareButtons();
                    }
                }
                break;

            case R.id.copper_box_do:
                if (canClick()) {
                    rewardDue = false;
                    if (copperCount > 0) {
                        // Sets the level before the ad starts, because the ad close callbacks read
                        // boxLevel when they call requestOpenBox.
                        boxLevel = 0;
                        startBoxReward();
                    } else {
                        Toast.makeText(appContext, "您暂时没有该宝箱哦，可以答题获得哦", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.silver_box_do:
                if (canClick()) {
                    rewardDue = false;
                    if (silverCount > 0) {
                        boxLevel = 1;
                        startBoxReward();
                    } else {
                        Toast.makeText(appContext, "您暂时没有该宝箱哦，可以答题获得哦", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.gold_box_do:
                if (canClick()) {
                    rewardDue = false;
                    if (goldCount > 0) {
                        boxLevel = 2;
                        startBoxReward();
                    } else {
                        Toast.makeText(appContext, "您暂时没有该宝箱哦，可以答题获得哦", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.start_answer:
                if (canClick()) {
                    if (answerAvailable) {
                        startActivity(new Intent(getActivity(), AnswerActivity.class));
                    } else {
                        showToast("您今日的闯关次数已用完... ");
                    }
                }
                break;
        }
    }


    /**
     * Reloads the saved play counters, then picks the reward path. With debugFlagBoxed set,
     * Const.adType chooses the ad: 1 loads a full-screen ad that plays once cached, 2 CSJ reward,
     * 3 YLH reward, 4 KS reward, and 5 shows the "all rewards given today" dialog. Any other type
     * does nothing. Without the flag the box opens with no ad.
     */
    private void startBoxReward() {
        OtherUtil.loadPlayCount(getAppPreferences());
        if (BuildConfig.debugFlagBoxed) {
            Log.e("Const.playCount", Const.playCount + "");
            Log.e("Const.cur_playCount", Const.curPlayCount + "");
            if (Const.adType == 1) {
                // The timer starts here so the full-screen close check has a value even before
                // onAdShow resets it.
                adShowTime = System.currentTimeMillis();
                loadFullScreenVideoAd("YOUR_CSJ_CODE_ID", TTAdConstant.VERTICAL);
            } else if (Const.adType == 2) {
                showCsjRewardVideo();
            } else if (Const.adType == 3) {
                showYlhRewardVideo();
            } else if (Const.adType == 4) {
                showKsRewardVideo();
            } else if(Const.adType==5){
                OtherUtil.showTipDialog(appContext, getActivity(), "今日奖励已全部发放完毕，请明日再来");
            }
        } else {
            openBoxWithoutAd();
        }
    }

    /**
     * Opens the selected box directly, setting rewardDue just as an earned ad reward would.
     */
    private void openBoxWithoutAd() {
        debrisPopup = new GetDebrisPopupWindow(getActivity());
        rewardDue = true;
        requestOpenBox(boxLevel);
    }

    /**
     * 打开宝箱
     *
     * @param level
     */
    private void requestOpenBox(int level) {
        OkGo.<String>get("https://203.0.113.10/api/openBox")
                .params("device_code", Const.deviceCode)
                .params("level", level)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(appContext, response.code() + " 打开宝箱失败:" + response.body(), Toast.LENGTH_LONG).show();
                        Log.e(TAG, response.code() + " 打开宝箱失败:" + response.body());
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        Log.e(TAG, "打开宝箱:" + data);
                        Gson gson = new Gson();
                        GameShowDigBoxBean boxBean = gson.fromJson(data, GameShowDigBoxBean.class);
                        if (boxBean.getStatus() == 1) {
                            showGoldCoinPopup(boxBean.getData().getGold_coin());
                            requestUserBoxes();
                        } else {
                            showToast(boxBean.getMessage());
                        }
                    }

                });
    }

    /**
     * YLH callback that marks the reward as earned; onADClose reads the flag afterwards.
     */
    @Override
    public void onReward() {
        rewardDue = true;
        Log.i(TAG, "onReward");
    }

    @Override
    public void onADShow() {
        Log.i(TAG, "onADShow");
    }

    @Override
    public void onADExpose() {
        Log.i(TAG, "onADExpose");
    }

    /**
     * Only records the first click in adClicked; the reward does not depend on it.
     */
    @Override
    public void onADClick() {
        Log.i(TAG, "onADClick");
        if (!adClicked) {
            adClicked = true;
        }
    }

    @Override
    public void onVideoComplete() {
        Log.i(TAG, "onVideoComplete");
    }

    /**
     * Opens the box only if onReward fired during this ad, clearing the flag first so a repeated
     * close cannot open a second box. The play is reported and curPlayCount increments on every
     * close, rewarded or not.
     */
    @Override
    public void onADClose() {
        Log.i(TAG, "onADClose");
        adClicked = false;
        if (rewardDue) {
            debrisPopup = new GetDebrisPopupWindow(getActivity());
            rewardDue = false;
            requestOpenBox(boxLevel);
        } else {
            ToastUtil.showShortCenter(appContext, "未观看完整视频无法获得奖励");
        }
        OtherUtil.reportAdPlay(2, 1, "YLH");
        Const.curPlayCount = Const.curPlayCount + 1;
    }

    /**
     * Makes the ad playable for showYlhRewardVideo and logs its expire time.
     */
    @Override
    public void onADLoad() {
        adLoaded = true;
        Log.e(TAG, "load ad success ! expireTime = " + new Date(rewardVideoAd.getExpireTimestamp()));
    }

    @Override
    public void onVideoCached() {
        videoCached = true;
        Log.i(TAG, "onVideoCached");
    }

    /**
     * Load and play errors are only logged; adLoaded stays false, so the next show attempt gives
     * the "load first" toast.
     */
    @Override
    public void onError(AdError error) {
        Log.e(TAG, String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                error.getErrorCode(), error.getErrorMsg()));
    }

}
