/*
 * User agreement prompt as a PopupWindow. The constructor inflates pop_user_agreement and binds
 * the exit, OK, privacy and agreement text views for callers to wire up. display shows it full
 * screen over a half-transparent activity window if it is not already showing.
 */
package com.tc.fuli.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tc.fuli.R;

public class UserAgreementPopupWindow extends PopupWindow {
    public TextView exitText;
    public TextView okText;
    public TextView privacyText;
    public TextView agreementText;
    public Context context;
    public View contentView;

    /**
     * Only an Activity works here, since showPopup casts context to Activity.
     */
    public UserAgreementPopupWindow(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_user_agreement, null);
        bindViews();
    }

    private void showPopup() {
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        setActivityAlpha((Activity) context, 0.5F);
        showAtLocation(contentView, Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Sets the alpha of the whole activity window and adds FLAG_DIM_BEHIND; setAttributes applies
     * the change.
     */
    public void setActivityAlpha(Activity context, float alpha) {
        Window window = context.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    public void bindViews() {
        exitText = (TextView) contentView.findViewById(R.id.agreement_exit);
        okText = (TextView) contentView.findViewById(R.id.agreement_ok);
        privacyText = (TextView) contentView.findViewById(R.id.agreement_privacy);
        agreementText = (TextView) contentView.findViewById(R.id.user_agreement);
    }

    /**
     * Repeated calls while the popup is showing do nothing, so the window alpha is set once per
     * display.
     */
    public void display() {
        if (!isShowing())
            showPopup();
    }
}
