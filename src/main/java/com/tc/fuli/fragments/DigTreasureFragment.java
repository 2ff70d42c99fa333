/*
 * Drives a dig-for-coins screen. Tapping the dig button plays a one-shot animation. After 2.5 s it
 * either requests coins directly or first shows a rewarded or full-screen video ad, with the ad
 * SDK chosen by Const.adType. Each ad's close callback reads shared flags (rewardPending,
 * ksRewarded, signPending, or the elapsed time for full-screen ads) to decide whether to call the
 * coin or sign-in endpoint or to re-enable the dig button and page scrolling. A successful coin or
 * sign-in response schedules the treasure popup, and its dismissal ends the dig and restores the
 * controls. The fragment also loads server-configured banners, a share document for the share
 * popup, an invite-code dialog and an express banner ad, while onResume reloads ads and refreshes
 * the coin balance.
 */
package com.tc.fuli.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bytedance.embedapplog.GameReportHelper;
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
import com.tc.fuli.MainActivity;
import com.tc.fuli.R;
import com.tc.fuli.activities.App;
import com.tc.fuli.activities.ImgViewAcitvity;
import com.tc.fuli.activities.LuckyDrawActivity;
import com.tc.fuli.activities.WebView2Acitvity;
import com.tc.fuli.activities.WebViewAcitvity;
import com.tc.fuli.base.BaseFragment;
import com.tc.fuli.constants.Const;
import com.tc.fuli.models.ADBannerGroup;
import com.tc.fuli.models.BaseBean;
import com.tc.fuli.models.CDKBannerGroup;
import com.tc.fuli.models.DigDebrisBean;
import com.tc.fuli.models.GoldBean;
import com.tc.fuli.models.ShareDocBean;
import com.tc.fuli.utils.CheckNetwork;
import com.tc.fuli.utils.OtherUtil;
import com.tc.fuli.utils.PackageUtils;
import com.tc.fuli.utils2.ToastUtil;
import com.tc.fuli.view.DislikeDialog;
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

/**
 * Implements RewardVideoADListener so that the fragment itself receives the callbacks of
 * gdtRewardVideoAd, from onADLoad through onError, which are defined further down.
 */
public class DigTreasureFragment extends BaseFragment implements RewardVideoADListener {
    private static final String TAG = "DigTreasureFragment";
    /**
     * Binding made on the view inflated in createView and released in onDestroyView, after which
     * the bound views such as myGold and cdkBanner become null.
     */
    private Unbinder inflateUnbinder;
    private View rootView;
    /**
     * Created once in onCreate and reused by every showTreasureBox call, which reassigns its
     * dismiss and click listeners each time.
     */
    private TreasureBoxPopupWindow treasurePopup;

    /**
     * Created once in onCreate; its QQ, WeChat and moments icons get their click listeners in
     * setupSharePopup.
     */
    public SharePopupWindow sharePopup;
    private ProgressDialog shareProgressDialog;

    private App app;
    //是否有请求资源准备好
    private boolean rewardAdLoaded;
    //是否缓存完成
    private boolean rewardVideoCached;
    private boolean pendingFlag;
    /**
     * Set by the active-download callback of a download-type ad; the rewarded-video download
     * listener sets it back to false on idle.
     */
    private boolean downloading = false;
    /**
     * Set when a rewarded-video download reports an installed app, and cleared whenever a CSJ or
     * YLH rewarded ad closes.
     */
    private boolean appInstalled;
    /**
     * Set by a YLH ad click or a finished rewarded-video download, and cleared in every rewarded
     * and full-screen ad close callback.
     */
    private boolean adInteracted;
    /**
     * When an ad closes, true means no reward is due. The CSJ show path clears it and
     * onSkippedVideo sets it, while the YLH show path sets it before showAD and onReward clears
     * it.
     */
    private boolean rewardPending;
    /**
     * Set by the KS onReward callback and read and reset in the KS onClose callback to decide
     * whether the reward is granted.
     */
    private boolean ksRewarded;
    /**
     * True from startDig until the treasure popup is dismissed; the dismiss listener re-enables
     * digOnce only while this is set.
     */
    private boolean digging = false;
    /**
     * Filled from the CDK banner response and appended to the QQ link in openQqCustomerService; it
     * stays empty until that request succeeds with status 1.
     */
    String cdkText = "";
    /**
     * Set by the sign button before an ad flow; every ad close or continue path checks it first
     * and calls requestSignIn instead of requestDigCoin, then clears it.
     */
    boolean signPending = false;
    /**
     * Holds the rendered express banner view; it is cleared on reload, on load error and by the
     * dislike dialog.
     */
    private FrameLayout bannerContainer;
    /**
     * First ad from the last banner load, kept so onDestroy can destroy it.
     */
    private TTNativeExpressAd bannerExpressAd;

    /**
     * SDK entry created in onCreate from the application context and used to load banner, rewarded
     * and full-screen video ads.
     */
    private TTAdNative adNative;

    @BindView(R.id.cdk_banner)
    ImageView cdkBanner;
    @BindView(R.id.ad_1)
    ImageView ad1;
    @BindView(R.id.ad_2)
    ImageView ad2;
    @BindView(R.id.ad_3)
    ImageView ad3;
    /**
     * Built in createView after binding; index i shows adBannerGroup entry i, so ad_1 maps to
     * entry 0.
     */
    ImageView[] adImages;
    /**
     * Last parsed banner response; null until getAdText succeeds, which is why the banner click
     * cases check it and its size first.
     */
    ADBannerGroup adBannerGroup;
    @BindView(R.id.dig_gif)
    ImageView digGif;

    @BindView(R.id.dig_once)
    FrameLayout digOnce;

    @BindView(R.id.myGold)
    TextView myGold;
    /**
     * Second binding made on the view returned by BaseFragment in onCreateView.
     */
    Unbinder createUnbinder;

    /**
     * Held only between load and show: showFullScreenVideoAd nulls it, so each loaded ad is shown
     * at most once.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Created in onCreate with this fragment as listener and reloaded through loadGdtAd on every
     * onResume.
     */
    RewardVideoAD gdtRewardVideoAd;

    /**
     * CSJ rewarded ad set in onRewardVideoAdLoad and nulled by showCsjRewardVideo right after
     * showing, so a fresh one must be loaded, as onResume does.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Keeps the share progress dialog in step with a share: shown on start, closed on result,
     * error or cancel.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(shareProgressDialog);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e(TAG, "onResult=========================");
            SocializeUtils.safeCloseDialog(shareProgressDialog);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(shareProgressDialog);
            Log.e(TAG, "onError=========================");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(shareProgressDialog);
            Log.e(TAG, "onCancel=========================");
        }
    };
    /**
     * Category and location of the last clicked server banner, set by onViewClicked before
     * handleAdBannerClick runs.
     */
    int adCateId = 0;
    /**
     * The open* helpers put this field, not a parameter, into the ad_location extra, so it must be
     * set before they are called.
     */
    int adLocation = 0;
    /**
     * Set after any share attempt; onResume uses it to grant a dig reward when the user comes back
     * from the share target.
     */
    boolean shareReturned = false;
    @SuppressLint("HandlerLeak")
    private Handler digHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 marks the end of the dig animation delay.
            if (msg.what == 1) {
                // With ads enabled the dig reward waits for an ad; otherwise coins are requested
                // at once.
                if (Const.isAdEnabled) {
                    startRewardFlow();

                } else {
                    requestDigCoin();
                }
            }
        }
    };
    /**
     * Share fields filled by requestShareDoc. shareType 1 shares shareImg as an image, 2 shares
     * shareUrl as a web link, and until the request succeeds they keep their defaults (0 and
     * null).
     */
    private int shareTaskId;
    private int shareType;
    private String shareImg;
    private String shareUrl;
    private String shareTitle;
    private String shareDescribe;
    /**
     * Boxed start time of the full-screen ad, preset in startRewardFlow and overwritten in
     * onAdShow; onAdClose subtracts it from the current time.
     */
    Long fullVideoStartTime;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the caller adds the returned view to the container.
        rootView = inflater.inflate(R.layout.fragment_dig_treasure, container, false);
        inflateUnbinder = ButterKnife.bind(this, rootView);
        bannerContainer = rootView.findViewById(R.id.banner_container);
        // Must follow ButterKnife.bind, otherwise the array would hold null views.
        adImages = new ImageView[]{ad1, ad2, ad3};
        // Starts the two banner requests as soon as the view exists; their callbacks guard on
        // cdkBanner because the view may be unbound by the time they answer.
        loadAdBanners();
        // When the build flag is off, the video entry is hidden and startRewardFlow skips ads
        // entirely.
        if (!BuildConfig.debugFlagBoxed) {
            rootView.findViewById(R.id.home_video).setVisibility(View.GONE);

        }
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the host activity's application object is App.
        app = (App) getActivity().getApplication();
        // Application context is used so the ad loader does not hold the activity.
        adNative = TTAdManagerHolder.get().createAdNative(getActivity().getApplicationContext());
        treasurePopup = new TreasureBoxPopupWindow(getActivity());
        sharePopup = new SharePopupWindow(getActivity());
        // Created here but loaded only in onResume via loadGdtAd; onADLoad then sets
        // rewardAdLoaded.
        gdtRewardVideoAd = new RewardVideoAD(getActivity(), Const.ylhRewardPosId, this);
        // Fetched early so the share fields are ready before the user taps share.
        requestShareDoc();
        // Reset so a recreated fragment starts with no loaded YLH ad and no pending reward.
        rewardAdLoaded = false;
        rewardVideoCached = false;
        rewardPending = false;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes the balance each time the fragment becomes the visible page.
        if (isVisibleToUser) {
            requestUserGoldCoin();
        }
    }

    /**
     * Start of banner rendering, set just before render() so the render callbacks can log how long
     * rendering took.
     */
    private long expressStartTime = 0;

    /**
     * Attaches render and download listeners to a loaded banner. A successful render swaps the
     * rendered view into bannerContainer; a failed render only logs.
     */
    private void setupBannerAd(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Elapsed time since render() started, logged for diagnostics only.
                long renderEndTime = System.currentTimeMillis();
                long costTime = renderEndTime - expressStartTime;
                Log.e("ExpressView", "render fail:" + (costTime));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                long renderEndTime = System.currentTimeMillis();
                long costTime = renderEndTime - expressStartTime;
                Log.e("ExpressView", "render suc:" + costTime);
                // The container can be null if the callback arrives before createView or after
                // teardown.
                if (bannerContainer != null) {
                    bannerContainer.removeAllViews();
                    bannerContainer.addView(view);
                }
            }
        });
        // Passing false skips the custom dislike dialog, so the SDK's default dislike handling
        // stays in place.
        setupDislike(ad, false);
        // 只有下载类广告才需要监听下载状态
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        // Only downloading is tracked for banner downloads; the other callbacks do nothing.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!downloading) {
                    downloading = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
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
     * With customDislike true, attaches a DislikeDialog built from the ad's filter words; choosing
     * a reason clears the banner container.
     */
    private void setupDislike(TTNativeExpressAd ad, boolean customDislike) {
        if (customDislike) {
            List<FilterWord> words = ad.getFilterWords();
            // No filter words means there is nothing to offer, so the ad keeps its default
            // behaviour.
            if (words == null || words.isEmpty()) {
                return;
            }
            DislikeDialog dislikeDialog = new DislikeDialog(context, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    if (bannerContainer != null) {
                        bannerContainer.removeAllViews();
                    }
                }
            });
            ad.setDislikeDialog(dislikeDialog);
        }
    }

    /**
     * Maps a platform code to a show method: "YLH" shows the YLH ad and "CSJ" the CSJ ad; any
     * other string shows nothing and leaves the controls as they are.
     */
    private void showAdByPlatform(String adPlatform) {
        if (adPlatform.equals("YLH")) {
            showGdtRewardAd();
        } else if (adPlatform.equals("CSJ")) {
            showCsjRewardVideo();
        }
    }

    /**
     * Claims the dig reward. A status 1 response schedules the treasure popup with the returned
     * coin count; any other status or a network error re-enables the dig button and scrolling.
     */
    private void requestDigCoin() {
        OkGo.<String>get("https://203.0.113.10/api/getGoldCoin")
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .execute(new StringCallback() {


                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        Log.e(TAG, "发送挖宝请求:" + result);
                        DigDebrisBean digDebrisBean = new Gson().fromJson(result, DigDebrisBean.class);
                        // Controls stay disabled on success; the popup's dismiss listener
                        // re-enables them later.
                        if (digDebrisBean.getStatus() == 1) {
                            showTreasureBox(digDebrisBean.getData().getGold_coin());
                        } else {
                            // The non-success path restores the controls directly, since no popup
                            // will be shown to do it.
                            digOnce.setEnabled(true);
                            ((MainActivity) getActivity()).setScrollEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Restores the controls so the user can retry after a failed request.
                        digOnce.setEnabled(true);
                        ((MainActivity) getActivity()).setScrollEnabled(true);
                        Toast.makeText(context, response.code() + "发送挖宝请求失败:" + response.body(), Toast.LENGTH_SHORT).show();
                        Log.e(TAG, response.code() + "发送挖宝请求失败:" + response.body());
                    }
                });
    }

    /**
     * Reward path used when no ad is shown: a pending sign-in takes precedence over a dig.
     */
    private void continueAfterAd() {
        if (signPending) {
            requestSignIn();
            signPending = false;
        } else {
            // The flag is set before the coin request; the next ad show path sets or clears it
            // again before it is read.
            rewardPending = true;
            continueDigAfterAd();
        }
    }

    /**
     * Plays the dig gif once at 65% scale and schedules the reward step independently of when the
     * gif actually finishes.
     */
    private void playDigAnimation(int id) {
        // Shrinks the gif view before loading so the animation appears at the reduced size from
        // its first frame.
        digGif.setScaleX(0.65f);
        digGif.setScaleY(0.65f);
        Glide.with(getContext()).load(id)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<Integer, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide continue its default handling, here
                        // displaying the resource or the error state in the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        return false;
                    }
                }).into(new GlideDrawableImageViewTarget(digGif, 1));
        // After 2500 ms digHandler receives message 1 and continues with the ad flow or the coin
        // request.
        digHandler.sendEmptyMessageDelayed(1, 2500);
    }

    /**
     * Fires two independent requests tagged with this fragment so onDestroyView can cancel them:
     * cate 3 for the CDK banner and ad_location 1 for the three ad images.
     */
    private void loadAdBanners() {
        OkGo.<String>get("https://203.0.113.10/api/getHelpText").tag(this)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("cate", 3)
                .execute(new StringCallback() {


                    @Override
                    public void onSuccess(Response<String> response) {
                        // The fragment's views may already be unbound when the response arrives.
                        if (cdkBanner == null) return;
                        String result = response.body();
                        Log.e(TAG, response.code() + "getCDKBanner:" + result);
                        CDKBannerGroup cdkBannerGroup = new Gson().fromJson(result, CDKBannerGroup.class);
                        // Only status 1 updates cdkText and the image; otherwise the banner keeps
                        // its previous content.
                        if (cdkBannerGroup.getData().getStatus() == 1) {
                            cdkText = cdkBannerGroup.getData().getTexts();
                            // The server returns a relative image path, which is appended to the
                            // CDN prefix.
                            Glide.with(context).load("http://cdn.example/" + cdkBannerGroup.getData().getImg()).into(cdkBanner);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });

        OkGo.<String>get("https://203.0.113.10/api/getAdText").tag(this)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("ad_location", 1)
                .execute(new StringCallback() {


                    @Override
                    public void onSuccess(Response<String> response) {
                        // Same unbinding guard as the CDK banner; cdkBanner and adImages are bound
                        // together.
                        if (cdkBanner == null) return;
                        String result = response.body();
                        Log.e(TAG, response.code() + "dlBanner:" + result);
                        Gson gson = new Gson();
                        adBannerGroup = gson.fromJson(result, ADBannerGroup.class);
                        if (adBannerGroup.getStatus() == 1) {

                            // Caps the loop at the three image views: 5 entries load ad_1 to ad_3,
                            // while 2 entries leave ad_3 untouched.
                            int count = Math.min(adBannerGroup.getData().size(), adImages.length);
                            for (int i = 0; i < count; i++) {
                                // Entries without an image are skipped, leaving that view as it
                                // was while the entry can still be clicked.
                                if (!TextUtils.isEmpty(adBannerGroup.getData().get(i).getImg())) {
                                    Glide.with(context).load("http://cdn.example/" + (adBannerGroup.getData().get(i).getImg())).into(adImages[i]);
                                }

                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Both the ad close paths and the invite-code success funnel into this coin request.
     */
    private void continueDigAfterAd() {
        requestDigCoin();
    }

    /**
     * Opens a QQ deep link built from cdkText; returns false when startActivity throws, such as
     * when no app handles the link.
     */
    public boolean openQqCustomerService() {
        Intent intent = new Intent();
        // cdkText is concatenated as is, so an empty cdkText still produces a link with nothing
        // after the final key.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + cdkText));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    /**
     * Opens the image viewer activity with the large image, link, category, title and the current
     * adLocation field.
     */
    public void openImageView(String bigImgPath, String links, int adCateId, String adTitle) {
        Intent intent = new Intent(getActivity(), ImgViewAcitvity.class);
        intent.putExtra("imgs", bigImgPath);
        intent.putExtra("links", links);
        intent.putExtra("cate", adCateId);
        intent.putExtra("title", adTitle);
        // Read from the field, so the value comes from the banner clicked last.
        intent.putExtra("ad_location", adLocation);
        startActivity(intent);
    }

    public void openWebView(String links, int adCateId, String adTitle) {
        Intent intent = new Intent(getActivity(), WebViewAcitvity.class);
        intent.putExtra("links", links);
        intent.putExtra("cate", adCateId);
        intent.putExtra("title", adTitle);
        intent.putExtra("ad_location", adLocation);
        startActivity(intent);
    }

    public void openWebView2(String links, int adCateId, String adTitle) {
        Intent intent = new Intent(getActivity(), WebView2Acitvity.class);
        intent.putExtra("links", links);
        intent.putExtra("cate", adCateId);
        intent.putExtra("title", adTitle);
        intent.putExtra("ad_location", adLocation);
        startActivity(intent);
    }

    /**
     * Loads the share content for share apply type 1 and stores it in the share fields consumed by
     * shareToPlatform.
     */
    private void requestShareDoc() {
        OkGo.<String>get("https://203.0.113.10/api/shareDoc")
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("apply", 1)
                .tag(this)
                .execute(new StringCallback() {


                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        // Parses only bodies whose text starts with the exact status-1 prefix; any
                        // other body, including one with different spacing or key order, leaves
                        // the share fields unchanged.
                        if (result.startsWith("{\"status\":1")) {
                            Log.e(TAG, " getShareDocument:" + result);
                            ShareDocBean documentBean = new Gson().fromJson(result, ShareDocBean.class);
                            if (documentBean.getStatus() == 1) {
                                shareType = documentBean.getData().getType();
                                shareTitle = documentBean.getData().getTitle();
                                shareDescribe = documentBean.getData().getDescribe();
                                shareImg = documentBean.getData().getImg();
                                shareUrl = documentBean.getData().getUrl();
                                shareTaskId = documentBean.getData().getId();
                                Log.e(TAG, "TASK_ID:" + shareTaskId);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "getShareDocument failed:" + response.body());
                    }
                });
    }

    /**
     * Claims the sign-in reward. Status 1 schedules the treasure popup with the returned coins;
     * otherwise the server message is toasted.
     */
    private void requestSignIn() {
        OkGo.<String>get("https://203.0.113.10/api/userSignIn")
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        Log.e(TAG, "getSign:" + result);
                        DigDebrisBean digDebrisBean = new Gson().fromJson(result, DigDebrisBean.class);
                        // The sign-in flow does not disable digOnce, and since digging stays false
                        // the popup's dismiss leaves digOnce as it is.
                        if (digDebrisBean.getStatus() == 1) {
                            showTreasureBox(digDebrisBean.getData().getGold_coin());
                        } else {
                            ToastUtil.showShortBottom(context, digDebrisBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Refreshes the coin balance label; called on visibility changes and on every onResume.
     */
    private void requestUserGoldCoin() {
        OkGo.<String>get("https://203.0.113.10/api/getUserGoldCoinNum")
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .execute(new StringCallback() {


                    @Override
                    public void onSuccess(Response<String> response) {
                        // The request is not tagged, so its response can arrive after the view is
                        // unbound, hence the null check.
                        if (myGold == null) return;
                        Log.e(TAG, "getUserGoldCoinNum:" + response.body());
                        // Uses the same raw status-1 prefix test as the share request before
                        // parsing.
                        if (response.body().startsWith("{\"status\":1")) {
                            GoldBean goldBean = new Gson().fromJson(response.body(), GoldBean.class);
                            // Concatenating with an empty string turns the coin count into text,
                            // so setText(CharSequence) is used rather than the resource-id
                            // overload.
                            myGold.setText("" + goldBean.getData().getGold_coin());
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "initNewUser请求失败:" + response.body());
                    }
                });
    }

    /**
     * Loads a CSJ rewarded ad for the given code id and orientation; once loaded, the ad is stored
     * in rewardVideoAd and its close listener decides whether the reward is granted.
     */
    private void loadRewardVideoAd(String adId, int orientation) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(1080, 1920)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(Const.userId + "")
                .setMediaExtra("media_extra")
                .setOrientation(orientation)
                .build();

        // A load error only logs, so rewardVideoAd stays null and a later show attempt toasts and
        // restores the controls.
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "load code:" + code);
                Log.e(TAG, "load error:" + message);
            }

            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "rewardVideoAd video cached");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "rewardVideoAd loaded");
                // Replaces any previously loaded CSJ ad; onResume triggers a new load each time.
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
                        // Runs whether or not the user watched to the end. rewardPending, set by
                        // onSkippedVideo, selects between refusing the reward, signing in or
                        // digging.
                        Log.e(TAG, "rewardVideoAd close");
                        adInteracted = false;
                        appInstalled = false;
                        // A skipped video refuses the reward and hands the controls back.
                        if (rewardPending) {
                            ToastUtil.showShortCenter(context, "未观看完整视频无法获得奖励");
                            digOnce.setEnabled(true);
                            ((MainActivity) getActivity()).setScrollEnabled(true);
                        } else if (signPending) {
                            requestSignIn();
                            signPending = false;
                        } else {
                            continueDigAfterAd();
                        }
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        // Counts only completed videos; play counts are persisted so
                        // startRewardFlow can reload them.
                        Log.e(TAG, "rewardVideoAd complete");
                        OtherUtil.reportAdPlay(2, 1, "CSJ");
                        Const.playCount++;

                        // curPlayCount parity picks the platform in showRewardVideoByTurn, so each
                        // completion flips primary and secondary.
                        Const.curPlayCount++;
                        // Saves the incremented counters through the fragment's preferences
                        // editor.
                        OtherUtil.savePlayCount(getPreferencesEditor());
                        // Fixed analytics event sent on every completed CSJ video.
                        GameReportHelper.onEventPurchase("gift", "flower",
                                "008", 1, "wechat", "¥", true, 1);
                        Log.e(TAG, "rewardVideoAd complete  Const.playCount:" + Const.playCount);

                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount,
                                               String rewardName, int errorCode, String errorMsg) {
                        Log.e(TAG, "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + errorCode + " name2:" + errorMsg);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "rewardVideoAd has onSkippedVideo");
                        // Marks the reward as forfeited; onAdClose reads this.
                        rewardPending = true;
                    }
                });
                // Tracks download and install progress of a download-type rewarded ad through the
                // downloading, adInteracted and appInstalled flags.
                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Idle resets the flag so the next active callback logs the download
                        // again.
                        downloading = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!downloading) {
                            downloading = true;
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
                        // adInteracted is set only when a download finishes, not when it starts.
                        if (!adInteracted) {
                            adInteracted = true;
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
     * Reloads the express banner: it clears the old view, requests one ad sized to the screen
     * width and renders it through setupBannerAd.
     */
    private void loadBannerAd(String adId) {
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
        }
        // The display width in pixels becomes the requested express width; a height of 0 is passed
        // alongside it.
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0)
                .setImageAcceptedSize(640, 320)
                .build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "onError message:" + msg);
                if (bannerContainer != null) {
                    bannerContainer.removeAllViews();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Nothing to show for an empty result; the container was already cleared at the
                // start of the load.
                if (ads == null || ads.size() == 0) {
                    return;
                }

                bannerExpressAd = ads.get(0);
                // The banner carousel rotates every 10 s (10 * 1000 ms).
                bannerExpressAd.setSlideIntervalTime(10 * 1000);
                setupBannerAd(bannerExpressAd);
                //调用render开始渲染广告
                expressStartTime = System.currentTimeMillis();
                // Rendering is asynchronous; the view reaches the container in onRenderSuccess.
                bannerExpressAd.render();

            }
        });
    }

    /**
     * Loads a full-screen video ad and shows it as soon as it is cached. A load error restores the
     * controls, and the reward depends on how long the ad stayed open.
     */
    private void loadFullScreenVideoAd(String adId, int orientation) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation)
                .build();

        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Without an ad nothing else would re-enable digOnce, so the controls are restored
                // here.
                digOnce.setEnabled(true);
                ((MainActivity) getActivity()).setScrollEnabled(true);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                fullScreenVideoAd = ad;
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // Resets the start to the real show time, replacing the preset from
                        // startRewardFlow.
                        fullVideoStartTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        // The full-screen close handler clears only adInteracted; appInstalled
                        // keeps its value.
                        adInteracted = false;
                        Log.e(TAG, "FullVideoAd close");
                        // 播放超过15秒才发放奖励
                        if ((int) (System.currentTimeMillis() - fullVideoStartTime) > 15000) {
                            // Reached only when more than 15000 ms passed since the show: closing
                            // after 16000 ms grants the reward, while exactly 15000 ms does not
                            // because the check is strict.
                            OtherUtil.reportAdPlay(1, 1, "CSJ");
                            if (signPending) {
                                requestSignIn();
                                signPending = false;
                            } else {
                                continueDigAfterAd();
                            }
                        } else {
                            // A short view refuses the reward and hands the controls back.
                            ToastUtil.showShortCenter(context, "未观看完整视频无法获得奖励");
                            digOnce.setEnabled(true);
                            ((MainActivity) getActivity()).setScrollEnabled(true);
                        }
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                // Caching triggers the show directly, so there is no separate user step between
                // load and display.
                showFullScreenVideoAd();
            }
        });
    }

    /**
     * Shows the loaded full-screen ad once and drops the reference; with no ad it only toasts,
     * leaving the controls as they are.
     */
    private void showFullScreenVideoAd() {
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd.showFullScreenVideoAd(getActivity());
            fullScreenVideoAd = null;
        } else {
            Toast.makeText(context, "请先加载广告", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Alternates platforms by play-count parity: curPlayCount 4 uses Const.primaryAdPlatform, 5
     * uses Const.secondaryAdPlatform.
     */
    private void showRewardVideoByTurn() {
        if (Const.curPlayCount % 2 == 0) {
            showAdByPlatform(Const.primaryAdPlatform);
        } else {
            showAdByPlatform(Const.secondaryAdPlatform);
        }
    }

    private void submitInviteCode(String code) {
        // Sends the invite code upper-cased, so "ab12" is submitted as "AB12".
        OkGo.<String>get("https://203.0.113.10/api/addInviteCode").tag(this)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("invite_code", code.toUpperCase())
                .execute(new StringCallback() {


                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, response.code() + "邀请记录:" + response.body());
                        BaseBean baseBean = new Gson().fromJson(response.body(), BaseBean.class);
                        // The server message is toasted for both success and failure.
                        Toast.makeText(context, baseBean.getMessage(), Toast.LENGTH_SHORT).show();
                        // An accepted code is rewarded with a coin request, going straight to
                        // requestDigCoin without an ad.
                        if (baseBean.getStatus() == 1) {
                            continueDigAfterAd();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Dialog for entering an invite code of at most 30 characters; an empty entry is ignored.
     */
    private void showInviteCodeDialog() {
        final EditText editText = new EditText(getContext());
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        AlertDialog.Builder inputDialog = new AlertDialog.Builder(getContext());
        inputDialog.setTitle("请输入邀请码").setView(editText).setNegativeButton("取消", null);
        inputDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String inviteCode = editText.getText().toString();
                // getText().toString() does not return null, so the emptiness test is what filters
                // input.
                if (inviteCode != null && !inviteCode.isEmpty()) {
                    submitInviteCode(inviteCode);
                }
            }
        }).show();
    }

    /**
     * Shares via the Umeng ShareAction using the loaded share document. Type 1 shares an image
     * with the logo as thumbnail, type 2 a web link with title, description and logo; any other
     * type shares nothing.
     */
    private void shareToPlatform(SHARE_MEDIA platform) {
        Log.e(TAG, "share type:" + shareType);
        if (shareType == 1) {
            UMImage image = new UMImage(getActivity(),
                    "http://cdn.example/" + shareImg);


            UMImage thumb = new UMImage(getActivity(), R.drawable.logo);
            image.setThumb(thumb);

            Log.e(TAG, "share type:1");
            new ShareAction(getActivity()).withMedia(image)
                    .setPlatform(platform)
                    .setCallback(shareListener).share();
        } else if (shareType == 2) {
            // Web share uses shareUrl, shareTitle and shareDescribe from requestShareDoc.
            Log.e(TAG, "share type:2");

            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(shareTitle);
            //标题
            web.setThumb(new UMImage(getActivity(), R.drawable.logo));
            web.setDescription(shareDescribe);
            //描述
            new ShareAction(getActivity()).withMedia(web).
                    setPlatform(platform)
                    .setCallback(shareListener).share();
        }
        // Set whatever the share type, so returning to the fragment counts as a completed share in
        // onResume.
        shareReturned = true;
    }

    /**
     * Locks the UI for a dig: disables page scrolling and the dig button, marks digging, then
     * starts the animation that later triggers the reward step.
     */
    private void startDig() {
        ((MainActivity) getActivity()).setScrollEnabled(false);
        digOnce.setEnabled(false);
        // Lets the treasure popup's dismiss listener know this popup ended a dig and must
        // re-enable digOnce.
        digging = true;
        playDigAnimation(R.drawable.dig);
    }

    /**
     * Prepares the share popup's ad and wires its three share icons; each icon checks that the
     * target app is installed before sharing.
     */
    private void setupSharePopup() {
        sharePopup.loadAd();
        sharePopup.qqIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PackageUtils.isQQInstalled(getContext())) {
                    shareToPlatform(SHARE_MEDIA.QQ);
                    // The popup's ad is released only after a share was started.
                    sharePopup.releaseAd();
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
                    sharePopup.releaseAd();
                } else {
                    showToast("您还没有安装微信，不能分享哦");
                }
            }
        });
        sharePopup.friendLinkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moments sharing goes through WeChat, so the WeChat install check applies here
                // too.
                if (PackageUtils.isWeixinInstalled(getContext())) {
                    shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                    sharePopup.releaseAd();
                } else {
                    showToast("您还没有安装微信，不能分享朋友圈哦");
                }
            }
        });

    }

    /**
     * After a 500 ms delay, fills the treasure popup with the awarded coins and installs its
     * listeners; dismissing it restores alpha, scrolling and, during a dig, the dig button.
     */
    private void showTreasureBox(final int goldCoin) {
        // The delay runs on the root view's message queue, so rootView must be set, as it is in
        // createView.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The awarded amount is shown in parentheses inside the popup text.
                treasurePopup.goldText.setText("（获得金币：" + goldCoin + "）");
                treasurePopup.loadAd();
                treasurePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Restores full activity opacity on dismiss.
                        treasurePopup.setActivityAlpha(getActivity(), 1.0f);
                        // Sign-in popups leave digOnce alone because the sign flow never disabled
                        // it.
                        if (digging) {
                            digOnce.setEnabled(true);
                        }
                        digging = false;
                        ((MainActivity) getActivity()).setScrollEnabled(true);
                    }
                });

                // The close icon releases the popup's ad; dismissal itself is handled by the
                // popup.
                treasurePopup.closeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        treasurePopup.releaseAd();
                    }
                });
                // Tapping the box text dismisses the popup, which triggers the dismiss listener
                // above.
                treasurePopup.digBoxText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        treasurePopup.dismiss();
                    }
                });
            }
        }, 500);

    }

    /**
     * Shows the loaded CSJ rewarded ad when online; with no network or no ad it toasts and
     * restores the controls so the user can retry.
     */
    private void showCsjRewardVideo() {
        if (CheckNetwork.isNetworkConnected(getContext())) {
            if (rewardVideoAd != null) {
                // Cleared before showing so only onSkippedVideo can mark the reward as forfeited.
                rewardPending = false;
                rewardVideoAd.showRewardVideoAd(getActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                // Dropping the reference prevents showing the same ad twice; onResume loads the
                // next one.
                rewardVideoAd = null;
            } else {
                Toast.makeText(getContext(), "请先加载广告", Toast.LENGTH_SHORT).show();
                digOnce.setEnabled(true);
                ((MainActivity) getActivity()).setScrollEnabled(true);
            }
        } else {
            Toast.makeText(getContext(), "当前没有网络", Toast.LENGTH_SHORT).show();
            digOnce.setEnabled(true);
            ((MainActivity) getActivity()).setScrollEnabled(true);
        }
    }

    @OnClick(R.id.dig_once)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dig_once:
                // Starts the dig sequence; the button stays disabled until the reward flow or
                // popup re-enables it.
                startDig();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields again on the view BaseFragment returns, keeping that binding in
        // createUnbinder.
        createUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e(TAG, "======onViewCreated");
    }

    /**
     * Destroys the banner ad when the fragment itself is destroyed, after the view teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerExpressAd != null) {
            bannerExpressAd.destroy();
        }
    }

    @Override
    public void onDestroyView() {
        if (digHandler != null) {
            // Removes the pending dig message so startRewardFlow cannot run on a torn-down view.
            digHandler.removeMessages(1);
        }
        super.onDestroyView();
        // Cancels only requests tagged with this fragment: the banner, share document and
        // invite-code requests. The coin, sign-in and balance requests are untagged.
        OkGo.getInstance().cancelTag(this);
        inflateUnbinder.unbind();
    }

    /**
     * Requests a new YLH rewarded ad; onADLoad sets rewardAdLoaded when it arrives.
     */
    public void loadGdtAd() {
        gdtRewardVideoAd.loadAD();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so share callbacks from the target app can
        // complete.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "=========================");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause");
    }

    /**
     * Reloads every ad source and refreshes the balance each time the fragment resumes, then
     * settles a pending share reward.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "======onResume");
        loadBannerAd("YOUR_BANNER_CODE_ID");
        // Loads a vertical CSJ rewarded ad so the next dig has an ad ready.
        loadRewardVideoAd(Const.csjRewardCodeId, TTAdConstant.VERTICAL);
        loadGdtAd();
        // The KS helper loads its own ad; showKsRewardVideo shows it later.
        KSRewardVideoUtils.getInstance().loadAd(context);
        requestUserGoldCoin();

        if (shareReturned) {
            // Decrements before checking: a limit of 2 becomes 1 and grants a dig. A limit of 1
            // becomes 0 and grants nothing, and shareReturned then stays true, so the next resume
            // decrements again.
            Const.rewardLimit--;
            if (Const.rewardLimit > 0) {
                continueDigAfterAd();
                shareReturned = false;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "onStop");
    }

    /**
     * Records that a YLH ad is ready; showGdtRewardAd checks this flag before anything else.
     */
    @Override
    public void onADLoad() {
        rewardAdLoaded = true;
        Log.e(TAG, "load ad success ! " + "expireTime = " + new Date(
                gdtRewardVideoAd.getExpireTimestamp()));
    }

    @Override
    public void onVideoCached() {
        rewardVideoCached = true;
        Log.e(TAG, "onVideoCached");
    }

    @Override
    public void onADShow() {
        Log.e(TAG, "onADShow");

    }

    @Override
    public void onADExpose() {
        Log.e(TAG, "onADExpose");

    }

    /**
     * Completing the reward condition clears the forfeit flag that showGdtRewardAd set before
     * showing.
     */
    @Override
    public void onReward() {
        rewardPending = false;
        Log.e(TAG, "onReward");

    }

    @Override
    public void onADClick() {
        Log.e(TAG, "onADClick");
        if (!adInteracted) {
            adInteracted = true;
        }
    }

    @Override
    public void onVideoComplete() {
        Log.e(TAG, "onVideoComplete");

    }

    /**
     * YLH close: a still-set rewardPending refuses the reward, otherwise a pending sign-in or a
     * dig is rewarded. Play reporting and the curPlayCount increment happen in every case.
     */
    @Override
    public void onADClose() {
        Log.e(TAG, "onADClose");
        adInteracted = false;
        appInstalled = false;
        if (rewardPending) {
            ToastUtil.showShortCenter(context, "未观看完整视频无法获得奖励");
            digOnce.setEnabled(true);
            ((MainActivity) getActivity()).setScrollEnabled(true);
        } else if (signPending) {
            requestSignIn();
            signPending = false;
        } else {
            // Set before the coin request; the next showGdtRewardAd sets it to true again anyway.
            rewardPending = true;
            continueDigAfterAd();
        }
        OtherUtil.reportAdPlay(2, 1, "YLH");
        // Counted on close here, unlike CSJ, which counts on video completion.
        Const.curPlayCount++;

    }

    /**
     * Only logs the error; rewardAdLoaded keeps whatever value it had.
     */
    @Override
    public void onError(AdError adError) {
        Log.e(TAG, String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg()));

    }

    /**
     * Shows the YLH ad after three checks: loaded, not shown yet, and not within 1 s of expiry.
     * Each failing check toasts and restores the controls.
     */
    private void showGdtRewardAd() {
        if (rewardAdLoaded) {//广告展示检查1：广告成功加载
            if (!gdtRewardVideoAd.hasShown()) {//广告展示检查2：当前广告数据还没有展示过
                // With an expiry timestamp of 60000, the ad is shown only while elapsedRealtime is
                // below 59000.
                long delta = 1000;//给广告过期时间加个buffer，单位ms
                //广告展示检查3：展示广告前判断广告数据未过期
                if (SystemClock.elapsedRealtime() < (gdtRewardVideoAd.getExpireTimestamp() - delta)) {
                    // Assumes no reward until onReward clears the flag; onADClose reads it.
                    rewardPending = true;
                    gdtRewardVideoAd.showAD();
                } else {
                    Toast.makeText(context, "激励视频广告已过期，请再次请求广告后进行广告展示！",
                            Toast.LENGTH_LONG).show();
                    digOnce.setEnabled(true);
                    ((MainActivity) getActivity()).setScrollEnabled(true);
                }
            } else {
                Toast.makeText(context, "此条广告已经展示过，请再次请求广告后进行广告展示！",
                        Toast.LENGTH_LONG).show();
                digOnce.setEnabled(true);
                ((MainActivity) getActivity()).setScrollEnabled(true);
            }
        } else {
            Toast.makeText(context, "成功加载广告后再进行广告展示！",
                    Toast.LENGTH_LONG).show();
            digOnce.setEnabled(true);
            ((MainActivity) getActivity()).setScrollEnabled(true);
        }
    }


    /**
     * Shows the KS rewarded ad. The close callback grants the reward only if onReward fired and
     * resets that flag for the next show; a video error restores the controls.
     */
    private void showKsRewardVideo() {
        KSRewardVideoUtils.getInstance().showRewardVideo(getActivity(), new AdVideoListener() {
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
            public void onReward() {
                ksRewarded = true;
            }

            @Override
            public void onClose() {
                Log.e(TAG, "onClose");
                // No onReward before close means the video was not watched long enough.
                if (!ksRewarded) {
                    ToastUtil.showShortCenter(context, "未观看完整视频无法获得奖励");
                    digOnce.setEnabled(true);
                    ((MainActivity) getActivity()).setScrollEnabled(true);
                } else if (signPending) {
                    requestSignIn();
                    signPending = false;
                } else {
                    rewardPending = true;
                    continueDigAfterAd();
                }
                // Reset after every close so the next KS ad starts unrewarded.
                ksRewarded = false;
                OtherUtil.reportAdPlay(2, 1, "KS");
                // KS plays are counted on close, whether rewarded or not.
                Const.curPlayCount++;
            }

            @Override
            public void onVideoError() {
                digOnce.setEnabled(true);
                ((MainActivity) getActivity()).setScrollEnabled(true);
            }
        });
    }

    /**
     * Picks how the reward is earned. With the build flag set, Const.adType selects the ad type (1
     * full-screen, 2 CSJ, 3 YLH, 4 KS, 5 daily limit reached); without it the reward is given
     * directly.
     */
    private void startRewardFlow() {
        // Reloads the persisted counters so the logged and parity-based values reflect earlier
        // sessions.
        OtherUtil.loadPlayCount(getAppPreferences());
        if (BuildConfig.debugFlagBoxed) {
            Log.e("Const.playCount", "" + Const.playCount);
            Log.e("Const.cur_playCount", "" + Const.curPlayCount);
            // 按当前广告类型选择展示方式
            int adType = Const.adType;
            if (adType == 1) {
                // Preset so the close check has a start time even before onAdShow overwrites it.
                fullVideoStartTime = System.currentTimeMillis();
                loadFullScreenVideoAd("YOUR_FULLSCREEN_CODE_ID", TTAdConstant.VERTICAL);
            } else if (adType == 2) {
                showCsjRewardVideo();
            } else if (adType == 3) {
                showGdtRewardAd();
            } else if (adType == 4) {
                showKsRewardVideo();
            } else if (adType == 5) {
                // Type 5 shows the daily-limit tip and hands the controls back without any reward.
                OtherUtil.showTipDialog(context,
                        getActivity(), "今日奖励已全部发放完毕，请明日再来");
                digOnce.setEnabled(true);
                ((MainActivity) getActivity()).setScrollEnabled(true);
            }
        } else {

            // Without the build flag, no ad is shown and the sign-in or dig reward is claimed
            // immediately.
            continueAfterAd();
        }
    }

    /**
     * Routes the feature buttons and the three server banners; each banner case checks the list
     * has enough entries before reading it.
     */
    @OnClick({R.id.home_ans, R.id.home_lucky, R.id.home_code, R.id.home_share, R.id.ad_1
            , R.id.ad_2, R.id.ad_3, R.id.cdk_banner, R.id.home_sign, R.id.home_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_ans:
                // Switches MainActivity to its first tab through its static instance.
                MainActivity.instance.setCurrentTab(0);
                break;
            case R.id.home_lucky:
                startActivity(new Intent(getActivity(), LuckyDrawActivity.class));
                break;
            case R.id.home_code:
                // An inviter id of 0 means no invite code has been entered yet.
                if (Const.userData.getInvite_user_id() == 0) {
                    showInviteCodeDialog();
                } else {
                    ToastUtil.showShortBottom(context, "您已填写邀请码");
                }
                break;
            case R.id.home_share:
                setupSharePopup();
                break;
            case R.id.home_video:
                // Runs the ad flow without signPending, so a rewarded close leads to a dig coin
                // request.
                startRewardFlow();
                break;
            case R.id.home_sign:

                // With ads enabled, sign-in needs an ad: signPending redirects the ad's reward
                // from digging to signing in.
                if (Const.isAdEnabled) {
                    signPending = true;
                    startRewardFlow();
                } else {
                    requestSignIn();
                }

                break;
            case R.id.cdk_banner:
                // The return value is ignored, so a missing handler has no visible effect.
                openQqCustomerService();
                break;
            case R.id.ad_1:
                // ad_1 needs at least one entry; ad_2 and ad_3 below need two and three.
                if (adBannerGroup == null || adBannerGroup.getData() == null || adBannerGroup.getData().size() < 1) {
                    break;
                }
                // Stored in fields because handleAdBannerClick and the open* helpers read them
                // from there.
                adCateId = adBannerGroup.getData().get(0).getCate_id();
                adLocation = adBannerGroup.getData().get(0).getAd_location();
                handleAdBannerClick(0);
                break;
            case R.id.ad_2:
                if (adBannerGroup == null || adBannerGroup.getData() == null || adBannerGroup.getData().size() < 2) {
                    break;
                }
                adCateId = adBannerGroup.getData().get(1).getCate_id();
                adLocation = adBannerGroup.getData().get(1).getAd_location();
                handleAdBannerClick(1);
                break;
            case R.id.ad_3:
                if (adBannerGroup == null || adBannerGroup.getData() == null || adBannerGroup.getData().size() < 3) {
                    break;
                }
                adCateId = adBannerGroup.getData().get(2).getCate_id();
                adLocation = adBannerGroup.getData().get(2).getAd_location();
                handleAdBannerClick(2);
                break;
        }
    }

    /**
     * Reports the click, then opens the entry according to its ad_type: 1 image viewer, 2 or 3
     * WebViewAcitvity, 4 OtherUtil.openAdLink, 5 WebView2Acitvity. Other types are only reported.
     */
    public void handleAdBannerClick(int i) {
        OtherUtil.reportAdClick(adCateId, 1, adLocation);
        String adTitle = adBannerGroup.getData().get(i).getTitle();
        // Type 1 opens the large image img2 together with the entry's links.
        if (adBannerGroup.getData().get(i).getAd_type() == 1) {
            openImageView(adBannerGroup.getData().get(i).getImg2(),
                    adBannerGroup.getData().get(i).getLinks(), adCateId, adTitle);
        } else if (adBannerGroup.getData().get(i).getAd_type() == 2) {
            openWebView(adBannerGroup.getData().get(i).getLinks(), adCateId, adTitle);
        } else if (adBannerGroup.getData().get(i).getAd_type() == 3) {
            // Types 2 and 3 take the same path into WebViewAcitvity.
            openWebView(adBannerGroup.getData().get(i).getLinks(), adCateId, adTitle);
        } else if (adBannerGroup.getData().get(i).getAd_type() == 4) {
            // Passes adCateId and adLocation explicitly instead of reading them through an
            // activity extra.
            OtherUtil.openAdLink(getActivity(),
                    adBannerGroup.getData().get(i).getLinks(), adCateId, adLocation);
        } else if (adBannerGroup.getData().get(i).getAd_type() == 5) {
            openWebView2(adBannerGroup.getData().get(i).getLinks(), adCateId, adTitle);
        }
    }
}
