/*
 * Full-screen popup shown on passing, with a pass text, three box layouts with count texts and a
 * native express ad banner; unlike the other answer popups it looks up no quit or continue
 * buttons. The constructor inflates and binds the views; show() sizes the window, makes its
 * background transparent, halves the activity's alpha, shows it and loads the ad. dismiss()
 * restores the alpha through the listener and destroys the ad.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tc.fuli.R;
import com.tc.fuli.utils.gdtad.CSJNativeExpressAd;

public class AnswerPassPopupWindow extends PopupWindow {
    Activity activity;
    // content view
    public View contentView;

    public TextView passGetText;

    /**
     * Public and only bound here; anything that fills the counts or reacts to taps does so from
     * outside this class.
     */
    public LinearLayout box1Layout;
    public LinearLayout box2Layout;
    public LinearLayout box3Layout;
    public TextView boxCount1Text;
    public TextView boxCount2Text;
    public TextView boxCount3Text;

    FrameLayout bannerContainer;
    CSJNativeExpressAd expressAd;

    public AnswerPassPopupWindow(Activity activity)  {
        super(activity);
        this.activity = activity;

        LayoutInflater inflate = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflate.inflate(R.layout.pop_answer_pass, null);
        initViews();
        // when the PopupWindow is dismissed, set window back to normal state
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 alpha set in show() whenever the window closes.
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
        // Match-parent in both directions; because the layout was inflated without a root, its own
        // root size would otherwise be lost.
        setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
    /* set the background */
        setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
    /* set to half alpha background */
        setWindowAlpha(activity, 0.5f);

        showAtLocation(contentView, Gravity.CENTER_HORIZONTAL, 0, 0);
        // Loaded on every showing, since dismiss() destroys the previous ad.
        expressAd.loadAd("YOUR_BANNER_CODE_ID");
    }

    private void initViews() {
        box1Layout = contentView.findViewById(R.id.box1);
        box2Layout = contentView.findViewById(R.id.box2);
        box3Layout = contentView.findViewById(R.id.box3);
        boxCount1Text = contentView.findViewById(R.id.boxCount1);
        boxCount2Text = contentView.findViewById(R.id.boxCount2);
        boxCount3Text = contentView.findViewById(R.id.boxCount3);
        passGetText = contentView.findViewById(R.id.answer_pass_get);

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
        // Applies to the whole activity window, not to this popup, which is a separate window.
        lp.alpha = alpha; // 0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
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
