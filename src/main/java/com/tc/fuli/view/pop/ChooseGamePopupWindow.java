package com.tc.fuli.view.pop;

import android.app.Activity;
import android.widget.TextView;

import com.tc.fuli.R;
import com.tc.fuli.view.BasePopupWindow;

/**
 * Full-screen popup for the CDK exchange: pick the game (the caller marks the chosen option and
 * handles confirm and close). Dims the activity while shown and restores it on dismiss.
 */
public class ChooseGamePopupWindow extends BasePopupWindow {
    public TextView firstGameOption;
    public TextView secondGameOption;
    public TextView confirmButton;
    public TextView closeButton;

    public ChooseGamePopupWindow(final Activity activity) {
        super(activity);
        // Puts back the alpha that loadAd lowered to 0.5, whichever way the popup closes.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setActivityAlpha(activity, 1.0F);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_choose_game;
    }

    @Override
    public void bindViews(Activity activity) {
        // Set from inside super(), so these fields are ready once the constructor returns. No
        // handlers are attached here; close and confirm work only after the caller wires them.
        firstGameOption = (TextView) contentView.findViewById(R.id.choose_game_first);
        secondGameOption = (TextView) contentView.findViewById(R.id.choose_game_second);
        confirmButton = (TextView) contentView.findViewById(R.id.choose_game_confirm);
        closeButton = (TextView) contentView.findViewById(R.id.choose_game_close);
    }

    /**
     * Shows the popup if it is not already on screen.
     */
    public void showPopup() {
        loadAd();
    }
}
