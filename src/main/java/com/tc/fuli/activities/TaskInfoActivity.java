/*
 * Shows one task's detail screen from the TaskListBean.DataBean passed in the Intent under
 * "resultBean", and handles its actions: signing in by watching a reward video, sharing through a
 * popup, and opening invitation progress. onCreate binds the views, creates the TTAdNative, fills
 * the screen with showTaskInfo, fetches share content with loadShareDoc and starts loading a
 * RewardVideoAD whose callbacks this activity implements. onResume requests a fresh
 * TTRewardVideoAd on every resume, which showRewardVideo plays and then drops. The share fields
 * are written by the HTTP callback and read later by shareToPlatform; shareType stays 0 until that
 * response succeeds, so a share tapped earlier builds no media. The closeHandled, downloadReported
 * and installReported flags are shared by both ad listeners.
 */
package com.tc.fuli.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.tc.fuli.R;
import com.tc.fuli.base.BaseActivity;
import com.tc.fuli.constants.Const;
import com.tc.fuli.deserialize.ShareDoc;
import com.tc.fuli.models.TaskListBean;
import com.tc.fuli.utils.CheckNetwork;
import com.tc.fuli.utils.OtherUtil;
import com.tc.fuli.utils.PackageUtils;
import com.tc.fuli.utils2.ToastUtil;
import com.tc.fuli.view.SharePopupWindow;
import com.tc.lock.config.TTAdManagerHolder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.Date;
import java.util.Locale;

public class TaskInfoActivity extends BaseActivity implements RewardVideoADListener {

    @BindView(R.id.task_back)
    ImageView taskBack;
    @BindView(R.id.taks_info)
    TextView taksInfo;
    @BindView(R.id.task_item_bg)
    LinearLayout taskItemBg;
    @BindView(R.id.task_lock)
    ImageView taskLock;
    @BindView(R.id.progressbar1)
    ProgressBar progressbar1;
    @BindView(R.id.task_icon)
    ImageView taskIcon;
    @BindView(R.id.task_introduce)
    TextView taskIntroduce;
    @BindView(R.id.task_reward_img)
    ImageView taskRewardImg;
    @BindView(R.id.task_reward_get)
    Button taskRewardGet;
    @BindView(R.id.task_tip)
    TextView taskTip;
    @BindView(R.id.task_four)
    LinearLayout taskFour;
    @BindView(R.id.taskProgress)
    ProgressBar taskProgress;
    @BindView(R.id.taskProgress_text)
    TextView taskProgressText;
    @BindView(R.id.taskFrame1)
    LinearLayout taskFrame1;
    @BindView(R.id.task_btn_invitation)
    Button taskBtnInvitation;
    @BindView(R.id.task_btn_lookProgress)
    Button taskBtnLookProgress;
    @BindView(R.id.task_btn_sign)
    Button taskBtnSign;
    @BindView(R.id.task_btn_share)
    Button taskBtnShare;
    @BindView(R.id.taskFrame2)
    LinearLayout taskFrame2;
    @BindView(R.id.taskProgress2)
    ProgressBar taskProgress2;
    @BindView(R.id.taskProgress2_text)
    TextView taskProgress2Text;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.taskProgress3)
    ProgressBar taskProgress3;
    @BindView(R.id.taskProgress3_text)
    TextView taskProgress3Text;
    @BindView(R.id.liveness_r1)
    RelativeLayout livenessR1;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.LLreward)
    LinearLayout LLreward;
    /**
     * Tag for every Log call here; logTaskType appends "type" to it.
     */
    private String logTag = "TaskInfoActivity";
    /**
     * Read once in onCreate from the Intent extra, and never reassigned. If the extra is absent it
     * is null, and the log line in onCreate throws NullPointerException. Every display and click
     * branch reads its status: 0, 1, 2 or 3, where 3 is treated as finished or claimed.
     */
    TaskListBean.DataBean taskBean;
    /**
     * shareType selects the media in shareToPlatform: 1 builds an image, 2 builds a web link, and
     * any other value shares nothing.
     */
    int shareType, spareCount;
    private SharePopupWindow sharePopup;
    /**
     * True only between onADLoad and the next loadGdtAd call.
     */
    private boolean adLoaded;
    /**
     * Created once in onCreate with this activity as its listener.
     */
    RewardVideoAD rewardVideoAd;
    /**
     * Numerator shown on taskProgress and taskProgressText; the ad close callbacks also write it.
     */
    private int progressValue = 0;
    /**
     * showRewardVideo and onReward set it to false before or during playback. onSkippedVideo and
     * the first onAdClose set it to true.
     */
    private boolean closeHandled = false;//关闭回调是否已处理
    /**
     * Both flags are cleared in each close callback, so each event is reported at most once per ad
     * shown.
     */
    private boolean downloadReported;//是否已上报下载完成
    private boolean installReported;//是否已上报安装完成
    /**
     * Indexed by getShow() - 1, so show must be 1 to 10; a value of 0 or 11 throws
     * ArrayIndexOutOfBoundsException in showTaskInfo.
     */
    private int[] taskBackgrounds = {
            R.drawable.task_item_bg_1, R.drawable.task_item_bg_2, R.drawable.task_item_bg_3, R.drawable.task_item_bg_4, R.drawable.task_item_bg_5,
            R.drawable.task_item_bg_6, R.drawable.task_item_bg_7, R.drawable.task_item_bg_8, R.drawable.task_item_bg_9, R.drawable.task_item_bg_10};
    /**
     * Filled only by a successful loadShareDoc response, and they stay null until then.
     */
    private String shareTitle, shareDescribe, shareImage, shareUrl;
    /**
     * taskId comes from the share document and is only logged.
     */
    private int taskId, unusedValue;
    private ProgressDialog progressDialog;
    /**
     * Set false in onCreate and true in onVideoCached; nothing shown here reads it.
     */
    private boolean videoCached;
    /**
     * Set to this activity at the top of onCreate, before any method that uses it.
     */
    Context context;
    private void reportAdEvent(int stage, String provider) {
        
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected boolean isImmersiveEnabled() {
        return true;
    }

    private void resetState() {
        
    }

    private void claimReward() {
        
    }

    /**
     * Runs right after each share call is issued, whatever its outcome. It calls resetState, then
     * only for Const.taskPosition below 3 lifts a finished task (status 3) to demand_num. It
     * changes the field only and does not redraw the progress views.
     */
    private void refreshTask() {
        resetState();
        if (Const.taskPosition < 3) {
            if (taskBean.getTask_status() == 3) progressValue = taskBean.getDemand_num();
        }
    }

    /**
     * Sends a GET with device_code and access_token. It is tagged with context, which is this
     * activity, so the cancelTag(this) call in onDestroy stops it.
     */
    private void loadShareDoc() {
        OkGo.<String>get("https://203.0.113.10/api/shareDoc")
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .tag(context)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(logTag, response.code() + "获取分享文档请求失败:" + response.body());
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        Log.e(logTag, " 获取分享文档data:" + data);
                        // A plain prefix test on the raw body. A body that does not begin exactly
                        // with {"status":1 is dropped without parsing, for example one with
                        // leading whitespace or a different key order. Error bodies that are not
                        // JSON never reach Gson this way.
                        if (!data.startsWith("{\"status\":1")) return;
                        ShareDoc mShareDoc = new com.google.gson.Gson().fromJson(data, ShareDoc.class);
                        if (mShareDoc.getStatus() == 1) {
                            // These assignments happen on the callback after onCreate returns, so
                            // they fill in fields that shareToPlatform reads later.
                            shareType = mShareDoc.getData().getType();
                            shareTitle = mShareDoc.getData().getTitle();
                            shareDescribe = mShareDoc.getData().getDescribe();
                            shareImage = mShareDoc.getData().getImg();
                            shareUrl = mShareDoc.getData().getUrl();
                            taskId = mShareDoc.getData().getId();
                            Log.e(logTag, "TASK_ID:" + taskId);
                        }
                    }
                });
    }

    /**
     * Progress is settled by a chain of overrides that run in order, and the last matching rule
     * wins. Example: show 2, status 2, demand 5 sets 1, then the "1 and status 2" rule lifts it to
     * 5, so the text is "5/5". Example: show 4, status 1, progress 2, demand 3 ends at
     * getProgress, so the text is "2/3".
     */
    private void showTaskInfo() {
        taskItemBg.setBackground(context.getResources().getDrawable(taskBackgrounds[taskBean.getShow() - 1]));
        if (taskBean.getTask_status() == 0) {
            // The lock icon appears only on not-started tasks (status 0) whose show value is 4 to
            // 9.
            if (taskBean.getShow() > 3 && taskBean.getShow() <= 9) {

                taskLock.setVisibility(View.VISIBLE);

            }
        }
        // For status 0 with show below 3, progressValue keeps its prior value, which is 0 on first
        // display.
        if (taskBean.getTask_status() != 0) {
            if (taskBean.getShow() == 2 && taskBean.getTask_status() == 2) {//第二个任务
                progressValue = 1;
            } else {
                progressValue = taskBean.getProgress();
            }
        }
        taksInfo.setText(taskBean.getName());
        if (taskBean.getTask_status() == 3) progressValue = taskBean.getDemand_num();
        // Also lifts any status 2 task whose own progress is exactly 1. For show 3 and above, the
        // next block overrides this with getProgress again.
        if (progressValue == 1 && taskBean.getTask_status() == 2) {
            progressValue = taskBean.getDemand_num();
        }
        if (taskBean.getTask_status() == 3) {
            taskRewardGet.setBackground(context.getResources().getDrawable(R.drawable.task_btn_geted));
        }
        if (taskBean.getShow() >= 3) {
            if (taskBean.getTask_status() == 3) {
            } else {
                progressValue = taskBean.getProgress();
            }
        }
        // The max is set before the progress because ProgressBar clamps progress to the current
        // max.
        taskProgress.setMax(taskBean.getDemand_num());
        taskProgress.setProgress(progressValue);
        taskProgressText.setText(progressValue + "/" + taskBean.getDemand_num());
        taskIntroduce.setText(taskBean.getDescribe());
        // cate selects the icon, tip and visible action buttons. Cases 1 and 2 show the sign and
        // share buttons, case 3 shows taskFour, and any other cate value leaves these views
        // unchanged.
        switch (taskBean.getCate()) {
            case 1:
                //签到
                taskIcon.setBackground(context.getResources().getDrawable(R.drawable.task_icon_sign));
                taskFrame2.setVisibility(View.VISIBLE);
                taskBtnSign.setVisibility(View.VISIBLE);
                taskTip.setText("");
                break;
            case 2:
                //分享
                taskTip.setText(getString(R.string.task2));
                taskIcon.setBackground(context.getResources().getDrawable(R.drawable.task_share));
                taskFrame2.setVisibility(View.VISIBLE);
                taskRewardImg.setBackground(context.getResources().getDrawable(R.drawable.home_gold));
                taskBtnShare.setVisibility(View.VISIBLE);
                break;
            case 3:
                taskTip.setText(getString(R.string.task489));
                taskIcon.setBackground(context.getResources().getDrawable(R.drawable.task_activite));
                taskFrame2.setVisibility(View.VISIBLE);
                taskFour.setVisibility(View.VISIBLE);
                break;
            case 4:
                taskTip.setVisibility(View.GONE);
                taskIcon.setBackground(context.getResources().getDrawable(R.drawable.task_share));
                taskFrame2.setVisibility(View.VISIBLE);
                // Both branches set the same reward image.
                if (taskBean.getShow() == 3 || taskBean.getShow() == 10) {
                    if (taskBean.getType() == 3) {
                        taskRewardImg.setBackground(context.getResources().getDrawable(R.drawable.home_gold));
                    } else {
                        taskRewardImg.setBackground(context.getResources().getDrawable(R.drawable.home_gold));
                    }
                }
                break;
        }
    }

    @OnClick({R.id.task_back, R.id.task_btn_invitation, R.id.task_btn_lookProgress, R.id.task_btn_share, R.id.task_btn_sign, R.id.task_reward_get})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.task_back:
                // The back button and the share button go through canClick from the base class.
                // The invitation button does not.
                if (canClick()) {
                    finish();
                }
                break;
            case R.id.task_btn_invitation:
                // The invitation button reuses the share popup wiring, without the API-level check
                // used by the share button.
                bindShareButtons();
                break;
            case R.id.task_btn_lookProgress:
                context.startActivity(new Intent(context, InvitationActivity.class));
                break;
            case R.id.task_btn_share:
                if (canClick()) {
                    // Blocks only API 26 (O). Android 8.1 reports O_MR1 (27), so it passes this
                    // check.
                    if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                        showToast("目前该系统暂不支持分享哦！");
                        return;
                    }
                    bindShareButtons();
                }
                break;
            case R.id.task_btn_sign:
                // Sign-in states: status 3 is already signed, status 1 or 2 plays the cached
                // reward video, and status 0 or any other value shows the "finish earlier tasks"
                // toast.
                if (taskBean.getTask_status() == 3) {
                    ToastUtil.showShortBottom(context,"已签到");
                    return;
                } else if (taskBean.getTask_status() == 1) {
                    showRewardVideo();
                } else if (taskBean.getTask_status() == 2) {
                    showRewardVideo();
                } else {
                    ToastUtil.showShortBottom(context,"请完成前面任务，才可以签到!");
                    return;
                }
                break;
            case R.id.task_reward_get:
                // Only status 3 is stopped here. Every other status goes on to claimReward.
                if (taskBean.getTask_status() == 3) {
                    ToastUtil.showShortBottom(context,"已领取奖励");
                    return;
                }
                claimReward();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the @BindView fields stay unbound.
        setContentView(R.layout.activity_taskinfo);
        context = this;
        ButterKnife.bind(this);
        // adNative must exist before onResume, which runs after onCreate and calls
        // loadRewardVideo.
        adNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
        taskBean = (TaskListBean.DataBean) getIntent().getSerializableExtra("resultBean");
        sharePopup = new SharePopupWindow(this);
        Log.e(logTag, "resultBean.getShow()" + taskBean.getShow());
        showTaskInfo();
        loadShareDoc();
        videoCached = false;
        // Starts the second reward ad's load, and onADLoad later sets adLoaded. This runs only
        // once here; loadGdtAd reloads it.
        rewardVideoAd = new RewardVideoAD(this, Const.ylhRewardPosId, this);
        rewardVideoAd.loadAD();
    }

    /**
     * These callbacks only show or close the progress dialog and log. None of them change task
     * progress, because refreshTask already ran in the click handler.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @param platform 平台类型
         * @descrption 分享开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(progressDialog);
        }

        /**
         * @param platform 平台类型
         * @descrption 分享成功的回调
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e(logTag, "onResult=========================");
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        /**
         * @param platform 平台类型
         * @param t        错误原因
         * @descrption 分享失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(progressDialog);
            Log.e(logTag, "onError=========================");
        }

        /**
         * @param platform 平台类型
         * @descrption 分享取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(progressDialog);
            Log.e(logTag, "onCancel=========================");
        }
    };

    /**
     * Logs the share type last set by loadShareDoc, or 0 if that has not succeeded yet.
     */
    protected void logTaskType() {
        Log.e(logTag + "type", "" + shareType);
    }
    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity, such as loadShareDoc, before the activity is
        // torn down.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    private TTAdNative adNative;
    /**
     * 加载完成、待展示的穿山甲激励视频广告
     */
    private TTRewardVideoAd cachedRewardAd;

    /**
     * Limits the "downloading" log to once per active stretch; onIdle clears it.
     */
    private boolean downloadActive = false;

    /**
     * Called from every onResume, including the return from a played ad, so a new ad replaces the
     * one just used. The user id is sent as a string built from Const.userId.
     */
    private void loadRewardVideo(String mCodeId, int mOrientation) {
        AdSlot mAdSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(Const.userId + "") //用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(mOrientation) //期望视频的播放方向
                .build();
        //请求广告
        adNative.loadRewardVideoAd(mAdSlot, new TTAdNative.RewardVideoAdListener() {
            // On failure cachedRewardAd keeps its previous value. After a show that value is null,
            // so showRewardVideo shows the "loading" toast.
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(logTag, "rewardVideoAd loaded");
                cachedRewardAd = ad;
                cachedRewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.e(logTag, "rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.e(logTag, "rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.e(logTag, "rewardVideoAd close");
                        // Clears the report flags so the next ad can report download and install
                        // again.
                        downloadReported = false;
                        //重置安装上报标签
                        installReported = false;
                        //返回时检查
                        if (!closeHandled) {
                            closeHandled = true;
                            if (taskBean.getTask_status() == 3) progressValue = taskBean.getDemand_num();
                            logTaskType();
                        } else {
                            ToastUtil.showShortCenter(context, "未观看完整视频无法获得奖励");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.e(logTag, "rewardVideoAd complete");
                        reportAdEvent(2, "激励广告");
                        // Both play counters rise on each completed video, and savePlayCount
                        // writes them through the base class's preferences editor.
                        Const.playCount++;
                        Const.curPlayCount++;
                        OtherUtil.savePlayCount(getPrefsEditor());
                        Log.e(logTag, "rewardVideoAd complete  Const.playCount:" + Const.playCount);
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(logTag, "rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // The labels "name" and "name2" actually print errorCode and errorMsg.
                        Log.e(logTag, "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + errorCode + " name2:" + errorMsg);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(logTag, "rewardVideoAd has onSkippedVideo");
                        // Marks the close as handled, which routes the coming onAdClose to the
                        // "not watched fully" toast.
                        closeHandled = true;
                    }
                });
                cachedRewardAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        downloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!downloadActive) {
                            downloadActive = true;
                            Log.e(logTag, "下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.e(logTag, "下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.e(logTag, "下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.e(logTag, "下载完成，点击下载区域重新下载");
                        //上报下载完成
                        if (!downloadReported) {
                            reportAdEvent(3, "激励广告");
                            downloadReported = true;
                        }
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.e(logTag, "安装完成，点击下载区域打开");
                        //上报安装完成
                        if (!installReported) {
                            installReported = true;
                            reportAdEvent(4, "激励广告");
                        }
                    }
                });

            }

            @Override
            public void onRewardVideoCached() {
                Log.e(logTag, "rewardVideoAd video cached");
            }
        });
    }

    private void shareToPlatform(SHARE_MEDIA share_media) {
        // The media type is chosen by shareType: 1 shares a remote image with the app icon as its
        // thumbnail, 2 shares a web link with title, description and thumbnail. With 0, the value
        // before loadShareDoc succeeds, nothing is shared.
        if (shareType == 1) {
            //U盟分享图片
            UMImage image = new UMImage(context, "http://images.example/" + shareImage);
            UMImage thumb = new UMImage(context, R.drawable.icon);
            image.setThumb(thumb);
            new ShareAction(this).withMedia(image)
                    .setPlatform(share_media)
                    .setCallback(shareListener)
                    .share();
        } else if (shareType == 2) {
            //U盟分享链接
            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(shareTitle);//标题
            UMImage thumb = new UMImage(context, R.drawable.icon);
            web.setThumb(thumb);  //缩略图
            web.setDescription(shareDescribe);//描述
            new ShareAction(this).withMedia(web)
                    .setPlatform(share_media)//传入平台
                    .setCallback(shareListener)//回调监听器
                    .share();
        }
    }

    /**
     * The three listeners below are set again on each call. Each one checks that the target app is
     * installed, shares, refreshes the task and closes the popup. Without the app, only a toast is
     * shown.
     */
    private void bindShareButtons() {
        sharePopup.loadAd();
        sharePopup.qqIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean installed = PackageUtils.isQQInstalled(context);
                if (installed) {
                    shareToPlatform(SHARE_MEDIA.QQ);
                    refreshTask();
                    sharePopup.dismiss();
                } else {
                    showToast("您还没有安装QQ，不能分享哦");
                }
            }
        });
        sharePopup.wechatIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean installed = PackageUtils.isWeixinInstalled(context);
                if (installed) {
                    shareToPlatform(SHARE_MEDIA.WEIXIN);
                    refreshTask();
                    sharePopup.dismiss();
                } else {
                    showToast("您还没有安装微信，不能分享哦");
                }
            }
        });
        sharePopup.friendLinkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing to the moments feed (WEIXIN_CIRCLE) checks for the same app as the chat
                // share.
                boolean installed = PackageUtils.isWeixinInstalled(context);
                if (installed) {
                    shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                    refreshTask();
                    sharePopup.dismiss();
                } else {
                    showToast("您还没有安装微信，不能分享朋友圈哦");
                }
            }
        });
    }

    /**
     * Checks the network, then plays the ad cached by loadRewardVideo.
     */
    private void showRewardVideo(){
        Log.e(logTag,"showVideo");
        if(CheckNetwork.isNetworkConnected(context)) {
            //show old reward ad if exist
            if (cachedRewardAd != null) {
                closeHandled = false;
                // The cast holds because context was set to this activity in onCreate.
                cachedRewardAd.showRewardVideoAd((TaskInfoActivity) context, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                // Cleared right after showing, so a second tap before the next onResume reload
                // gets the "loading" toast instead of replaying the ad.
                cachedRewardAd = null;
            } else {
                Toast.makeText(context, "加载广告中，等稍后", Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(context, "当前没有网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The ad is played only if it is loaded, not yet shown and not near expiry. A reload is always
     * requested at the end, whatever the outcome.
     */
    private void showGdtRewardAd() {
        if (adLoaded) {
            if (!rewardVideoAd.hasShown()) {
                long delta = 1000;//广告过期时间的缓冲
                // The ad needs at least 1000 ms of life left. Example: expiry 60,000 and now
                // 59,500 gives 59,500 < 59,000, which is false, so the expired toast shows.
                if (SystemClock.elapsedRealtime() < (rewardVideoAd.getExpireTimestamp() - delta)) {
                    //广告展示检查1：广告成功加载后，再进行广告展示！
                    //广告展示检查2：当前广告过期时间大于（当前时间+延迟容差），再进行广告展示！
                    rewardVideoAd.showAD();
                } else {
                    Toast.makeText(context, "激励视频广告已过期，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(context, "此条广告已经展示过，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(context, "成功加载广告后再进行广告展示！", Toast.LENGTH_LONG).show();
        }
        loadGdtAd();
    }

    public void loadGdtAd() {
        // adLoaded is cleared before loading, so showGdtRewardAd refuses until onADLoad fires
        // again.
        adLoaded = false;
        rewardVideoAd.loadAD();
    }
    @Override
    public void onReward() {
        // Sets closeHandled to false once the reward is granted.
        closeHandled = false;
        Log.i(logTag, "onReward");
    }

    @Override
    public void onADShow() {
        Log.i(logTag, "onADShow");
    }

    @Override
    public void onADExpose() {
                Log.i(logTag, "onADExpose");
    }

    @Override
    public void onADClick() {
        Log.i(logTag, "onADClick");
        // Reports stage 3 on the first click only, until onADClose clears the flag.
        if (!downloadReported) {
            reportAdEvent(3, "YLH");
            downloadReported = true;
        }
    }

    @Override
    public void onVideoComplete() {
        Log.i(logTag, "onVideoComplete");
    }

    /**
     * Unlike the other ad's close, this one always disables the sign button and reports the play.
     * It raises only Const.curPlayCount and does not persist it.
     */
    @Override
    public void onADClose() {
        Log.e(logTag, "rewardVideoAd close");
            downloadReported = false;
            //重置安装上报标签
            installReported = false;
            if (taskBean.getTask_status() == 3) progressValue = taskBean.getDemand_num();
            taskBtnSign.setClickable(false);
            logTaskType();
        OtherUtil.reportAdPlay(2, 1, "YLH");
        Const.curPlayCount++;
    }

    @Override
    public void onADLoad() {
        // Allows showGdtRewardAd to play this ad until the next loadGdtAd call.
        adLoaded = true;
        Log.e(logTag, "load ad success ! expireTime = " + new Date(rewardVideoAd.getExpireTimestamp()));
    }

    @Override
    public void onVideoCached() {
        videoCached = true;
        Log.i(logTag, "onVideoCached");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so the share SDK can finish and invoke shareListener.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
        Log.e(logTag, "=========================");
    }




    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests a new vertical reward ad on each resume, so one is ready after returning from a
        // played ad.
        loadRewardVideo(Const.csjRewardCodeId, TTAdConstant.VERTICAL);//穿山甲广告请求
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onError(AdError adError) {
        // Shows the error code and message of the ad listener's failure to the user and logs them.
        String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg());
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        Log.e(logTag, msg);
    }

}
