/*
 * Shows the user's profile page: account id, coin balance, the user's own invite code, who invited
 * them, and a banner ad. Each time the page becomes visible to the user, registerUser posts the
 * device identifiers, stores the returned user in the shared Const fields and fills the bound text
 * views. Each onResume asks the ad SDK for a banner; the ad renders asynchronously and is placed
 * into mExpressContainer only in the render-success callback. One onClick handler serves the rows:
 * it opens the feedback or about screens, copies the invite code, or, while no inviter is
 * recorded, asks for a code that addInviteCode submits before registerUser reloads the profile.
 * ButterKnife binds the view fields and onDestroyView releases them, so network and ad callbacks
 * check a view for null before using it.
 */
package com.tc.fuli.fragments;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tc.fuli.R;
import com.tc.fuli.activities.AboutUsActivity;
import com.tc.fuli.activities.App;
import com.tc.fuli.activities.FeedbackActivity;
import com.tc.fuli.base.BaseFragment;
import com.tc.fuli.constants.Const;
import com.tc.fuli.models.BaseBean;
import com.tc.fuli.models.UserBean;
import com.tc.fuli.utils.MobileInfoUtil;
import com.tc.fuli.utils.SettingBar;
import com.tc.fuli.utils2.ToastUtil;
import com.tc.fuli.view.DislikeDialog;
import com.tc.lock.config.TTAdManagerHolder;

import java.util.List;

public class MineFragment extends BaseFragment {
    private static final String TAG = "MineFragment";
    /**
     * Binding made in createView; released in onDestroyView.
     */
    Unbinder viewUnbinder;
    /**
     * Second binding of the same fields, made in onCreateView on the view that the base class
     * returns; onDestroyView releases it as well.
     */
    Unbinder superViewUnbinder;
    public static boolean sShowAd = false;
    /**
     * Holds at most one rendered banner. It is emptied before each load, on a load error and when
     * a dislike reason is picked.
     */
    @BindView(R.id.banner_container)
    FrameLayout mExpressContainer;
    @BindView(R.id.account)
    TextView account;

    /**
     * Application context captured in onCreate, used for toasts, string resources and the
     * clipboard service.
     */
    private Context appContext;
    private App app;

    /**
     * 请求用户信息
     */

    private void registerUser() {
        // Multipart POST carrying the device code, token, channel, app version and package name.
        // The request has no tag, so cancelTag in onDestroyView does not stop it, and its callback
        // can run after the views are unbound.
        OkGo.<String>post("https://203.0.113.10/api/register")
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("channel_type", Const.channelType)
                .params("app_version", MobileInfoUtil.getVersionName(appContext))
                .params("package_name", "ahd.com.fkdk")
                .isMultipart(true)       // 强制使用 multipart/form-data 表单上传
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code()+"initNewUser请求失败:"+response.body());
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "initNewUser:" + response.body());
                        // The body is parsed only if it starts with a status-1 JSON prefix, and
                        // the parsed status is then checked again. Any other body is logged and
                        // ignored.
                        if (response.body().startsWith("{\"status\":1")){
                            UserBean userBean = new Gson().fromJson(response.body(), UserBean.class);
                            if (userBean.getStatus()==1){
                                Log.e(TAG, "userBean:" + userBean.getData().getId());
                                // The shared user data and coin count are updated before the view
                                // check, so they refresh even when the page is gone.
                                Const.userData=userBean.getData();
                                Const.goldCoin=userBean.getData().getGold_coin();
                                // account is null once unbind has run; the UI update is then
                                // skipped.
                                if (account == null) return;
                                // The account line shows Const.userId, not the id in the response.
                                account.setText(appContext.getResources().getString(R.string.account,Const.userId+""));
                                mineCode.setText(userBean.getData().getGold_coin()+"");
                                code.setText(userBean.getData().getInvite_code());
                                // An inviter id of "0" means no inviter. In that case the row's
                                // right text is left as it is.
                                inviteUserId=userBean.getData().getInvite_user_id()+"";
                                if (!inviteUserId.equals("0")){
                                    beInvitedCode.setRightText(inviteUserId);
                                }
                            }
                        }

                    }

                });
    }

    /**
     * Created in onCreate; it must exist before loadBannerAd runs.
     */
    private TTAdNative adNative;
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Requests one banner for codeId, as wide as the screen. The result arrives later in the
     * listener below.
     */
    private void loadBannerAd(String codeId) {
        //移除之前缓存广告
        if (mExpressContainer != null) {
            mExpressContainer.removeAllViews();
        }
        //创建广告请求参数AdSlot,请求广告，等待广告结果返回
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width / getResources().getDisplayMetrics().density, 0)
                .setImageAcceptedSize(640, 320)
                .build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                if (mExpressContainer != null) {
                    mExpressContainer.removeAllViews();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // With no ads the container stays empty, since it was cleared at the start of this
                // method.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only one ad is kept: the previous one is destroyed before being replaced.
                if (expressAd != null) expressAd.destroy();
                expressAd = ads.get(0);
                // Carousel interval of 10 * 1000 = 10 000 ms.
                expressAd.setSlideIntervalTime(10*1000);
                setExpressAdListeners(expressAd);
                // Start time used by the render callbacks to log how long rendering took.
                renderStartTime = System.currentTimeMillis();
                //调用render开始渲染广告
                expressAd.render();
            }
        });
    }
    /**
     * Sends the code upper-cased, so "ab12" is sent as "AB12". It is tagged with this fragment, so
     * onDestroyView cancels it.
     */
    private void addInviteCode(String inviteCode){
        OkGo.<String>get("https://203.0.113.10/api/addInviteCode")
                .tag(this)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("invite_code", inviteCode.toUpperCase())
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(appContext,"网络请求失败，请稍后重试",Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, response.code()+"邀请记录:"+response.body());
                        BaseBean baseBean = new Gson().fromJson(response.body(), BaseBean.class);
                        // The profile is reloaded so that the inviter row and Const.userData show
                        // the server's new state. The server's message is then shown as a toast.
                        registerUser();
                        Toast.makeText(appContext,baseBean.getMessage(),Toast.LENGTH_SHORT).show();
                    }
        });
    }
    /**
     * Applies one opacity to a view, to its background and, recursively, to every descendant. The
     * 0..1 range maps to a drawable alpha of 0..255: 0.5 gives (int) 127.5 = 127. A null view is
     * ignored.
     */
    public static void setAlphaAllView(View view, @FloatRange(from = 0D, to = 1D) float alphaNum) {
        if (view == null) {
            return;
        }
        //FOR BACKGOUND IN NORMAL
        Drawable mDrawable = view.getBackground();
        if (mDrawable != null) {
            // mutate() keeps the alpha change off other views that share this drawable's state.
            mDrawable.mutate().setAlpha((int) (alphaNum * 255));
        }
        Log.e(TAG, "setAlphaAllView alpha:"+alphaNum+" alphaNum:"+alphaNum);
        view.setAlpha(alphaNum);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                setAlphaAllView(child, alphaNum);
            }
        }
    }
    /**
     * Set by the first download-progress event; nothing here resets it.
     */
    private boolean downloadActive = false;
    /**
     * With useCustomDialog false, nothing is attached. With true, a dialog lists the ad's filter
     * words and removes the banner when one is picked. If there are no words, no dialog is set.
     */
    private void attachDislikeDialog(TTNativeExpressAd expressAd, boolean useCustomDialog) {
        if (useCustomDialog){
            List<FilterWord> words = expressAd.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            DislikeDialog dislikeDialog = new DislikeDialog(appContext, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    if(mExpressContainer != null) {
                        mExpressContainer.removeAllViews();
                    }
                }
            });
            expressAd.setDislikeDialog(dislikeDialog);
        }
    }
    private TTNativeExpressAd expressAd;
    private View expressView;
    /**
     * Connects an ad's render, dislike and download callbacks. Render success is the step that
     * actually puts the banner into the layout.
     */
    private void setExpressAdListeners(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Milliseconds elapsed since render() was called in loadBannerAd.
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - renderStartTime));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高 单位 dp
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - renderStartTime));
                if(mExpressContainer != null) {
                    // The container is cleared first so that a reload never stacks two banners.
                    mExpressContainer.removeAllViews();
                    mExpressContainer.addView(view);
                }
            }
        });
        //dislike设置
        attachDislikeDialog(ad,false);
        // Download progress is tracked only for download-type ads.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!downloadActive) {
                    downloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }
        });
    }
    private TTAdDislike dislikeAd;
    /**
     * Set just before render(); read only for the timing logs.
     */
    private long renderStartTime = 0;
    public MineFragment() {
        // Required empty public constructor
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the page and binds the fields. mExpressContainer is also looked up directly by
        // the same id.
        View view = inflater.inflate(R.layout.fragment_mine_2, container, false);
        viewUnbinder = ButterKnife.bind(this,view);
        mExpressContainer=view.findViewById(R.id.banner_container);
        return view;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e(TAG, "-----onViewCreated-----");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e(TAG, "-----onActivityCreated-----");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.e(TAG, "-----onAttach-----");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "-----onCreate-----");
        // Needs an attached activity. It captures the application context and App, and builds the
        // ad loader that loadBannerAd uses.
        appContext=getActivity().getApplicationContext();
        app=(App)getActivity().getApplication();
        adNative = TTAdManagerHolder.get().createAdNative(getActivity().getApplicationContext());
    }
    @BindView(R.id.mine_code)
    TextView mineCode;
    /**
     * Binds the fields again on the view from the base class and keeps the unbinder for
     * onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        superViewUnbinder=ButterKnife.bind(this,v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "-----onStart-----");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "-----onStop-----");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "-----onPause-----");
    }
    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "-----onResume-----");
            Log.e(TAG, "onResume==========");
            // A new banner is requested on every resume and replaces the previous one.
            loadBannerAd("YOUR_BANNER_CODE_ID");

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The profile is refreshed whenever the page becomes visible, not on resume.
        if (isVisibleToUser){
            registerUser();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "-----onDestroyView-----");
        // Tagged requests are cancelled first, then both bindings are released. Each unbinder may
        // run only once, because a second unbind throws.
        OkGo.getInstance().cancelTag(this);
        viewUnbinder.unbind();
        superViewUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "-----onDestroy-----");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(TAG, "-----onDetach-----");

    }

    @BindView(R.id.mine_head_img)
    ImageView mineHeadImg;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.mine_question)
    SettingBar mineQuestion;
    @BindView(R.id.mine_version)
    SettingBar mineVersion;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.mine_inviteCode)
    SettingBar beInvitedCode;
    private String inviteCodeText;
    private String inviteUserId;
    /**
     * One handler for four rows. The feedback, about and invite-code rows are gated by canClick;
     * copying the code is not.
     */
    @OnClick({R.id.mine_inviteCode,R.id.mine_question, R.id.mine_version,R.id.mine_mycode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_question:
                if (canClick()) {
                    startActivity(new Intent(getActivity(), FeedbackActivity.class));
                }
                break;
            case R.id.mine_version:
                if (canClick()) {
                    startActivity(new Intent(getActivity(), AboutUsActivity.class));
                }
                break;
            case R.id.mine_mycode://复制邀请码
                ClipboardManager cm = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the invite code held in Const.userData, which registerUser fills.
                ClipData clipData = ClipData.newPlainText("Label",Const.userData.getInvite_code());
                cm.setPrimaryClip(clipData);
                ToastUtil.showShortBottom(appContext,"复制邀请码成功");
                break;
            case R.id.mine_inviteCode:
                if (canClick()) {
                    // An inviter id of 0 means no code has been entered yet; only then is the
                    // input dialog offered.
                    if (Const.userData.getInvite_user_id()==0){
                        showInviteCodeDialog();
                    }else {
                        ToastUtil.showShortBottom(appContext,"您已填写邀请码");
                    }

                }
                break;
            default:
                break;
        }
    }
    /**
     * Asks for an invite code of at most 30 characters. Cancel just closes the dialog, and an
     * empty entry is ignored without a message.
     */
    private void showInviteCodeDialog(){
        EditText editText = new EditText(getContext());//内容输入框
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});//字数限制
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());//弹出对话框
        builder.setTitle("请输入邀请码")//设置对话框标题
                .setView(editText)
                .setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String inviteCode = editText.getText().toString();
                if (inviteCode!= null && !inviteCode.isEmpty()) {
                    // A non-empty code is sent as typed; addInviteCode upper-cases it.
                    addInviteCode(inviteCode);
                }
            }
        });
        builder.show();
    }
}
