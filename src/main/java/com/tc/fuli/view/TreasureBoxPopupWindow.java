/*
 * Treasure-box popup on BasePopupWindow. bindViews keeps the activity, binds the dig, gold and
 * close views, and creates and immediately loads a CSJNativeExpressAd banner. releaseAd destroys
 * the banner.
 */
package com.tc.fuli.view;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tc.fuli.R;
import com.tc.fuli.utils.gdtad.CSJNativeExpressAd;

public class TreasureBoxPopupWindow extends BasePopupWindow {
    public TextView digBoxText;
    public TextView goldText;
    public ImageView closeIcon;
    private static final String TAG = "TreasureBoxPopupWindow";
    FrameLayout bannerContainer;
    CSJNativeExpressAd adView;
    Activity activity;

    public TreasureBoxPopupWindow(Activity context) {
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
        this.activity = activity;
        digBoxText = (TextView) contentView.findViewById(R.id.dig_box);
        closeIcon = (ImageView) contentView.findViewById(R.id.close_box);
        goldText = (TextView) contentView.findViewById(R.id.pop_getGold);
        bannerContainer = (FrameLayout) contentView.findViewById(R.id.banner_container);
        adView = new CSJNativeExpressAd(bannerContainer, activity);
        // The banner request already starts here, so a later loadAd call sends a second request
        // for the same slot.
        adView.loadAd("YOUR_AD_SLOT_ID");
    }

    @Override
    public void loadAd() {
        super.loadAd();
        adView.loadAd("YOUR_AD_SLOT_ID");
    }

    @Override
    public int getLayoutId() {
        return R.layout.dig_box;
    }


}
