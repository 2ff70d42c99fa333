/*
 * No-prize popup on BasePopupWindow. bindViews looks up the result icon, two image slots and a
 * banner container, and wraps the container in a CSJNativeExpressAd. loadAd requests the banner
 * and releaseAd destroys it.
 */
package com.tc.fuli.view;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tc.fuli.R;
import com.tc.fuli.utils.gdtad.CSJNativeExpressAd;

public class SweepsNoPrizePopupWindow extends BasePopupWindow {
    public ImageView sweepNoPrizeIcon;
    public ImageView adGifIcon;
    public ImageView adGif2Icon;
    public String tag = "SweepsNoPrizePopupWindow";
    FrameLayout bannerContainer;
    CSJNativeExpressAd adView;
    Activity activity;


    public SweepsNoPrizePopupWindow(Activity context) {
        super(context);
    }

    @Override
    public void releaseAd() {
        // The null check covers a release before bindViews has created the banner.
        super.releaseAd();
        if (adView != null)
            adView.destroyAd();
    }

    @Override
    public void bindViews(Activity activity) {
        sweepNoPrizeIcon = (ImageView) contentView.findViewById(R.id.sweep_no_prize);
        adGifIcon = (ImageView) contentView.findViewById(R.id.adGif);
        adGif2Icon = (ImageView) contentView.findViewById(R.id.adGif2);
        bannerContainer = (FrameLayout) contentView.findViewById(R.id.banner_container);
        // The banner is created here, so loadAd depends on bindViews having run first.
        adView = new CSJNativeExpressAd(bannerContainer, activity);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        adView.loadAd("YOUR_AD_SLOT_ID");
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_sweep_no_prize;
    }
}
