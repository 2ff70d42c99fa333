/*
 * Gatekeeps app start-up: it refuses to go on when any of five emulator checks fires, and
 * otherwise either shows a terms popup to a first-time user or registers the device with the
 * server straight away. Registration posts device and channel fields, parses the reply into a user
 * bean and caches its data in static Const fields. It then opens the main screen, or, for a
 * returning user when a build flag is set, first loads a splash ad whose outcomes also end in
 * gotoMain. One dialog builder is shared by the emulator and failure dialogs, and the handler and
 * popup are cleaned up in onDestroy.
 */
package com.tc.fuli.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.MainThread;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tc.fuli.BuildConfig;
import com.tc.fuli.MainActivity;
import com.tc.fuli.R;
import com.tc.fuli.constants.Const;
import com.tc.fuli.models.UserBean;
import com.tc.fuli.utils.MobileInfoUtil;
import com.tc.fuli.utils.NoSimulator;
import com.tc.fuli.utils.OtherUtil;
import com.tc.fuli.utils.Utils;
import com.tc.fuli.view.UserAgreementPopupWindow;
import com.tc.lock.config.TTAdManagerHolder;

/**
 * 开屏广告页:含用户信息注册/开屏广告
 */
public class SplashActivity extends Activity {
    private static final String TAG = "SplashActivity";
    public static final int FLAG_ONE = 1;
    /**
     * Created while the activity is constructed on the main thread, so its runnables run on the
     * main looper; onDestroy clears everything queued on it.
     */
    private Handler handler = new Handler();
    //开屏广告加载超时时间
    public static final int AD_TIMEOUT = 1500;
    /**
     * Holds the splash ad view; it is emptied before the ad view is added.
     */
    private FrameLayout splashContainer;
    private boolean isLoaded;
    private App app;
    /**
     * Value stored under the FIRST key; a non-empty value marks a returning user, and an empty
     * string sends the user through the terms popup first.
     */
    private String firstFlag;
    private TTAdNative ttAdNative;
    private boolean timedOut;
    /**
     * Created only when the terms popup is displayed, so it stays null for returning users;
     * onDestroy dismisses it if present.
     */
    private UserAgreementPopupWindow agreementPopup;
    /**
     * One builder reused for both the emulator warning and the registration failure dialog; each
     * use overwrites the message and positive button before show(), and setCancelable(false) means
     * only that button closes the dialog.
     */
    private AlertDialog.Builder dialogBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.initStatusBar(this, false, false);
        setContentView(R.layout.activity_splash);
        OtherUtil.reportEvent(this, "20001");
        app = (App) getApplication();
        splashContainer = findViewById(R.id.splash_container);
        firstFlag = SPUtils.getInstance().getString("FIRST");

        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setTitle("温馨提示：");

        // Created before the branch so loadSplashAd can use it later from the registration
        // callback.
        ttAdNative = TTAdManagerHolder.get().createAdNative(this);
        // All five checks must report false for the device to count as a real phone; a single true
        // result takes the else branch.
        if (!NoSimulator.checkEmulatorBuild() && !NoSimulator.checkEmulatorFiles() && !NoSimulator.checkEmulatorProperties() && !NoSimulator.checkEmulatorHardware() && !NoSimulator.checkEmulatorSensors(this)) {
            //判断是否第一次打开APP
            if (firstFlag.length() > 0) {
                //如果不是第一次则直接初始化用户信息
                OtherUtil.reportEvent(this, "20003");
                registerNewUser(this);
            } else {
                //如果是第一次则显示条款，同意了之后才继续
                showAgreementPopup();
            }
        } else {
            OtherUtil.reportEvent(this, "20002");
            // The dialog cannot be cancelled, so its single button, which reports an event and
            // finishes the activity, is the only way out.
            dialogBuilder.setMessage("无法使用模拟器打开，请用手机打开。");
            dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    OtherUtil.reportEvent(getApplicationContext(), "8");
                    finish();
                }
            });
            dialogBuilder.show();
        }
    }

    /**
     * Posts a multipart request with the device code, access token, channel type and app version;
     * OkGo delivers the callbacks asynchronously, so this returns at once and the outcome is
     * handled in onSuccess or onError. The retry button calls it again, so one launch may send
     * several requests.
     */
    private void registerNewUser(final Context context) {
        OtherUtil.reportEvent(context, "10003");
        OkGo.<String>post("https://203.0.113.1/api/register").params("device_code", Const.deviceCode).params("access_token", Const.accessToken).params("channel_type", Const.channelType).params("app_version", MobileInfoUtil.getVersionName(context)).isMultipart(true).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e(TAG, "initNewUser:" + response.body());
                Log.e(TAG, "userBean:" + Const.deviceCode);
                Log.e(TAG, "userBean:" + Const.channelType);
                Log.e(TAG, "userBean:" + MobileInfoUtil.getVersionName(context));
                // A prefix test before parsing: a body starting {"status":1 passes, while
                // {"status":0,...} or the same JSON with a space after the brace goes to the
                // failure branch without Gson being called.
                if (response.body().startsWith("{\"status\":1")) {
                    UserBean userBean = new Gson().fromJson(response.body(), UserBean.class);
                    // Rechecked after parsing because the prefix also matches values such as
                    // {"status":12, which parse to 12 and fail here.
                    if (userBean.getStatus() == 1) {
                        Log.e(TAG, "userBean:" + userBean.getData().getId());
                        OtherUtil.reportEvent(context, "10004");
                        //提前保存一些用户数据
                        Const.userData = userBean.getData();
                        // Saved to static Const fields before navigation so later screens can read
                        // the user, gold coin count and id; the id becomes a String by
                        // concatenation with an empty string.
                        Const.goldCoin = userBean.getData().getGold_coin();
                        Const.userId = userBean.getData().getId() + "";
                        //如果是新用户则进入主页，如果是老用户按开关决定是否启动开屏广告。
                        if (userBean.getData().getIs_new() == 1) {
                            OtherUtil.reportEvent(context, "20004");
                            gotoMain();
                        } else {
                            OtherUtil.reportEvent(context, "20005");
                            // A returning user sees the splash ad only when this build config flag
                            // is true; otherwise they go straight to the main screen, like a new
                            // user.
                            if (BuildConfig.debugFlagBoxed) {
                                loadSplashAd();
                            } else {
                                gotoMain();
                            }
                        }
                    } else {
                        OtherUtil.reportEvent(context, "10005");
                        showRegisterFailed(context);
                    }
                } else {
                    OtherUtil.reportEvent(context, "10006");
                    showRegisterFailed(context);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Network or HTTP failures land here and share the retry dialog with the parse
                // failures above.
                super.onError(response);
                Log.e(TAG, response.code() + "initNewUser请求失败" + ":" + response.body());
                OtherUtil.reportEvent(context, "10007");
                showRegisterFailed(context);
            }
        });
    }

    private void showRegisterFailed(final Context context) {
        // The request may finish after the activity is gone; showing a dialog on a destroyed
        // activity's window throws, so the dialog is skipped then.
        if (!isDestroyed()) {
            dialogBuilder.setMessage("初始化用户信息失败，请检查网络后重试。");
            // Retry calls registerNewUser again with the same context, so the failure path can
            // repeat any number of times until a request succeeds.
            dialogBuilder.setPositiveButton("重试", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    registerNewUser(context);
                }
            });
            dialogBuilder.show();
        }
    }

    /**
     * Requests one splash ad with a 1080 x 1920 image size and the 1500 ms AD_TIMEOUT; error,
     * timeout, a null ad or a view that cannot be shown each lead to gotoMain, while a displayed
     * ad keeps the user here until it is skipped or its countdown ends.
     */
    private void loadSplashAd() {
        OtherUtil.reportEvent(getApplicationContext(), "20006");
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder().setCodeId("YOUR_SPLASH_CODE_ID").setSupportDeepLink(true).setImageAcceptedSize(1080, 1920)
                .build();
        //加载开屏广告
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "加载开屏广告onError:" + message);
                timedOut = true;
                OtherUtil.reportEvent(getApplicationContext(), "20007");
                gotoMain();
            }

            @MainThread
            @Override
            public void onTimeout() {
                timedOut = true;
                Log.e(TAG, "开屏广告加载超时");
                OtherUtil.reportEvent(getApplicationContext(), "20008");
                gotoMain();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                OtherUtil.reportEvent(getApplicationContext(), "20009");
                //展示广告
                if (ad == null) {
                    // With no ad object there is nothing to show or attach listeners to, so it
                    // returns right after navigating.
                    gotoMain();
                    return;
                }
                View view = ad.getSplashView();
                // The view is added only if it exists, the container was found and the activity is
                // not already closing.
                if (view != null && splashContainer != null && !SplashActivity.this.isFinishing()) {
                    OtherUtil.reportEvent(getApplicationContext(), "20010");
                    // Clearing first keeps a single ad view in the container.
                    splashContainer.removeAllViews();
                    //把SplashView添加到ViewGroup中
                    splashContainer.addView(view);
                } else {
                    OtherUtil.reportEvent(getApplicationContext(), "20011");
                    gotoMain();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.e(TAG, "onAdClicked");
                        OtherUtil.reportEvent(getApplicationContext(), "20012");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        OtherUtil.reportEvent(getApplicationContext(), "20013");
                        Log.e(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        OtherUtil.reportEvent(getApplicationContext(), "20014");
                        Log.e(TAG, "onAdSkip");
                        // Skip and countdown end are the two ways out of a displayed ad; a click
                        // or show only reports an event and logs.
                        gotoMain();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.e(TAG, "onAdTimeOver");
                        OtherUtil.reportEvent(getApplicationContext(), "20015");
                        gotoMain();
                    }
                });
                //下载类广告
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    // Only attached for download-type ads; most of its callbacks have empty
                    // bodies.
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Flips to true on the first progress callback and stays true, so that
                        // block runs once per ad.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                            //未开始下载时回调
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            //下载进度回调
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            //下载暂停回调
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            //下载失败回调
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            //下载完成回调
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            //安装完成回调
                        }
                    });
                }
            }
        }, AD_TIMEOUT);

    }

    /**
     * Finishing after startActivity takes this screen off the back stack, so Back from the main
     * screen does not return here.
     */
    private void gotoMain() {
        OtherUtil.reportEvent(getApplicationContext(), "20016");
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        Log.e(TAG, "从SplashActivity跳转到MainAvtivity");
        startActivity(intent);
        finish();
    }

    private void showAgreementPopup() {
        // Waits 1000 ms instead of showing the popup during onCreate, since a PopupWindow needs
        // the activity window to be attached before it can be shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The user may leave during the delay; this check keeps the popup from being built
                // for a closing activity.
                if (!isFinishing()) { // 判断当前Activity是否存活
                    Log.e(TAG, "如果是第一次则显示条款，同意了之后才继续");
                    agreementPopup = new UserAgreementPopupWindow(SplashActivity.this);
                    agreementPopup.display();
                    agreementPopup.agreementText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the agreement text as a new activity; the popup is not
                            // dismissed, so the user returns to the same choice.
                            startActivity(new Intent(SplashActivity.this, AgreementActivity.class));
                        }
                    });
                    agreementPopup.privacyText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(SplashActivity.this, PrivacyActivity.class));
                        }
                    });
                    // Every dismissal, whether by exit, OK or onDestroy, sets the activity back to
                    // full opacity 1f.
                    agreementPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // 隐藏之后设置activity透明度为不透明
                            agreementPopup.setActivityAlpha(SplashActivity.this, 1f);
                        }
                    });
                    agreementPopup.exitText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Declining dismisses the popup and closes this screen without
                            // registering.
                            agreementPopup.dismiss();
                            finish();
                        }
                    });
                    agreementPopup.okText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Accepting dismisses the popup, then starts registration, the same
                            // path a returning user takes directly from onCreate.
                            agreementPopup.dismiss();
                            registerNewUser(SplashActivity.this);
                        }
                    });
                }
            }
        }, 1000);
    }

    @Override
    protected void onResume() {
        // Only logs; no state is refreshed when the screen comes back.
        Log.e(TAG, "onResume");
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending runnable, including the delayed popup, so it cannot
        // fire after destruction.
        handler.removeCallbacksAndMessages(null);
        if (agreementPopup != null) {
            // Dismissing here keeps a still-open popup from outliving its activity's window.
            agreementPopup.dismiss();
        }
        super.onDestroy();
    }
}
