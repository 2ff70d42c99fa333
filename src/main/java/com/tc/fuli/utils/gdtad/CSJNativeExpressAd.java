package com.tc.fuli.utils.gdtad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.tc.fuli.view.DislikeDialog;
import com.tc.lock.config.TTAdManagerHolder;

import java.util.List;

/**
 * Wraps one native express ad: loads it, renders it off screen and moves the rendered view into
 * the container. One instance holds at most one ad at a time; a new ad destroys the one before.
 */
public class CSJNativeExpressAd {
    private Activity activity;
    private FrameLayout container;

    //Tag for logging messages.
    private String logTag = "NativeExpressAd";
    private TTAdNative adNative;
    private TTNativeExpressAd expressAd;

    //Record the start time of render
    private long renderStartTime = 0;
    private boolean downloadStarted = false;

    /**
     * @param container the layout the rendered ad is shown in
     * @param activity the activity the ad belongs to
     */
    public CSJNativeExpressAd(FrameLayout container, Activity activity) {
        this.container = container;
        this.activity = activity;
    }

    /**
     * Loads a native express ad for the given code id and renders it into the container
     */
    public void loadAd(String codeId) {
        // Clears the previous ad first so a reload never shows two ads or a stale one while the
        // new request is pending.
        if (container != null) {
            container.removeAllViews();
        }

        // A fresh loader is created per call and bound to the activity, so the activity must still
        // be alive when loadAd runs.
        adNative = TTAdManagerHolder.get().createAdNative(activity);
        //Requests the permissions the SDK needs if they are missing
        TTAdManagerHolder.get().requestPermissionIfNecessary(activity);

        AdSlot adSlot = new AdSlot.Builder()
                // Ad Slot Id, required
                .setCodeId(codeId)
                //Supports deep linking
                .setSupportDeepLink(true)
                //One returned AD
                .setAdCount(1)
                //The expected express view size, in dp
                .setExpressViewAcceptedSize(290, 0)
                //The accepted image size
                .setImageAcceptedSize(290, 220)
                .build();

        // The callbacks run later, after the request completes; container and activity may by then
        // belong to a dismissed popup.
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.e("NativeAd", "load error : " + code + ", " + message);
                // Unlike the render path this does not check container for null, so loadAd must
                // only be used with a non-null container.
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result is ignored silently; the container stays cleared from the start
                // of loadAd.
                if (ads == null || ads.size() == 0) {
                    return;
                }

                // Only the first ad is used, matching the ad count of 1 requested in the slot.
                destroyAd();
                expressAd = ads.get(0);
                // Listeners are bound before render so that the render callbacks cannot fire
                // before they are in place.
                bindListeners(expressAd);

                // Timestamp taken just before render; both render callbacks log the elapsed
                // milliseconds from this point.
                renderStartTime = System.currentTimeMillis();
                expressAd.render();
            }
        });
    }

    /**
     * Releases the current ad; safe to call before any load, when expressAd is still null.
     */
    public void destroyAd() {
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    private void bindListeners(TTNativeExpressAd expressAd) {
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.e("NativeAd","\u5e7f\u544a\u88ab\u70b9\u51fb");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e("NativeAd","\u5e7f\u544a\u5c55\u793a");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView","render fail:"+(System.currentTimeMillis() - renderStartTime));
                Log.e("NativeAd", msg + " code:" + code);
            }

            // The view only joins the layout here, after a successful render, so a failed render
            // leaves the container empty.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - renderStartTime));
                //Render success, display ad
                Log.e("NativeAd","\u6e32\u67d3\u6210\u529f");
                if (container != null) {
                    container.removeAllViews();
                    container.addView(view);
                }
            }
        });

        // Passing false makes setupDislike do nothing, so no custom dislike dialog is attached.
        setupDislike(expressAd,false);
        //The ad interaction type. 4 indicates app download ad
        if (expressAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }

        expressAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                Log.e("NativeAd","\u70b9\u51fb\u5f00\u59cb\u4e0b\u8f7d");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Active progress is reported repeatedly; the flag logs only the first report for
                // this object's lifetime, and it is never reset.
                if (!downloadStarted) {
                    downloadStarted = true;
                    Log.e("NativeAd","\u4e0b\u8f7d\u4e2d\uff0c\u70b9\u51fb\u6682\u505c");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.e("NativeAd","\u4e0b\u8f7d\u6682\u505c\uff0c\u70b9\u51fb\u7ee7\u7eed");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                Log.e("NativeAd","\u4e0b\u8f7d\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u65b0\u4e0b\u8f7d");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.e("NativeAd","\u5b89\u88c5\u5b8c\u6210\uff0c\u70b9\u51fb\u56fe\u7247\u6253\u5f00");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.e("NativeAd","\u70b9\u51fb\u5b89\u88c5");
            }
        });
    }

    /**
     * Sets a custom dislike dialog built from the ad's filter words when {@code useCustomDialog} is set
     */
    private void setupDislike(TTNativeExpressAd expressAd,boolean useCustomDialog) {
        // Nothing is attached when useCustomDialog is false or the ad has no filter words.
        if(useCustomDialog) {
            List<FilterWord> words = expressAd.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }
            DislikeDialog dislikeDialog = new DislikeDialog(activity, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    // a dislike reason was chosen
                    Log.e("NativeAd","\u70b9\u51fb " + filterWord.getName());
                    //close the Ad
                    container.removeAllViews();
                }
            });
            expressAd.setDislikeDialog(dislikeDialog);
        }
    }

}
