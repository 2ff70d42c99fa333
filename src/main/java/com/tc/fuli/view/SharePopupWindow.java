/*
 * Share sheet popup on BasePopupWindow. The constructor makes taps on the root view close the
 * sheet and sets the activity's window alpha back to 1.0 on dismiss. bindViews looks up the share
 * icons and wraps the banner container in a CSJNativeExpressAd, and loadAd and releaseAd start and
 * destroy that banner. The share icons are public fields, so callers attach their own click
 * handlers.
 */
package com.tc.fuli.view;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.tc.fuli.R;
import com.tc.fuli.constants.Const;
import com.tc.fuli.utils.gdtad.CSJNativeExpressAd;

public class SharePopupWindow extends BasePopupWindow {
    public RelativeLayout shareLayout;
    public ImageView qqIcon;
    public ImageView wechatIcon;
    public ImageView friendLinkIcon;
    public ImageView shareCloseIcon;
    public Activity activity;
    FrameLayout bannerContainer;
    CSJNativeExpressAd adView;

    public SharePopupWindow(Activity context) {
        super(context);
        activity = context;
        // contentView is already set when super returns, since it is used right after. Restoring
        // alpha 1.0 undoes the dimming set while the sheet is shown.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setActivityAlpha(context,1.0F);
            }
        });
        // A tap on any part of the root not taken by a clickable child closes the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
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
        shareLayout = (RelativeLayout) contentView.findViewById(R.id.answer_share);
        qqIcon = (ImageView) contentView.findViewById(R.id.answer_qq);
        wechatIcon = (ImageView) contentView.findViewById(R.id.answer_wechat);
        friendLinkIcon = (ImageView) contentView.findViewById(R.id.answer_friend_link);
        shareCloseIcon = (ImageView) contentView.findViewById(R.id.answer_share_close);
        shareCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // sdkType 2 swaps in the share_bg_hpjy background; 1 and every other value keep the
        // layout's own background.
        switch ( Const.sdkType){
            case 1:
                break;
            case 2:
                shareLayout.setBackground(activity.getResources().getDrawable(R.drawable.share_bg_hpjy));
                break;
            default:
                break;
        }
        // The banner is created here, so loadAd only works after bindViews has run.
        bannerContainer = (FrameLayout) contentView.findViewById(R.id.banner_container);
        adView = new CSJNativeExpressAd(bannerContainer, activity);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        adView.loadAd("YOUR_AD_SLOT_ID");
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_share;
    }

}
