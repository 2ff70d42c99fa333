/*
 * Shows a horizontal menu of award categories fetched from a server and, below it, a vertical card
 * list of the items in the selected category. Tapping exchange on a card opens a confirm popup,
 * and confirming runs showAd. When BuildConfig.debugFlagBoxed is set, showAd chooses an ad by
 * Const.adType: a TTRewardVideoAd, a RewardVideoAD, the KS reward video or a full-screen video.
 * Otherwise it requests coins at once. Each ad's close callback uses the shared skipped or
 * ksRewarded flag, or the watch time, to decide whether to call fetchGoldCoin, whose success fills
 * the treasure popup with the coin amount. Both reward ads are preloaded in onResume and must be
 * loaded before a show can succeed.
 */
package com.tc.fuli.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.tc.fuli.BuildConfig;
import com.tc.fuli.R;
import com.tc.fuli.adpters.SkinCardAdapter;
import com.tc.fuli.adpters.SkinMenuAdapter;
import com.tc.fuli.base.Base2Fragment;
import com.tc.fuli.constants.Const;
import com.tc.fuli.models.DigDebrisBean;
import com.tc.fuli.models.ShowSkinBean;
import com.tc.fuli.models.SkinMenuBean;
import com.tc.fuli.utils.CheckNetwork;
import com.tc.fuli.utils.OtherUtil;
import com.tc.fuli.utils.SkinChangePopupWindow;
import com.tc.fuli.utils2.ToastUtil;
import com.tc.fuli.view.TreasureBoxPopupWindow;
import com.tc.lock.config.AdVideoListener;
import com.tc.lock.config.KSRewardVideoUtils;
import com.tc.lock.config.TTAdManagerHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements RewardVideoADListener because gdtRewardAd is created with this fragment as its
 * listener, so the onAD* and onReward callbacks below belong to that ad.
 */
public class ShowSkinFragment extends Base2Fragment implements RewardVideoADListener {

    private static final String TAG = "ShowSkinFragment";
    SkinMenuAdapter menuAdapter;
    SkinCardAdapter cardAdapter;
    ShowSkinBean skinData;
    View rootView;
    private final List<Fragment> fragments = new ArrayList<>();
    Unbinder unbinder;
    List<SkinMenuBean.DataBean> menuItems;
    SkinChangePopupWindow skinPopup;
    @BindView(R.id.banner_container)
    FrameLayout bannerContainer;
    @BindView(R.id.skinMenuRecycle)
    RecyclerView skinMenuRecycle;
    @BindView(R.id.cardRecycler)
    RecyclerView cardRecycler;

    private final ArrayList<String> stringListK = new ArrayList<>();
    private final ArrayList<String> stringListL = new ArrayList<>();
    List<SkinMenuBean.DataBean> menuData;


    private TTNativeExpressAd expressAd;
    private TreasureBoxPopupWindow treasurePopup;
    /**
     * Set by the download listener so the active-download message is logged only once until onIdle
     * clears it.
     */
    private boolean downloading = false;
    private TTAdNative adNative;
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Shared by two flows with opposite defaults. showCsjRewardVideo clears it and onSkippedVideo
     * sets it. showGdtRewardVideo sets it and onReward clears it. Each close callback pays out
     * only when it is false.
     */
    private boolean skipped = false;
    /**
     * Set by the KS onReward callback and cleared when onClose consumes it, so every KS play must
     * earn its own reward.
     */
    private boolean ksRewarded = false;
    /**
     * Gates showGdtRewardVideo; set once onADLoad reports a loaded ad.
     */
    private boolean gdtAdLoaded = false;
    private boolean videoCached = false;

    /**
     * Start of the full-screen ad's display, set in showAd and again in onAdShow; the close and
     * skip handlers subtract it from the current time.
     */
    Long startTime;

    private void playAdByPlatform(String platform) {
        if (platform.equals("YLH")) {
            showGdtRewardVideo();
        } else if (platform.equals("CSJ")) {
            showCsjRewardVideo();
        }


    }


    private void playAdByParity() {

        if (Const.curPlayCount % 2 == 0) {
            playAdByPlatform(Const.primaryAdPlatform);
        } else {
            playAdByPlatform(Const.secondaryAdPlatform);
        }

    }

    /**
     * Loads a full-screen video and shows it as soon as it is cached. The reward does not come
     * from the SDK but from watch time, which must exceed 15000 ms between onAdShow and onAdClose.
     */
    private void loadFullScreenVideo(String id, int orientation) {

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)  //这个参数设置即可，不影响手动适配
                .setExpressViewAcceptedSize(500, 500)
                .setOrientation(orientation)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();

        //请求广告
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {

                Log.e(TAG, "FullVideoAd onError  code:" + code+":::message:"+message);

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {

                fullScreenAd = ttFullScreenVideoAd;

                // The listener is attached before showFullScreenAd can run, since showing happens
                // only from onFullScreenVideoCached.
                fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        startTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        Log.e(TAG, "FullVideoAd close  :");

                        // Elapsed milliseconds. For example, a close 12000 ms after showing gives
                        // a no-reward toast, while 20000 ms calls fetchGoldCoin.
                        int result = (int) (System.currentTimeMillis() - startTime);
                        if (result > 15000) {
                            fetchGoldCoin();
                        } else {
                            ToastUtil.showShortCenter(activity, "未观看完整视频无法获得奖励");
                        }


                    }

                    @Override
                    public void onVideoComplete() {
                        Log.e(TAG, "全屏广告完成");
                    }

                    @Override
                    public void onSkippedVideo() {

                        // A skip after more than 15 s only reports the play; payout is still
                        // decided later in onAdClose.
                        int result = (int) (System.currentTimeMillis() - startTime);
                        if (result > 15000) {
                            OtherUtil.reportAdPlay(1, 1, "CSJ");
                        }

                        Log.e(TAG, "跳过全屏广告");

                    }
                });

            }

            @Override
            public void onFullScreenVideoCached() {
                // Caching triggers the show, so one call to loadFullScreenVideo both loads and
                // plays the ad.
                showFullScreenAd();
            }


        });
    }

    /**
     * Clears the field after showing so the same ad object cannot be shown twice; a later show
     * needs a new load.
     */
    private void showFullScreenAd() {
        if (fullScreenAd != null) {
            //在获取到广告后展示
            fullScreenAd.showFullScreenVideoAd(getActivity());
            fullScreenAd = null;


        } else {
            Toast.makeText(activity, "正在加载广告...", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // createView comes from Base2Fragment; ButterKnife.bind must follow it so the @BindView
        // fields point into this rootView.
        rootView = createView(inflater, R.layout.fragment_skin, container, false);
        unbinder = ButterKnife.bind(this, rootView);



        // adNative and gdtRewardAd are created here because onResume, which runs after
        // onCreateView, loads ads through both.
        adNative = TTAdManagerHolder.get().createAdNative(activity.getApplicationContext());


        gdtRewardAd = new RewardVideoAD(getActivity(), Const.ylhRewardPosId, this);
        // Records the moment the view was created under "oldTime" in the "myTime" preferences;
        // commit writes it synchronously.
        SharedPreferences preferences = getActivity().getSharedPreferences("myTime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("oldTime", System.currentTimeMillis());
        editor.commit();

        skinPopup = new SkinChangePopupWindow(getActivity());
        treasurePopup = new TreasureBoxPopupWindow(getActivity());

        // Starts the request chain: the menu response sets the first menu id, and
        // setupMenuRecycler then loads that category's list.
        loadAwardMenu();

        return rootView;
    }


    /**
     * 获取菜单列表
     */
    private void loadAwardMenu() {
        // Tagged with this fragment so cancelTag in onDestroyView stops it when the view goes
        // away.
        OkGo.<String>get("https://203.0.113.1/api/awardMenu")
                .tag(this)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // After onDestroyView the unbinder has nulled the views, so a late
                        // response is dropped.
                        if (skinMenuRecycle == null) return;
                        Log.e(TAG, "initTabNetWork:" + response.body());
                        // Parses only when the raw body starts with exactly that text; any other
                        // body, such as a status of 0, leaves the menu empty.
                        if (response.body().startsWith("{\"status\":" + "1")) {
                            String json = response.body();
                            Gson gson = new Gson();
                            SkinMenuBean menuBean = gson.fromJson(json, SkinMenuBean.class);
                            menuItems = new ArrayList<>();
                            menuData = new ArrayList<>();
                            menuData = menuBean.getData();

                            //初始状态
                            Const.currentMenuId = menuData.get(0).getId();

                            Log.e(TAG, "getMenuInfo currentMenuId:" + Const.currentMenuId);
                            setupMenuRecycler();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "initRewardPool请求失败:" + response.body());
                    }
                });
    }

    private void setupMenuRecycler() {
        // Stores "2" under key "FIRST" and reports an event each time the menu is built.
        SPUtils.getInstance().put("FIRST", "2");
        OtherUtil.reportEvent(activity, "40001");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        skinMenuRecycle.setLayoutManager(manager);
        menuAdapter = new SkinMenuAdapter(activity, menuData);
        skinMenuRecycle.setAdapter(menuAdapter);
        //初始状态
        menuAdapter.selectedFlags.set(0, true);
        Const.currentMenuId = menuData.get(0).getId();

        menuAdapter.setListener(new SkinMenuAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

                Log.e(TAG, "position:" + position);
                Const.currentMenuId = menuData.get(position).getId();
                Log.e(TAG, "Const.currentMenuId:" + Const.currentMenuId);
                loadAwardList();
                int itemCount = menuData.size();
                //在移动中间的时候需要
                if (itemCount > 2) {
                    if (position > 1 && position < itemCount - 2) {
                        //进行移动中间
                        scrollMenuToCenter(view);
                    } else if (position >= 0 && position < 2) {//开头两个的情况
                        skinMenuRecycle.smoothScrollToPosition(0);
                    } else {                                  //结尾两个的情况
                        skinMenuRecycle.smoothScrollToPosition(itemCount - 1);
                    }
                }
            }
        });

        // Loads the list for the first category right after the menu appears.
        loadAwardList();
    }

    /**
     * Scrolls the menu so the tapped tab's center meets the screen's horizontal center. The screen
     * width stands in for the menu's width, so this assumes the menu spans the screen.
     */
    private void scrollMenuToCenter(View childView) {
        //子view中心点
        int[] location = new int[2];
        childView.getLocationOnScreen(location);
        int childCenter = location[0] + childView.getWidth() / 2;

        //屏幕中心点
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int rvCenter = outMetrics.widthPixels / 2;

        //计算偏移量
        int pixel = childCenter - rvCenter;
        skinMenuRecycle.smoothScrollBy(pixel, 0);
    }

    /**
     * 获取物品列表
     */
    private void loadAwardList() {

        // The category goes in "type" while "menu_id" is fixed at 2. With
        // FIRST_CACHE_THEN_REQUEST, OkGo first delivers any cached body to onCacheSuccess, which
        // ignores it, and then the network body to onSuccess.
        OkGo.<String>get("https://203.0.113.1/api/awardList")
                .tag(this)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("menu_id", 2)
                .params("type", Const.currentMenuId)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (cardRecycler == null) return;
                        String json = response.body();
                        Log.e(TAG, "获取物品列表:" + json);
                        // A status-0 prefix means no items, so the card list is rebuilt with a
                        // null list to clear the old category's cards.
                        if (json.startsWith("{\"status\":0")) {
                            showToast("暂无信息");  //皮肤列表为空
                            setupCardRecycler(null);
                        } else {
                            Gson gson = new Gson();
                            skinData = gson.fromJson(json, ShowSkinBean.class);
                            // On any other status, or on null data, the previous cards stay on
                            // screen.
                            if (skinData.getStatus() == 1) {
                                List<ShowSkinBean.DataBean> skinList = skinData.getData();
                                if (skinList != null)
                                    setupCardRecycler(skinList);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + " 获取物品列表失败:" + response.body());
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {

                    }

                    @Override
                    public void onFinish() {
                    }
                });

    }

    /**
     * Builds a new layout manager and adapter on every call, replacing whatever the previous
     * category showed.
     */
    private void setupCardRecycler(List<ShowSkinBean.DataBean> skinList) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        cardRecycler.setLayoutManager(manager);
        cardAdapter = new SkinCardAdapter(skinList);
        cardRecycler.setAdapter(cardAdapter);
        // The exchange arguments are ignored, so every card opens the same confirm popup.
        cardAdapter.setListener(new SkinCardAdapter.ComplexListerner() {
            @Override
            public void onExchange(int goldCoinNum, int goldcoin, int skinId, String imgUrl, String skinName) {

                showSkinPopup();
            }
        });
    }

    /**
     * Sets the confirm listener again on each show; confirming starts the ad flow first and then
     * dismisses the popup.
     */
    private void showSkinPopup() {

        skinPopup.showPopup();
        skinPopup.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAd();
                skinPopup.dismissPopup();
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the tagged menu and list requests only; the untagged coin request still
        // completes.
        OkGo.getInstance().cancelTag(this);
        // Nulls the bound views, which the onSuccess null checks rely on.
        unbinder.unbind();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    /**
     * Error callback of gdtRewardAd. The network toast appears only when the message equals that
     * exact text; all errors are logged.
     */
    @Override
    public void onError(AdError adError) {
        String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg());
        if (adError.getErrorMsg().equals("网络不可用")) {
            showToast("无网络可用，请检查网络是否连接");
        }
        Log.e(TAG, msg);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Loads a fresh reward ad from each source on every resume, because showing one clears or uses
     * up the previous ad.
     */
    @Override
    public void onResume() {
        super.onResume();

        loadRewardVideo(Const.csjRewardCodeId, 1);
        loadGdtAd();
    }

    /**
     * Holds a loaded reward ad until showCsjRewardVideo shows it and sets it back to null.
     */
    private TTRewardVideoAd csjRewardAd;
    RewardVideoAD gdtRewardAd;

    /**
     * Sends Const.userId as the user id with the request.
     */
    private void loadRewardVideo(String id, int orientation) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(1080, 1920)
                .setImageAcceptedSize(1080, 1920)
                .setUserID("" + Const.userId)//用户id,必传参数
                .setMediaExtra("media_extra") //附加参数，可选
                .setOrientation(orientation) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        //请求广告
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "load code:" + code);
                Log.e(TAG, "load error:" + message);
            }

            //视频广告加载后，视频资源缓存到本地的回调
            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "rewardVideoAd video cached");
            }

            //视频广告素材加载到，如title,视频url等，不包含video资源
            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                Log.e(TAG, "rewardVideoAd loaded");
                csjRewardAd = ad;
                csjRewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.e(TAG, "rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.e(TAG, "rewardVideoAd bar click");
                    }

                    // Reports the play on every close. The coins are paid unless onSkippedVideo
                    // fired after showCsjRewardVideo reset the flag.
                    @Override
                    public void onAdClose() {
                        Log.e(TAG, "rewardVideoAd close curAction:");
                        OtherUtil.reportAdPlay(2, 1, "CSJ");

                        if (!skipped) {
                            fetchGoldCoin();
                        } else {
                            ToastUtil.showShortCenter(activity, "未观看完整视频无法获得奖励");
                        }
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        Log.e(TAG, "rewardVideoAd complete");
                        Const.playCount++;
                        Const.curPlayCount++;
                        OtherUtil.savePlayCount(getPreferencesEditor());
                        Log.e(TAG, "rewardVideoAd complete  Const.playCount:" + Const.playCount);

                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "rewardVideoAd error");
                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        Log.e(TAG, "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + errorCode + " name2:" + errorMsg);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "rewardVideoAd has onSkippedVideo");
                        skipped = true;
                    }
                });
                // Used when the ad promotes an app download; the callbacks only log and track the
                // downloading flag.
                csjRewardAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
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

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.e(TAG, "安装完成，点击下载区域打开");
                    }
                });
            }

        });
    }

    /**
     * The RewardVideoADListener callbacks below report the result; showGdtRewardVideo does nothing
     * until onADLoad fires.
     */
    public void loadGdtAd() {
        //加载广点通广告
        gdtRewardAd.loadAD();
    }

    @Override
    public void onADClick() {
        Log.e(TAG, "onADClick");
    }

    /**
     * Because showGdtRewardVideo sets skipped before showing, a close without an onReward callback
     * gives the no-reward toast. The play is reported and counted either way.
     */
    @Override
    public void onADClose() {
        if (!skipped) {
            fetchGoldCoin();
        } else {
            ToastUtil.showShortCenter(activity, "未观看完整视频无法获得奖励");
        }
        OtherUtil.reportAdPlay(2, 1, "YLH");
        Const.curPlayCount++;
    }

    @Override
    public void onADExpose() {
        Log.e(TAG, "onADExpose");
    }

    /**
     * Makes the ad eligible for showGdtRewardVideo; the expiry check there still applies.
     */
    @Override
    public void onADLoad() {

        gdtAdLoaded = true;
        Log.e(TAG, "load ad success ! expireTime = " + new Date(gdtRewardAd.getExpireTimestamp()));
    }

    @Override
    public void onADShow() {
        Log.e(TAG, "onADShow");
    }

    @Override
    public void onReward() {
        skipped = false;
        Log.e(TAG, "onReward");
    }

    @Override
    public void onVideoCached() {
        videoCached = true;
        Log.e(TAG, "onVideoCached");
    }

    @Override
    public void onVideoComplete() {
        Log.e(TAG, "onVideoComplete");
    }

    /**
     * Asks the server to grant coins. Only status 1 leads to the popup; any other status is
     * ignored silently. The request has no tag, so it outlives the view.
     */
    private void fetchGoldCoin() {
        OkGo.<String>get("https://203.0.113.1/api/getGoldCoin")
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String dataStr = response.body();
                        Log.e(TAG, "发送挖宝请求:" + dataStr);
                        DigDebrisBean bean = new Gson().fromJson(dataStr, DigDebrisBean.class);
                        if (bean.getStatus() == 1) {

                            showGoldCoinDialog(bean.getData().getGold_coin());

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "发送挖宝请求失败:" + response.body());
                    }
                });
    }

    /**
     * Fills the popup created in onCreateView and sets its listeners again on each call. Closing
     * releases the popup's ad, and dismissing restores the activity's alpha to 1.
     */
    private void showGoldCoinDialog(int gold_coin) {

        treasurePopup.goldText.setText("（获得金币：" + gold_coin + "）");

        treasurePopup.loadAd();
        treasurePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                treasurePopup.setActivityAlpha(getActivity(), 1f);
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

    /**
     * Checks the network first and then that an ad was loaded; each failure shows its own toast
     * and nothing plays.
     */
    private void showCsjRewardVideo() {
        if (CheckNetwork.isNetworkConnected(getContext())) {
            if (csjRewardAd != null) {
                // Resets the flag for this play so a skip from an earlier ad cannot block the
                // reward.
                skipped = false;
                //在获取到广告后展示
                //展示广告并传入广告展示的场景
                csjRewardAd.showRewardVideoAd(getActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                // Uses up the ad; another show needs the reload that onResume performs.
                csjRewardAd = null;
            } else {
                Toast.makeText(getContext(), "正在加载广告...", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), "当前没有网络", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Shows only when the ad is loaded, not yet shown, and at least 1000 ms from expiry. For
     * example, with an expire timestamp of 60000 it shows only while elapsedRealtime is below
     * 59000. If any check fails, nothing happens and no message appears.
     */
    private void showGdtRewardVideo() {
        Log.e(TAG, "showVideo_gdt adLoaded:" + gdtAdLoaded);
        if (gdtAdLoaded && !gdtRewardAd.hasShown()) {
            long delta = 1000;//给广告过期时间加个buffer,单位ms
            //广告展示检查1：广告成功加载，此处也可以使用videoCached来实现视频预加载完成后再展示激励视频广告的逻辑
            if (SystemClock.elapsedRealtime() < (gdtRewardAd.getExpireTimestamp() - delta)) {
                //广告展示检查2：当前不是广告展示的过期时间，展示广告

                skipped = true;
                gdtRewardAd.showAD();
            }
        }
    }

    /**
     * Unlike the other sources, the KS ad is shown without a preload step here; reward, play
     * report and counter update all happen in onClose.
     */
    private void showKsRewardVideo() {

        KSRewardVideoUtils.getInstance().showRewardVideo(getActivity(), new AdVideoListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onClose() {

                Log.e(TAG, "onClose");
                // The reward flag is consumed before the coin request so a later close cannot pay
                // twice for one reward.
                if (ksRewarded) {
                    ksRewarded = false;
                    fetchGoldCoin();
                } else {
                    ToastUtil.showShortCenter(activity, "未观看完整视频无法获得奖励");
                }
                OtherUtil.reportAdPlay(2, 1, "KS");
                Const.curPlayCount++;
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onSkipped() {

            }

            @Override
            public void onReward() {
                ksRewarded = true;
            }
        });
    }


    /**
     * 广告逻辑
     */
    private void showAd() {

        // Reloads the saved play counts before choosing an ad, so Const reflects the values saved
        // by earlier plays.
        OtherUtil.loadPlayCount(getAppPreferences());
        if (BuildConfig.debugFlagBoxed) {

            Log.e("Const.playCount", "" + Const.playCount);
            Log.e("Const.cur_playCount", "" + Const.curPlayCount);

            // A value outside 1 to 5 matches no case, so confirming does nothing.
            switch (Const.adType) {

                case 2://穿山甲
                    showCsjRewardVideo();
                    break;

                case 3://广点通
                    showGdtRewardVideo();
                    break;

                case 4:// 快手
                    showKsRewardVideo();

                    break;
                case 1://穿山甲全屏
                    // Sets the start time up front so the close handler has a value even before
                    // onAdShow updates it.
                    startTime = System.currentTimeMillis();
                    loadFullScreenVideo("YOUR_CSJ_FULLSCREEN_CODE_ID", 1);
                    break;
                case 5: //今日奖励已发放完毕
                    OtherUtil.showTipDialog(activity, getActivity(), "今日奖励已全部发放完毕，请明日再来");
                    break;

            }


        } else {

            // Without the build flag, the reward is granted directly with no ad.
            grantReward();


        }


    }

    /**
     * 发放奖励
     */
    private void grantReward() {

        fetchGoldCoin();
    }
}
