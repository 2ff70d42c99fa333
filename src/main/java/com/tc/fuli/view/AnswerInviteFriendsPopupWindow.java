/*
 * Full-screen popup for inviting friends, with invite and tip texts, a share area holding three
 * image buttons, a quit button and a native express ad banner. The layout is inflated and its
 * views found in the constructor, while sizing, the transparent background, dimming and showing
 * happen in show(), which then loads the ad. On dismiss the activity window's alpha goes back to
 * 1.0 and the ad is destroyed.
 */
package com.tc.fuli.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tc.fuli.R;
import com.tc.fuli.utils.gdtad.CSJNativeExpressAd;

public class AnswerInviteFriendsPopupWindow extends PopupWindow {
    Activity activity;
    // content view
    public View contentView;

    /**
     * Only bound to layout ids here; no text or click listeners are set in this class.
     */
    public TextView inviteText;
    public TextView tipText;
    public TextView quitAnswerView;
    public RelativeLayout shareLayout;
    public ImageView qqButton;
    public ImageView wechatButton;
    public ImageView friendLinkButton;

    FrameLayout bannerContainer;
    CSJNativeExpressAd expressAd;

    public AnswerInviteFriendsPopupWindow(Activity activity)  {
        super(activity);
        this.activity = activity;

        LayoutInflater inflate = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflate.inflate(R.layout.pop_answer_invite, null);
        initViews();
        // when the PopupWindow is dismissed, set window back to normal state
        this.setOnDismissListener(new OnDismissListener() {
            // The listener captures the constructor's activity parameter, so the alpha is restored
            // on that activity even if the field is later reassigned.
            @Override
            public void onDismiss() {
                setWindowAlpha(activity, 1.0f);
            }
        });
    }

    /**
     * show the PopupWindow
     */
    private void show() {
        setContentView(contentView);
    /* fill the parent in width and height */
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
    /* set the background */
        setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
    /* set to half alpha background */
        setWindowAlpha(activity, 0.5f);

        // Gravity only centers horizontally, but with match-parent width and height the window
        // fills its parent in both directions anyway.
        showAtLocation(contentView, Gravity.CENTER_HORIZONTAL, 0, 0);
        expressAd.loadAd("YOUR_BANNER_CODE_ID");
    }

    private void initViews() {
        quitAnswerView = contentView.findViewById(R.id.quit_answer);
        inviteText = contentView.findViewById(R.id.answer_invite);
        shareLayout = contentView.findViewById(R.id.answer_share);
        qqButton = contentView.findViewById(R.id.answer_qq);
        wechatButton = contentView.findViewById(R.id.answer_wechat);
        friendLinkButton = contentView.findViewById(R.id.answer_friend_link);
        tipText = contentView.findViewById(R.id.answer_pop_tip);

        bannerContainer = contentView.findViewById(R.id.banner_container);
        // Created once per popup and reused across showings; each new load destroys the ad held
        // before it.
        expressAd = new CSJNativeExpressAd(bannerContainer, activity);

    }

    /**
     * make the background alpha
     *
     * @param activity
     * @param alpha
     */
    public void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha; // 0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Changes to the fetched LayoutParams only take effect once setAttributes is called.
        activity.getWindow().setAttributes(lp);
    }

    public void showIfNotShowing() {
        if (!isShowing()) {
            show();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (expressAd != null) {
            expressAd.destroyAd();
        }
    }
}
