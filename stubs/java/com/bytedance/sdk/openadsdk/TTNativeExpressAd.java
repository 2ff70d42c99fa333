/*
 * Stands in for com.bytedance.sdk.openadsdk.TTNativeExpressAd (Pangle/CSJ ad SDK): a loaded express
 * (banner / native) ad and its interaction listener. The stand-in loader serves none.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.view.View;

import java.util.List;

public interface TTNativeExpressAd {

    void setSlideIntervalTime(int intervalTime);

    void render();

    void destroy();

    int getInteractionType();

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    List<FilterWord> getFilterWords();

    /** The app's own dislike dialog (com.tc.fuli.view.DislikeDialog, a Dialog). */
    void setDislikeDialog(Dialog dialog);

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
