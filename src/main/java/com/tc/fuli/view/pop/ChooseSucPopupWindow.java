package com.tc.fuli.view.pop;

import android.app.Activity;
import android.widget.TextView;

import com.tc.fuli.R;
import com.tc.fuli.view.BasePopupWindow;

/**
 * Full-screen popup shown after a successful CDK exchange: the CDK, its exchange link and a copy
 * button (the caller fills the texts and handles copy and close). Dims the activity while shown
 * and restores it on dismiss.
 */
public class ChooseSucPopupWindow extends BasePopupWindow {
    public TextView cdkText;
    public TextView cdkUrlText;
    public TextView copyButton;
    public TextView closeButton;

    public ChooseSucPopupWindow(final Activity activity) {
        super(activity);
        // Undoes the 0.5 dimming from loadAd on every dismiss, whatever caused it.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setActivityAlpha(activity, 1.0F);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_choose_suc;
    }

    @Override
    public void bindViews(Activity activity) {
        // Filled from inside super(). The caller sets the texts and the copy and close handlers;
        // this class attaches none.
        cdkText = (TextView) contentView.findViewById(R.id.choose_suc_cdk);
        cdkUrlText = (TextView) contentView.findViewById(R.id.choose_suc_url);
        copyButton = (TextView) contentView.findViewById(R.id.choose_suc_copy);
        closeButton = (TextView) contentView.findViewById(R.id.choose_suc_close);
    }

    /**
     * Shows the popup if it is not already on screen.
     */
    public void showPopup() {
        loadAd();
    }
}
