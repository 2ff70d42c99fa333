/*
 * Drives a rewards screen that shows the user's activity points, an ad-count progress bar toward a
 * code exchange, three image banners and entries to the share, invite and draw pages. On each
 * resume it fetches the exchange banner config and only then chains the daily activity request,
 * whose progress math reads that config; separately it fetches share content into fields that
 * doShare reads later. Banner data, loaded once per created view, fills the three ImageViews and
 * is read again by onClick and onBannerClick to route a tap by its ad type. A code exchange runs
 * from the game-choice popup through exchangeCdk to either the success popup, which has a copy
 * button, or a tip dialog. Requests tagged with this fragment are cancelled in onDestroyView, and
 * the two callbacks that check a bound view return early once ButterKnife has cleared it.
 */
package com.tc.fuli.fragments;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tc.fuli.R;
import com.tc.fuli.activities.CDKeyIntroActivity;
import com.tc.fuli.activities.CDKeyRuleActivity;
import com.tc.fuli.activities.ImgViewAcitvity;
import com.tc.fuli.activities.InvitationActivity;
import com.tc.fuli.activities.LivenessActivity;
import com.tc.fuli.activities.LuckyDrawActivity;
import com.tc.fuli.activities.WebViewAcitvity;
import com.tc.fuli.base.BaseFragment;
import com.tc.fuli.constants.Const;
import com.tc.fuli.deserialize.AllResult;
import com.tc.fuli.models.ADBannerGroup;
import com.tc.fuli.models.BaseBean;
import com.tc.fuli.models.CDKBean;
import com.tc.fuli.models.LivenessValueBean;
import com.tc.fuli.models.NEWCDKBanner;
import com.tc.fuli.models.ShareDocBean;
import com.tc.fuli.utils.OtherUtil;
import com.tc.fuli.utils.PackageUtils;
import com.tc.fuli.utils2.ToastUtil;
import com.tc.fuli.view.SharePopupWindow;
import com.tc.fuli.view.pop.ChooseGamePopupWindow;
import com.tc.fuli.view.pop.ChooseSucPopupWindow;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;

public class WelfareFragment extends BaseFragment {
    private static final String TAG = "WelfareFragment";
    private View rootView;
    private Unbinder unbinder;
    private boolean userVisible = false;
    /**
     * Latest all_lively total from loadLivenessToday; it is passed to LivenessActivity under
     * "liveness_values" and stays 0 until that request succeeds.
     */
    private int livenessTotal = 0;
    //=============================CDK兑换相关===============================
    int adLocation;
    ChooseGamePopupWindow gamePopup;
    ChooseSucPopupWindow successPopup;
    ADBannerGroup bannerGroup;
    /**
     * Category id of the banner tapped most recently, set in onClick and forwarded as the "cate"
     * extra or to OtherUtil.
     */
    int cateId = 0;
    /**
     * Game chosen in the exchange popup: 1 or 2 once an option is tapped, 0 before any tap; the
     * choice is kept across later openings of the popup.
     */
    int cdkCategory = 0;
    /**
     * Stays null until loadCdkBanner succeeds; loadLivenessToday reads its ad_num, which is why
     * that request is started only from loadCdkBanner's success callback.
     */
    NEWCDKBanner cdkBannerInfo;

    //==============================分享相关==============================
    private int shareType;
    private String shareTitle;
    private String shareDescribe;
    private String shareImg;
    private String shareUrl;
    private ProgressDialog progressDialog;
    /**
     * Task id from the share document; in this class it is only logged.
     */
    private int taskId;


    @BindView(R.id.cdk_banner)
    RelativeLayout cdkBanner;
    @BindView(R.id.liveness_value)
    TextView livenessValue;
    @BindView(R.id.liveness_from_debris)
    TextView livenessFromDebris;
    @BindView(R.id.liveness_from_share)
    TextView livenessFromShare;
    @BindView(R.id.ad_11)
    ImageView ad11;
    @BindView(R.id.ad_12)
    ImageView ad12;
    @BindView(R.id.ad_13)
    ImageView ad13;
    @BindView(R.id.cdk_pro)
    TextView cdkPro;
    @BindView(R.id.cdk_pro_line)
    ProgressBar cdkProLine;
    @BindView(R.id.cdk_get)
    TextView cdkGet;
    /**
     * The three banner views in response order, so entry i of the banner list maps to ad11, ad12
     * and ad13 for i = 0, 1, 2.
     */
    ImageView[] adImages;
    @BindView(R.id.ll)
    FrameLayout ll;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.liveness_share)
    FrameLayout livenessShare;
    @BindView(R.id.liveness_go)
    ImageView livenessGo;
    @BindView(R.id.invitation_go)
    ImageView invitationGo;
    @BindView(R.id.sweepstake_go)
    ImageView sweepstakeGo;
    @BindView(R.id.cdk_intro)
    ImageView cdkIntro;
    @BindView(R.id.cdk_way)
    ImageView cdkWay;

    private SharePopupWindow sharePopup;

    /**
     * Requests a code for the chosen game category; a body starting with a status-1 prefix opens
     * the success popup, any other 200 body shows the server message, and non-200 replies are only
     * logged. The call has no tag, so onDestroyView does not cancel it.
     */
    private void exchangeCdk(int category) {
        OkGo.<String>get("https://203.0.113.10/api/userExchangeCdk").params("device_code", Const.deviceCode).params("access_token", Const.accessToken).params("cate", category).execute(new StringCallback() {

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, response.code() + "getCDKInfo:" + response.body());
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (response.code() == 200) {
                    String result = response.body();
                    Log.e(TAG, "getCDKInfo:" + result);
                    Gson gson = new Gson();
                    // The raw prefix check picks the model before parsing: success bodies become
                    // CDKBean, all others BaseBean, which needs only the message field.
                    if (result.startsWith("{\"status\":1")) {
                        CDKBean cdkBean = gson.fromJson(result, CDKBean.class);
                        showCdkSuccess(cdkBean);
                    } else {
                        BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                        gamePopup.dismiss();
                        OtherUtil.showTipDialog(getContext(), getActivity(), baseBean.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 分享后增加用户活跃值
     */
    private void addShareLively() {
        // Reports a share to the server with the channel type; the parsed result is not read here,
        // so the on-screen points refresh only on the next loadLivenessToday. This call has no tag
        // either.
        OkGo.<String>get("https://203.0.113.10/api/addUserLivelyToShare").params("device_code", Const.deviceCode).params("access_token", Const.accessToken).params("channel", Const.channelType).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, response.code() + "分享获得活跃值:" + response.body());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                Log.e(TAG, "分享获得活跃值:" + result);
                Gson gson = new Gson();
                AllResult bean = gson.fromJson(result, AllResult.class);

            }
        });
    }

    /**
     * 获取用户今日总活跃值
     */
    private void loadLivenessToday() {
        // Fetches today's activity points and fills the three point labels and the ad progress
        // bar; it must run after cdkBannerInfo is set, which loadCdkBanner guarantees by calling
        // it on success.
        OkGo.<String>get("https://203.0.113.10/api/getUserLivelyAll").params("device_code", Const.deviceCode).params("access_token", Const.accessToken).tag(this).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, response.code() + "获取用户当天活跃值:" + response.body());
            }

            @Override
            public void onSuccess(Response<String> response) {
                // ButterKnife's unbind in onDestroyView clears the bound views, so a reply that
                // arrives after the view is gone stops here instead of touching null labels.
                if (livenessValue == null) return;
                if (response.code() == 200) {
                    String result = response.body();
                    Log.e(TAG, "getLivenessToday:" + result);
                    // Only bodies whose text begins with the status-1 prefix are parsed; any other
                    // body leaves the labels and progress bar unchanged.
                    if (result.startsWith("{\"status\":1")) {
                        LivenessValueBean livenessValueBean = new Gson().fromJson(result, LivenessValueBean.class);
                        LivenessValueBean.DataBean livenessBean = livenessValueBean.getData();
                        if (livenessValueBean.getStatus() == 1) {
                            livenessTotal = livenessBean.getAll_lively();
                            livenessValue.setText(livenessBean.getAll_lively() + "");
                            livenessFromDebris.setText(getResources().getString(R.string.get_liveness_from_debris, livenessBean.getAd_play_lively()));
                            livenessFromShare.setText(getResources().getString(R.string.get_liveness_from_share, livenessBean.getShare_lively()));
                        } else {
                            // For a parsed status of 0 the labels are reset to zero values instead
                            // of showing stale numbers.
                            if (livenessValueBean.getStatus() == 0) {
                                livenessValue.setText("+0");
                                livenessFromDebris.setText(getResources().getString(R.string.get_liveness_from_debris, 0));
                                livenessFromShare.setText(getResources().getString(R.string.get_liveness_from_share, 0));
                            }
                        }
                        // The played-ad count is capped at the required ad_num so the label never
                        // reads past the goal, e.g. 70 played with ad_num 50 shows 50/50.
                        int adPlayCount = 0;
                        if (livenessBean.getAd_play_lively() >= cdkBannerInfo.getData().getAd_num()) {
                            adPlayCount = cdkBannerInfo.getData().getAd_num();
                        } else {
                            adPlayCount = livenessBean.getAd_play_lively();
                        }
                        cdkPro.setText("广告数 " + adPlayCount + "/" + cdkBannerInfo.getData().getAd_num());
                        // Float division keeps the fraction: 20 played of 50 gives 0.4 times 100,
                        // so the progress is 40, and at the cap it is 100.
                        cdkProLine.setProgress((int) ((float) adPlayCount / cdkBannerInfo.getData().getAd_num() * 100.0F));
                    }
                }
            }
        });
    }

    /**
     * 分享后上报活跃值
     */
    private void onShareSuccess() {
        // Called straight after doShare starts a share, so the report does not wait for
        // shareListener; that listener only drives the progress dialog.
        addShareLively();
    }

    /**
     * Loads the share content (apply = 1) into the share fields read by doShare; the fields change
     * only when the prefix and the parsed status both equal 1, otherwise earlier values are kept.
     */
    private void loadShareDocument() {
        OkGo.<String>get("https://203.0.113.10/api/shareDoc").params("device_code", Const.deviceCode).params("access_token", Const.accessToken).params("apply", 1).tag(this).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, response.code() + "获取分享文档请求失败:" + response.body());
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                Log.e(TAG, "getShareDocument:" + result);
                if (result.startsWith("{\"status\":1")) {
                    ShareDocBean shareDocBean = new Gson().fromJson(result, ShareDocBean.class);
                    if (shareDocBean.getStatus() == 1) {
                        shareType = shareDocBean.getData().getType();
                        shareTitle = shareDocBean.getData().getTitle();
                        shareDescribe = shareDocBean.getData().getDescribe();
                        shareImg = shareDocBean.getData().getImg();
                        shareUrl = shareDocBean.getData().getUrl();
                        taskId = shareDocBean.getData().getId();
                        Log.e(TAG, "TASK_ID:" + taskId);
                    }

                }
            }
        });
    }

    /**
     * Loads the banners for ad location 2 into bannerGroup; each entry with a non-empty image and
     * status 1 makes its matching ImageView visible and loads the image with Glide. bannerGroup
     * stays null until this succeeds, and the tap handlers read it.
     */
    private void loadAdBanners() {
        OkGo.<String>get("https://203.0.113.10/api/getAdText").tag(this).params("device_code", Const.deviceCode).params("access_token", Const.accessToken).params("ad_location", 2).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                Log.e(TAG, response.code() + "dlBanner:" + response.body());
                Gson gson = new Gson();
                bannerGroup = gson.fromJson(response.body(), ADBannerGroup.class);
                if (bannerGroup.getStatus() == 1) {
                    for (int i = 0; i < bannerGroup.getData().size(); i++) {
                        if (!TextUtils.isEmpty(bannerGroup.getData().get(i).getImg()) && bannerGroup.getData().get(i).getStatus() == 1) {
                            // Index i of the response is used directly on adImages, so the
                            // response order decides which of the three views shows which banner.
                            adImages[i].setVisibility(View.VISIBLE);
                            Glide.with(context).load("http://cdn.welfare.example/" + bannerGroup.getData().get(i).getImg()).into(adImages[i]);
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches the exchange banner config; when ad_num exceeds 200 (for example 250) the whole
     * exchange banner is hidden. Either way the daily activity request is chained from here
     * because its progress math needs this config.
     */
    private void loadCdkBanner() {
        OkGo.<String>get("https://exchange.welfare.example/getExchangeAdPlayNum").tag(this).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Like loadLivenessToday, returns early once the bound views have been cleared.
                if (cdkBanner == null) return;
                Log.e(TAG, response.code() + "CDK-Banner:" + response.body());
                Gson gson = new Gson();
                cdkBannerInfo = gson.fromJson(response.body(), NEWCDKBanner.class);
                if (cdkBannerInfo.getData().getAd_num() > 200) {
                    cdkBanner.setVisibility(View.GONE);
                }

                loadLivenessToday();
            }
        });
    }

    /**
     * Share callback that shows the progress dialog when a share starts and closes it on result,
     * error or cancel; SocializeUtils' safe helpers are used for both.
     */
    private UMShareListener shareListener = new UMShareListener() {
        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(progressDialog);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e(TAG, "onResult=========================");

            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(progressDialog);
            Log.e(TAG, "onError=========================");

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(progressDialog);
            Log.e(TAG, "onCancel=========================");

        }
    };

    /**
     * Builds the share payload from the fields set by loadShareDocument: type 1 sends a remote
     * image with the logo as thumbnail, type 2 sends a web link with title, description and logo
     * thumbnail.
     */
    private void doShare(SHARE_MEDIA platform) {
        if (shareType == 1) {
            UMImage image = new UMImage(getActivity(), "http://cdn.welfare.example/" + shareImg);
            image.setThumb(new UMImage(getActivity(), R.drawable.logo));
            new ShareAction(getActivity()).withMedia(image)
                    .setPlatform(platform)
                    .setCallback(shareListener).share();

        } else if (shareType == 2) {
            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(shareTitle);//标题
            web.setThumb(new UMImage(getActivity(), R.drawable.logo));  //缩略图
            web.setDescription(shareDescribe);//描述
            new ShareAction(getActivity()).withMedia(web)
                    .setPlatform(platform)
                    .setCallback(shareListener).share();
        }
    }

    /**
     * Shows the game-choice popup and reattaches its listeners on every opening; tapping an option
     * sets cdkCategory and swaps the selected and normal backgrounds of the two options.
     */
    private void setupGamePopup() {
        gamePopup.showPopup();
        gamePopup.firstGameOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cdkCategory = 1;
                gamePopup.firstGameOption.setBackground(getActivity().getResources().getDrawable(R.drawable.cdk_sel));
                gamePopup.secondGameOption.setBackground(getActivity().getResources().getDrawable(R.drawable.cdk_nor));
            }
        });

        gamePopup.secondGameOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cdkCategory = 2;
                gamePopup.firstGameOption.setBackground(getActivity().getResources().getDrawable(R.drawable.cdk_nor));
                gamePopup.secondGameOption.setBackground(getActivity().getResources().getDrawable(R.drawable.cdk_sel));
            }
        });

        gamePopup.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // exchangeCdk is asynchronous, so the popup is dismissed at once here, before the
                // reply arrives, and the callbacks dismiss it again.
                exchangeCdk(cdkCategory);
                gamePopup.dismiss();
            }
        });
        gamePopup.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gamePopup.dismiss();
            }
        });
    }

    /**
     * Loads the share popup's ad and wires its three icons; each one first checks that the target
     * app is installed, otherwise it only shows a toast and leaves the popup open.
     */
    private void setupSharePopup() {
        sharePopup.loadAd();
        sharePopup.qqIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PackageUtils.isQQInstalled(getContext())) {
                    doShare(SHARE_MEDIA.QQ);
                    onShareSuccess();
                    sharePopup.dismiss();
                } else {
                    showToast("您还没有安装QQ，不能分享哦");
                }
            }
        });
        sharePopup.wechatIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PackageUtils.isWeixinInstalled(getContext())) {
                    doShare(SHARE_MEDIA.WEIXIN);
                    onShareSuccess();
                    sharePopup.dismiss();
                } else {
                    showToast("您还没有安装微信，不能分享哦");
                }
            }
        });
        sharePopup.friendLinkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The timeline share uses the same installed-app check as the chat share because
                // both go through the WEIXIN family of platforms.
                if (PackageUtils.isWeixinInstalled(getContext())) {
                    doShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                    onShareSuccess();
                    sharePopup.dismiss();
                } else {
                    showToast("您还没有安装微信，不能分享朋友圈哦");
                }
            }
        });
    }

    /**
     * Replaces the game popup with the success popup, shows the exchange address and code, and
     * lets the copy button put only the code, not the address, on the clipboard.
     */
    private void showCdkSuccess(CDKBean cdkBean) {
        gamePopup.dismiss();
        successPopup.showPopup();
        successPopup.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                successPopup.dismiss();
            }
        });
        successPopup.cdkUrlText.setText("兑换地址:" + cdkBean.getData().getCdk_url());
        successPopup.cdkText.setText("CDK码:" + cdkBean.getData().getCdk());
        successPopup.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", cdkBean.getData().getCdk());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtil.showShortBottom(context, "成功复制CDK码");

            }
        });
    }

    /**
     * 打开Img页面
     */
    public void openImageView(String src_img, String src_url, int cate_id, String title) {
        // Opens the image page with the banner's image, link, category and title as extras.
        Intent intent = new Intent(getActivity(), ImgViewAcitvity.class);
        intent.putExtra("imgs", src_img);
        intent.putExtra("links", src_url);
        intent.putExtra("cate", cate_id);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * 这是点击Banner之后的回调
     */
    public void onBannerClick(int i) {
        // Routes a banner tap by ad type: 1 opens the image page with img2, 2 and 3 both open the
        // web page, 4 hands the link to OtherUtil with adLocation, and any other type does
        // nothing. It relies on onClick having set cateId and adLocation first.
        String title = bannerGroup.getData().get(i).getTitle();
        if (bannerGroup.getData().get(i).getAd_type() == 1) {
            openImageView(bannerGroup.getData().get(i).getImg2(), bannerGroup.getData().get(i).getLinks(),
                    cateId, title);
        } else if (bannerGroup.getData().get(i).getAd_type() == 2) {
            openWebView(bannerGroup.getData().get(i).getLinks(), cateId, title);
        } else if (bannerGroup.getData().get(i).getAd_type() == 3) {
            openWebView(bannerGroup.getData().get(i).getLinks(), cateId, title);
        } else if (bannerGroup.getData().get(i).getAd_type() == 4) {
            OtherUtil.openAdLink(getActivity(), bannerGroup.getData().get(i).getLinks(), cateId, adLocation);
        }
    }

    /**
     * 打开WebView页面
     */
    public void openWebView(String url, int cate_id, String title) {
        // Opens the web page with the link, category and title as extras.
        Intent intent = new Intent(getActivity(), WebViewAcitvity.class);
        intent.putExtra("links", url);
        intent.putExtra("cate", cate_id);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    protected android.view.View createView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        // Keeps the inflated root in rootView as well as returning it.
        return rootView = inflater.inflate(R.layout.fragment_welfare, container, false);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also handed to UMShareAPI, whatever its request code, including
        // 369 from the invitation and draw pages.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "=========================");
    }

    @OnClick({R.id.cdk_get, R.id.liveness_go, R.id.liveness_share, R.id.ad_11, R.id.ad_12, R.id.ad_13, R.id.invitation_go, R.id.sweepstake_go, R.id.cdk_intro, R.id.cdk_way})
    public void onClick(View view) {
        // Banner taps set cateId and adLocation, open the banner and then report the click; the
        // other entries open their pages, and all but the two info pages go through canClick
        // first.
        switch (view.getId()) {
            case R.id.cdk_intro:
                startActivity(new Intent(getActivity(), CDKeyIntroActivity.class));
                break;
            case R.id.cdk_way:
                startActivity(new Intent(getActivity(), CDKeyRuleActivity.class));
                break;
            case R.id.ad_11:
                // Reads bannerGroup entry 0, so this branch needs loadAdBanners to have filled
                // bannerGroup first.
                cateId = bannerGroup.getData().get(0).getCate_id();
                adLocation = bannerGroup.getData().get(0).getAd_location();
                onBannerClick(0);
                OtherUtil.reportAdClick(cateId, 1, adLocation);
                break;
            case R.id.ad_12:
                cateId = bannerGroup.getData().get(1).getCate_id();
                adLocation = bannerGroup.getData().get(0).getAd_location();
                onBannerClick(1);
                OtherUtil.reportAdClick(cateId, 1, adLocation);
                break;
            case R.id.ad_13:
                cateId = bannerGroup.getData().get(2).getCate_id();
                adLocation = bannerGroup.getData().get(0).getAd_location();
                onBannerClick(2);
                OtherUtil.reportAdClick(cateId, 1, adLocation);
                break;

            case R.id.cdk_get: //兑换CDK
                if (canClick()) {
                    setupGamePopup();
                }
                break;
            case R.id.liveness_go:
                if (canClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("liveness_values", livenessTotal);
                    Intent intent = new Intent(getActivity(), LivenessActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.liveness_share:
                if (canClick()) {
                    // Only the exact version code O is matched, so for example O_MR1 devices still
                    // reach the share popup.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                        showToast("目前该系统暂不支持分享哦！");
                    } else {
                        setupSharePopup();
                    }
                }
                break;
            case R.id.invitation_go://好友助力
                if (canClick()) {
                    Intent intent = new Intent(getActivity(), InvitationActivity.class);
                    // Opened for result with code 369; onActivityResult passes the result on
                    // without checking the code.
                    startActivityForResult(intent, 369);
                }
                break;
            case R.id.sweepstake_go:
                if (canClick()) {
                    Intent intent = new Intent(getActivity(), LuckyDrawActivity.class);
                    startActivityForResult(intent, 369);
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userVisible = true;
        // The share popup and progress dialog are created once per fragment here, while the game
        // and success popups are rebuilt in onViewCreated for each new view.
        sharePopup = new SharePopupWindow(getActivity());
        progressDialog = new ProgressDialog(getActivity());
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before any request callback reads a view field; the unbinder is kept
        // so onDestroyView can release the bindings.
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancels every request tagged with this fragment (the banner, activity and share document
        // loads) so their callbacks do not run against the destroyed view.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onResume() {
        // Reloads the exchange config and share content on every resume, so points and progress
        // refresh after returning from the pages opened here.
        super.onResume();
        loadCdkBanner();
        loadShareDocument();
    }

    @Override
    public void onViewCreated(@NonNull android.view.View view, @Nullable android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The banner request replies later through its callback, so adImages, filled on the next
        // line, is ready before the callback reads it.
        loadAdBanners();
        adImages = new ImageView[]{ad11, ad12, ad13};
        gamePopup = new ChooseGamePopupWindow(getActivity());
        successPopup = new ChooseSucPopupWindow(getActivity());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Ignores isVisibleToUser and always stores false.
        this.userVisible = false;
    }

}
