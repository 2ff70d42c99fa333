/*
 * Prize popup that manages itself instead of using BasePopupWindow. The constructor inflates
 * pop_sweepstake_prize and binds its views. showWithAd requests the banner and shows the popup
 * full screen over a dimmed activity, and dismiss destroys the banner. The reward text, icons and
 * tip view are public, so callers fill them in before showing.
 */
package com.tc.fuli.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tc.fuli.R;
import com.tc.fuli.utils.gdtad.CSJNativeExpressAd;

public class SweepstakePopupWindow extends PopupWindow  {
    public BabushkaText rewardText;
    public ImageView getRewardIcon;
    public ImageView adGifIcon;
    public ImageView adGif2Icon;
    public ImageView iconView;
    public TextView tipView;
    public View contentView;
    public String tag = "SweepstakePopupWindow";
    Activity activity;
    FrameLayout bannerContainer;
    CSJNativeExpressAd adView;

    public SweepstakePopupWindow(Activity context) {
        super(context);
        activity = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent. setContentView only runs in show, so the views exist and can
        // be filled before the first display.
        contentView = inflater.inflate(R.layout.pop_sweepstake_prize, null);
        bindViews();
    }

    private void show() {
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // An alpha byte of 00 makes the background fully transparent. Width and height fill the
        // screen, so the layout decides what is visible.
        setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        // Sets the activity window to half opacity while the popup is shown.
        setActivityAlpha(activity,0.5F);
        showAtLocation(contentView, Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void bindViews() {
        iconView = (ImageView) contentView.findViewById(R.id.sweeps_pop_icon);
        tipView = (TextView) contentView.findViewById(R.id.sweeps_pop_tip);
        rewardText = (BabushkaText) contentView.findViewById(R.id.sweeps_get_reward);
        getRewardIcon = (ImageView) contentView.findViewById(R.id.sweepstake_get);
        adGifIcon = (ImageView) contentView.findViewById(R.id.adGif);
        adGif2Icon = (ImageView) contentView.findViewById(R.id.adGif2);
        bannerContainer = (FrameLayout) contentView.findViewById(R.id.banner_container);
        adView = new CSJNativeExpressAd(bannerContainer, activity);
    }

    /**
     * Changes the opacity of the whole activity window (0.5 means half transparent) and adds
     * FLAG_DIM_BEHIND; setAttributes applies the edited attributes.
     */
    public void setActivityAlpha(Activity context, float alpha) {
        Window window = context.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }
    public void showWithAd() {
        // The banner request is made on every call, even when the popup is already showing; show
        // only runs when it is not.
        adView.loadAd("YOUR_AD_SLOT_ID");
        if (!isShowing()) {
            show();
        }
    }

    @Override
    public void dismiss() {
        // The banner is destroyed on every dismiss, but the adView object is kept for the next
        // showWithAd.
        super.dismiss();
        if (adView != null) {
            adView.destroyAd();
        }
    }
}
