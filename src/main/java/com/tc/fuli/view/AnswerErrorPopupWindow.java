/*
 * Full-screen popup for a wrong answer with a tip, quit and continue buttons and a native express
 * ad banner. Views are looked up once in the constructor; show() sizes the window to the parent,
 * gives it a fully transparent background, halves the activity window's alpha, shows it and loads
 * the ad. dismiss() lets the dismiss listener put the alpha back to 1.0 and then destroys the ad.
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tc.fuli.R;
import com.tc.fuli.utils.gdtad.CSJNativeExpressAd;

public class AnswerErrorPopupWindow extends PopupWindow {
    public Activity activity;
    // content view
    public View contentView;

    /**
     * Found in initViews only; this class never sets their text or click handling.
     */
    public TextView tipText;

    public TextView quitAnswerView;
    public TextView goOnAnswerView;

    FrameLayout bannerContainer;
    CSJNativeExpressAd expressAd;

    public AnswerErrorPopupWindow(Activity activity)  {
        super(activity);
        this.activity = activity;

        LayoutInflater inflate = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflate.inflate(R.layout.pop_answer_error, null);
        initViews();
        // when the PopupWindow is dismissed, set window back to normal state
        this.setOnDismissListener(new OnDismissListener() {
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

        showAtLocation(contentView, Gravity.CENTER_HORIZONTAL, 0, 0);
        // Runs after showAtLocation; loadAd empties the banner container and fills it once the ad
        // renders.
        expressAd.loadAd("YOUR_BANNER_CODE_ID");
    }

    private void initViews() {
        tipText = contentView.findViewById(R.id.answer_pop_tip);
        quitAnswerView = contentView.findViewById(R.id.quit_answer);
        goOnAnswerView = contentView.findViewById(R.id.go_on_answer);

        bannerContainer = contentView.findViewById(R.id.banner_container);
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
        activity.getWindow().setAttributes(lp);
    }

    public void showIfNotShowing() {
        // Skipping show() when the window is already visible also avoids starting a second ad load
        // for the same showing.
        if (!isShowing()) {
            show();
        }
    }

    @Override
    public void dismiss() {
        // super.dismiss() calls the listener set in the constructor, so the alpha is restored
        // before the ad is destroyed.
        super.dismiss();
        if (expressAd != null) {
            expressAd.destroyAd();
        }
    }
}
