package com.tc.fuli.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.tc.fuli.R;
import com.tc.fuli.view.BasePopupWindow;

/**
 * Full-screen exchange prompt of the shop: the caller handles the confirm button; the cancel
 * button only closes. Dims the activity while shown and restores it on dismiss.
 */
public class SkinChangePopupWindow extends BasePopupWindow {
    public TextView confirmButton;

    public SkinChangePopupWindow(final Activity activity) {
        super(activity);
        // loadAd dims the activity to 0.5. This restores full alpha however the popup closes,
        // whether through the cancel button or otherwise.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setActivityAlpha(activity, 1.0F);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_skin_change;
    }

    @Override
    public void bindViews(Activity activity) {
        // Public so the caller can attach its confirm handler. bindViews runs inside super(), so
        // the field is set before this constructor's body.
        confirmButton = (TextView) contentView.findViewById(R.id.skin_change_confirm);
        TextView cancelButton = (TextView) contentView.findViewById(R.id.skin_change_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
    }

    /**
     * Shows the popup if it is not already on screen.
     */
    public void showPopup() {
        loadAd();
    }

    /**
     * This also fires the dismiss listener, which restores the activity's alpha.
     */
    public void dismissPopup() {
        dismiss();
    }
}
