/*
 * Full-screen popup that shows a correct-answer layout with a tip, three box items with counts,
 * quit and continue buttons, and a native express ad banner. The constructor inflates the layout
 * and looks up the views, but the window is only configured and shown in show(), which also dims
 * the activity and starts loading the ad. Dismissing restores the activity's alpha through the
 * dismiss listener and then destroys the loaded ad, so each showing loads a fresh one.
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

public class AnswerCorrectPopupWindow extends PopupWindow {
    public Activity activity;
    // content view
    public View contentView;

    /**
     * These are only looked up in initViews; this class sets no text or listeners on them.
     */
    public TextView tipText;
    public LinearLayout box1Layout;
    public LinearLayout box2Layout;
    public LinearLayout box3Layout;
    public TextView boxCount1Text;
    public TextView boxCount2Text;
    public TextView boxCount3Text;
    public TextView quitAnswerView;
    public TextView goOnAnswerView;

    /**
     * Holds the ad view: CSJNativeExpressAd clears it before each load and adds the rendered ad
     * view into it.
     */
    FrameLayout bannerContainer;
    CSJNativeExpressAd expressAd;

    public AnswerCorrectPopupWindow(Activity activity)  {
        super(activity);
        this.activity = activity;

        LayoutInflater inflate = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so the layout's own root size is dropped; show() sets the
        // window to match the parent instead.
        contentView = inflate.inflate(R.layout.pop_answer_correct, null);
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

        // The ad is loaded only after the window is on screen, into the banner container inside
        // it.
        showAtLocation(contentView, Gravity.CENTER_HORIZONTAL, 0, 0);
        expressAd.loadAd("YOUR_BANNER_CODE_ID");
    }

    private void initViews() {
        tipText = contentView.findViewById(R.id.answer_pop_tip);
        box1Layout = contentView.findViewById(R.id.box1);
        box2Layout = contentView.findViewById(R.id.box2);
        box3Layout = contentView.findViewById(R.id.box3);
        boxCount1Text = contentView.findViewById(R.id.boxCount1);
        boxCount2Text = contentView.findViewById(R.id.boxCount2);
        boxCount3Text = contentView.findViewById(R.id.boxCount3);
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
        // Restoring to 1.0 keeps this flag set; setAttributes is what pushes the changed alpha to
        // the window.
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
