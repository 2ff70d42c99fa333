/*
 * Shows a list of redeemable awards and lets the user earn gold coins by watching a reward video
 * when they cannot afford one. onCreateView builds the popups and ad loaders, then initData sets
 * up the RecyclerView and adapter and calls loadAwardList; onResume preloads a CSJ reward video
 * and a YLH reward ad. Tapping an award either opens its detail page (request 600, which rebuilds
 * the list on return) or shows the skin popup, whose confirm button goes to handleRewardClick.
 * handleRewardClick picks an ad path from Const.adType when BuildConfig.debugFlagBoxed is set, or
 * calls requestTreasure directly when it is not. Each ad path's close callback calls
 * requestTreasure only if its own check says the video was watched, and a status-1 answer fills
 * the treasure popup with the coin amount; videoSkipped is shared by the CSJ reward and YLH paths.
 */
package com.tc.fuli.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.tc.fuli.activities.App;
import com.tc.fuli.activities.ComplexActivity;
import com.tc.fuli.adpters.NewsAdapter;
import com.tc.fuli.base.Base2Fragment;
import com.tc.fuli.constants.Const;
import com.tc.fuli.models.DigDebrisBean;
import com.tc.fuli.models.ShowSkinBean;
import com.tc.fuli.utils.CheckNetwork;
import com.tc.fuli.utils.OtherUtil;
import com.tc.fuli.utils.SkinChangePopupWindow;
import com.tc.fuli.utils2.ToastUtil;
import com.tc.fuli.view.TreasureBoxPopupWindow;
import com.tc.lock.config.AdVideoListener;
import com.tc.lock.config.KSRewardVideoUtils;
import com.tc.lock.config.TTAdManagerHolder;

import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The fragment is itself the RewardVideoADListener passed to gdtRewardAd, so the onAD* and
 * onReward callbacks below belong to the YLH reward ad.
 */
@SuppressLint("ValidFragment")
public class SkinFragment extends Base2Fragment implements RewardVideoADListener
{
    public static final String pageArgKey = "ARG_PAGE";

    /**
     * Bundle keys written by newInstance and read back in onCreateView; the int under param2Key
     * becomes awardType.
     */
    private static final String param1Key = "param1";
    private static final String param2Key = "param2";

    private static final int defaultCount = 5;
    private static final String logTag = "SkinFragment";//日志标签用当前类的名字

    /**
     * Reset to 2 each time loadAwardList replaces the adapter's data.
     */
    private int pageNumber = 2;
    private int adType = 1;
    private int page;
    private int index = 1;
    private static String param1Value;
    /**
     * Sent as the "type" parameter of the award-list request, so it must be read from the
     * arguments before initData runs.
     */
    private int awardType;
    private boolean hasShownAd = false;

    private NewsAdapter adapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    private App app;
    /**
     * Set by the CSJ download listener so the "downloading" log appears once per active stretch;
     * onIdle clears it.
     */
    private boolean downloading = false;
    SkinChangePopupWindow skinPopup;
    private TreasureBoxPopupWindow treasurePopup;
    private TTNativeExpressAd nativeExpressAd;
    private boolean reloading;
    private TTAdNative adNative;
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Shared by the CSJ reward and YLH paths with opposite defaults: showCsjRewardVideo clears it
     * and onSkippedVideo sets it, while showGdtVideo sets it and the YLH onReward clears it. Both
     * close callbacks grant coins only when it is false.
     */
    private boolean videoSkipped;
    /**
     * Set by the KS onReward callback and consumed, then cleared, in that video's onClose.
     */
    private boolean ksRewarded;
    RewardVideoAD gdtRewardAd;
    /**
     * Set in onADLoad; showGdtVideo does nothing while it is false.
     */
    private boolean gdtAdLoaded;

    /** 激励视频素材是否已缓存 */
    private boolean videoCached;
    /**
     * Holds the CSJ reward ad delivered by loadCsjRewardVideo; showCsjRewardVideo clears it after
     * one show, and the next onResume requests a replacement.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Wall-clock start of the full-screen ad, stamped when the request is made and again in
     * onAdShow; the close and skip callbacks measure the 15-second threshold from it.
     */
    Long adStartTime;

    /**
     * 加载状态回调，当前不做处理
     */
    public void setLoading(boolean loading) {
    }

    /**
     * 展示广告
     *
     * @param platform 广告平台
     */
    private void showAdByPlatform(String platform) {
        // 展示广点通广告
        if (platform.equals("YLH")) {
            // Platform strings are compared exactly, so any value other than "YLH" or "CSJ" shows
            // nothing; platform must not be null.
            showGdtVideo();
        } else if (platform.equals("CSJ")) {
            showCsjRewardVideo();
        }
    }

    /**
     * 获取宝箱金币
     */
    private void requestTreasure() {
        // Asks the server for the treasure reward using the device code and access token from
        // Const; the result is handled asynchronously in the callbacks.
        OkGo.<String>get("https://203.0.113.10/api/getGoldCoin")
                .params("device_code", Const.deviceCode)//设备唯一标识
                .params("access_token", Const.accessToken)//身份令牌
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        Log.e(logTag, "发送挖宝请求:" + json);
                        DigDebrisBean digDebrisBean = new Gson().fromJson(json, DigDebrisBean.class);
                        // Only status 1 fills the reward popup; any other status leaves nothing
                        // but the log line above.
                        if (digDebrisBean.getStatus() == 1) {
                            showTreasureReward(digDebrisBean.getData().getGold_coin());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(logTag, response.code() + "发送挖宝请求失败:" + response.body());
                    }
                });
    }

    /**
     * 打开奖品详情页面
     */
    private void openAwardDetail(String img, String name, int awardId) {
        // The extras carry the award's image, name and id to ComplexActivity; request code 600 is
        // what onActivityResult matches to rebuild the list on return.
        Bundle bundle_detail = new Bundle();
        bundle_detail.putString("img", img);
        bundle_detail.putString("name", name);
        bundle_detail.putInt("award_id", awardId);

        Intent intentAward = new Intent(getActivity(), ComplexActivity.class);
        intentAward.putExtras(bundle_detail);
        startActivityForResult(intentAward, 600);
    }

    /**
     * 显示皮肤弹窗，确认后领取挖宝奖励
     */
    private void showSkinPopup() {
        // The listener is set on every call, so it replaces the previous one; confirming starts
        // the reward flow first and then closes the popup.
        skinPopup.showPopup();
        skinPopup.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleRewardClick();
                skinPopup.dismissPopup();
            }
        });
    }

    /**
     * 请求穿山甲激励广告
     *
     * @param codeId 广告位id
     * @param orientation 播放方向
     */
    private void loadCsjRewardVideo(String codeId, int orientation) {
        // The user id is turned into a string; onResume always passes orientation 1.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(1080, 1920)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(Const.userId + "")// 必传参数，表示用户的id
                .setMediaExtra("media_extra")  //可选参数
                .setOrientation(orientation)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();

        // Loading is asynchronous: the ad is stored only in onRewardVideoAdLoad, and onError just
        // logs, leaving rewardVideoAd as it was.
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.e(logTag, "load code:" + code);
                Log.e(logTag, "load error:" + message);
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，playVideoAfterCached可以播放
            @Override
            public void onRewardVideoCached() {
                Log.e(logTag, "rewardVideoAd video cached");
            }

            //视频广告的素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现加载缓冲，影响体验。
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(logTag, "rewardVideoAd loaded");
                // Stored so showCsjRewardVideo can play it later; its listeners are attached here,
                // before any show.
                rewardVideoAd = ad;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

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
                        Log.e(logTag, "rewardVideoAd close curAction:" );
                        // The play is reported on every close, whether or not the user earns
                        // coins.
                        OtherUtil.reportAdPlay(2, 1, "CSJ");
                        //奖励挖宝
                        if (!videoSkipped) {
                            requestTreasure();
                        } else {
                            ToastUtil.showShortCenter(activity, "未观看完整视频无法获得奖励");
                        }
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        Log.e(logTag, "rewardVideoAd complete");
                        // Both counters grow on each completed CSJ video; curPlayCount's parity
                        // chooses the platform in showAdByParity, and the counts are saved through
                        // the preferences editor.
                        Const.playCount ++;
                        Const.curPlayCount++;
                        OtherUtil.savePlayCount(getPreferencesEditor());
                        Log.e(logTag, "rewardVideoAd complete  Const.playCount:" + Const.playCount);
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(logTag, "rewardVideoAd error");
                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                        Log.e(logTag, "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + code + " name2:" + msg);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(logTag, "rewardVideoAd has onSkippedVideo");
                        videoSkipped = true;
                    }
                });
                // The download listener only tracks the downloading flag and logs state changes of
                // an app download started from the ad.
                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        downloading = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName,
                                                 String appName) {
                        // Progress callbacks can repeat while a download runs; the flag limits the
                        // log to the first one until onIdle resets it.
                        if (!downloading) {
                            downloading = true;
                            Log.e(logTag, "下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                                                 String appName) {
                        Log.e(logTag, "下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName,
                                                 String appName) {
                        Log.e(logTag, "下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.e(logTag, "下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.e(logTag, "安装完成，点击下载区域打开");
                    }
                });
            }
        });
    }

    /**
     * 请求穿山甲全屏视频广告
     *
     * @param codeId 广告位id
     * @param orientation 播放方向
     */
    private void loadCsjFullScreenVideo(String codeId, int orientation) {
        Log.e(logTag,"1111111111111");
        //创建全屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(500, 500)
                .setOrientation(orientation)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        //请求广告
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(logTag, "FullVideoAd onError  code:" + code + ":::message:" + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                fullScreenAd = ad;
                fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener()
                {
                    @Override
                    public void onAdShow() {
                        // Restamped at the real show so that loading time does not count toward
                        // the 15 seconds.
                        adStartTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        Log.e(logTag, "FullVideoAd close  :");

                        // Coins are granted only if more than 15000 ms passed since the show. For
                        // example, closing 16000 ms after onAdShow calls requestTreasure, while
                        // closing after 10000 ms shows the "not fully watched" toast.
                        if (((int) (System.currentTimeMillis() - adStartTime) > 15000)) {
                            requestTreasure();
                        } else {
                            ToastUtil.showShortCenter(activity, "未观看完整视频无法获得奖励");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.e(logTag, "全屏广告完成" );
                    }

                    @Override
                    public void onSkippedVideo() {
                        // A skip after 15 seconds is reported as a play; the reward itself is
                        // still decided in onAdClose.
                        if (((int) (System.currentTimeMillis() - adStartTime) > 15000)) {
                            OtherUtil.reportAdPlay(1, 1, "CSJ");
                        }
                        Log.e(logTag, "跳过全屏广告");
                    }
                });

            }

            @Override
            public void onFullScreenVideoCached() {
                // Showing at cache time means each full-screen load started from handleRewardClick
                // ends with the ad being played, with no second tap needed.
                showFullScreenAd();
            }
        });
    }

    /**
     * param1 is kept only as a string; param2 is the award type used in the list request.
     */
    public static SkinFragment newInstance(String param1, int param2) {
        SkinFragment fragment = new SkinFragment();
        Bundle args = new Bundle();
        args.putString(param1Key, param1);
        args.putInt(param2Key, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void showAdByParity() {
        // Alternates platforms by play count. For example, curPlayCount 4 uses the primary
        // platform and 5 uses the secondary one.
        if ((Const.curPlayCount) % 2 == 0) {
            showAdByPlatform(Const.primaryAdPlatform);
        } else {
            showAdByPlatform(Const.secondaryAdPlatform);
        }
    }



    private void loadAwardList() {
        // The request is tagged with this fragment so onDestroyView can cancel it.
        // FIRST_CACHE_THEN_REQUEST sends any cached copy to onCacheSuccess first, and since that
        // method is empty, only the network answer reaches the list.
        OkGo.<String>get("https://203.0.113.10/api/awardList")
                .tag(this)
                .params("device_code", Const.deviceCode)//设备唯一标识
                .params("access_token", Const.accessToken)//客户端身份令牌
                .params("menu_id", 2)
                .params("type", awardType)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        Log.e(logTag, "获取物品列表:" + json);
                        // The body is matched as raw text before parsing: one beginning exactly
                        // with {"status":0, such as {"status":0,"msg":...}, gives the "no
                        // information" toast, and any other body goes to Gson.
                        if (json.startsWith("{\"status\":0")) {
                            showToast("暂无信息");
                        } else {
                            ShowSkinBean skinBean  = new Gson().fromJson(json, ShowSkinBean.class);
                            // Only status 1 with non-null data changes the list, and setNewData
                            // replaces its whole content rather than appending.
                            if(skinBean.getStatus() == 1){
                                List<ShowSkinBean.DataBean> mList = skinBean.getData();
                                if(mList != null){
                                    pageNumber = 2;
                                    adapter.setNewData(mList);
                                }
                            }
                        }
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(logTag, response.code() + " 获取物品列表失败:" + response.body());
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after both success and error, so the adapter's load-more
                        // state is always ended.
                        adapter.loadMoreComplete();
                        setLoading(false);
                    }
                });
    }

    /**
     * 展示全屏视频广告
     */
    private void showFullScreenAd() {
        // One-shot: the field is cleared after showing, so a second call shows the loading toast
        // until another load arrives.
        if (fullScreenAd != null) {
            fullScreenAd.showFullScreenVideoAd(getActivity());
            fullScreenAd = null;
        } else {
            Toast.makeText(activity, "正在加载广告...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示挖宝成功弹窗
     */
    private void showTreasureReward(int number) {
        // Fills in the coin amount and loads the popup's ad. Dismissing restores the host
        // activity's alpha to 1, the close icon releases the ad, and the dig text dismisses the
        // popup.
        treasurePopup.goldText.setText("（获得金币：" + number + "）");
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
     * 视频广告加载完成后显示视频广告
     */
    private void showCsjRewardVideo() {
        // With no network the ad is kept and only a toast is shown.
        if (CheckNetwork.isNetworkConnected(getContext())) {
            //展示广告
            if (rewardVideoAd != null) {
                // Cleared before each show so that a skip from an earlier video does not block
                // this one's reward.
                videoSkipped = false;
                rewardVideoAd.showRewardVideoAd(getActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                // Cleared so the same ad cannot be shown twice; onResume loads the next one.
                rewardVideoAd = null;
            } else {
                Toast.makeText(getContext(), "正在加载广告...", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), "当前没有网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示广点通视频广告
     */
    private void showGdtVideo() {
        Log.e(logTag, "showVideo_gdt adLoaded:" + gdtAdLoaded);
        // Returns silently if no ad has loaded or this ad was already shown.
        if (this.gdtAdLoaded) {
            if (this.gdtRewardAd.hasShown()) {
                return;
            }
            long delta = 1000;
            // 广告需在过期前至少 delta 毫秒展示
            if (SystemClock.elapsedRealtime() < this.gdtRewardAd.getExpireTimestamp() - delta) {
                // Marked skipped until the YLH onReward clears it, so closing without a reward
                // gives no coins.
                videoSkipped = true;
                gdtRewardAd.showAD();
            }
        }
    }

    /**
     * 显示快手激励视频
     */
    private void showKsVideo() {
        // The KS path grants coins only when onReward fired before onClose.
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
            public void onClose() {
                Log.e(logTag, "onClose");
                //奖励挖宝
                if (ksRewarded) {
                    // Reset so the next KS video must earn the reward again; the report and
                    // curPlayCount increment happen on every close.
                    ksRewarded = false;
                    requestTreasure();
                } else {
                    ToastUtil.showShortCenter(activity, "未观看完整视频无法获得奖励");
                }
                OtherUtil.reportAdPlay(2, 1, "KS");
                Const.curPlayCount++;
            }

            @Override
            public void onVideoError() {

            }

            @Override
            public void onReward() {
                ksRewarded = true;
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(logTag, "onActivityResult");
        // Any result code for request 600 rebuilds the list.
        if (requestCode == 600) {
            reloading = false;
            initData();
        }
    }

    /**
     * Each call creates a new layout manager and a new adapter, which drops the old list and its
     * listener, then fetches the awards again; pull-to-refresh stays disabled.
     */
    protected void initData() {
        Log.e(logTag, "initData mPage" + page);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        adapter = new NewsAdapter(null);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.isFirstOnly(false);
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnabled(false);
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        adapter.setListener(new NewsAdapter.ComplexListerner() {

            @Override
            public void onExchange(int needMoney, int money, int awardId, String img, String name) {
                // Opens the detail page only when money is positive and covers needMoney. For
                // example, money 100 and needMoney 100 opens the detail page, while money 50 and
                // needMoney 100, or money 0, shows the skin popup.
                if(money > 0){
                    if (money >= needMoney) {//金额是否足够作为购买依据
                        openAwardDetail(img, name, awardId);
                    } else {
                        showSkinPopup();
                    }
                }else{
                    showSkinPopup();
                }
            }
        });
        loadAwardList();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_tab, container, false);
        // The arguments must be read before initData, because awardType goes into the award-list
        // request.
        if (getArguments() != null) {
            param1Value = getArguments().getString(param1Key);
            awardType = getArguments().getInt(param2Key);
        }

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);

        // The popups and ad loaders are created here, before initData and before onResume loads
        // ads into them.
        skinPopup = new SkinChangePopupWindow(getActivity());
        treasurePopup = new TreasureBoxPopupWindow(getActivity());

        adNative = TTAdManagerHolder.get().createAdNative(activity.getApplicationContext());
        gdtRewardAd = new RewardVideoAD(getActivity(), Const.ylhRewardPosId, this);

        initData();//首次创建fragment加载数据
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests tagged with this fragment, which among the calls here is only the
        // award-list call.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onError(AdError adError) {
        String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg());
        // Only this exact error message gets a user toast; every error is logged.
        if(adError.getErrorMsg().equals("网络不可用")){
            showToast("无网络可用，请检查网络是否连接");
        }
        Log.e(logTag, msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(logTag, "onResume:" + title + "    index:" + index);
        // Each resume requests a fresh CSJ reward ad, with orientation 1, and a fresh YLH ad,
        // replacing whatever was held before.
        loadCsjRewardVideo(Const.csjRewardCodeId, 1);
        loadGdtAd();
    }

    /**
     * 加载广点通视频广告
     */
    public void loadGdtAd() {
        gdtRewardAd.loadAD();
    }

    @Override
    public void onADClick() {
        Log.e(logTag, "onADClick");
    }

    @Override
    public void onADClose() {
        //奖励挖宝
        if (!videoSkipped) {
            requestTreasure();
        } else {
            ToastUtil.showShortCenter(activity, "未观看完整视频无法获得奖励");
        }
        OtherUtil.reportAdPlay(2, 1, "YLH");
        Const.curPlayCount++;
    }

    @Override
    public void onADExpose() {
        Log.e(logTag, "onADExpose");
    }

    @Override
    public void onADLoad() {
        // Enables showGdtVideo; the expire timestamp logged here is the one checked before
        // showing.
        gdtAdLoaded = true;
        Log.e(logTag, "load ad success ! expireTime = " + new Date(gdtRewardAd.getExpireTimestamp()));
    }

    @Override
    public void onADShow() {
        Log.e(logTag, "onADShow");
    }

    @Override
    public void onReward() {
        // Clears the skipped mark set in showGdtVideo so that onADClose grants coins.
        videoSkipped = false;
        Log.e(logTag, "onReward");
    }

    @Override
    public void onVideoCached() {
        videoCached = true;
        Log.e(logTag, "onVideoCached");
    }

    @Override
    public void onVideoComplete() {
        Log.e(logTag, "onVideoComplete");
    }

    /**
     * 点击获取挖宝奖励
     */
    private void handleRewardClick() {
        // Loads the saved play counts into Const before they are logged and used.
        OtherUtil.loadPlayCount(getAppPreferences());
        // With the flag off, no ad is shown and the coins are requested directly. Const.adType
        // values 1 to 5 each choose a path, and any other value does nothing.
        if (BuildConfig.debugFlagBoxed) {
            Log.e("Const.playCount", Const.playCount + "");
            Log.e("Const.cur_playCount", Const.curPlayCount + "");
            if (Const.adType == 1) {//穿山甲全屏视频
                // Stamped here as well, so adStartTime is set before any full-screen callback
                // reads it; onAdShow stamps it again.
                adStartTime = System.currentTimeMillis();
                loadCsjFullScreenVideo("YOUR_CSJ_FULLSCREEN_CODE_ID", 1);
            } else if (Const.adType == 2) {//穿山甲
                showCsjRewardVideo();
            } else if (Const.adType == 3) {//广点通
                showGdtVideo();
            } else if (Const.adType == 4) {//快手
                showKsVideo();
            } else if (Const.adType == 5) {//今日奖励已发完
                OtherUtil.showTipDialog(activity, getActivity(), "今日奖励已全部发放完毕，请明日再来");
            }
        } else {
            fallbackReward();
        }
    }

    /**
     * 不展示广告，直接领取挖宝奖励
     */
    private void fallbackReward() {
        // Requests the treasure reward with no ad or watch check.
        requestTreasure();
    }
}
