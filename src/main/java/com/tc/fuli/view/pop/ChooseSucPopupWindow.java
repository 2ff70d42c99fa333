package com.tc.fuli.view.pop;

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

/**
 * Full-screen popup shown after a successful CDK exchange: the CDK, its exchange link and a copy
 * button (the caller fills the texts and handles copy and close). Dims the activity while shown
 * and restores it on dismiss.
 */
public class ChooseSucPopupWindow extends PopupWindow {
    public TextView cdkText;
    public TextView cdkUrlText;
    public TextView copyButton;
    public TextView closeButton;
    public Activity activity;
    public View contentView;

    public ChooseSucPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_choose_suc, null);
        bindViews();
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setActivityAlpha(activity, 1.0F);
            }
        });
    }

    private void bindViews() {
        cdkText = (TextView) contentView.findViewById(R.id.choose_suc_cdk);
        cdkUrlText = (TextView) contentView.findViewById(R.id.choose_suc_url);
        copyButton = (TextView) contentView.findViewById(R.id.choose_suc_copy);
        closeButton = (TextView) contentView.findViewById(R.id.choose_suc_close);
    }

    public void setActivityAlpha(Activity context, float f) {
        Window window = context.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = f;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    /**
     * Shows the popup if it is not already on screen.
     */
    public void showPopup() {
        if (!isShowing()) {
            setContentView(contentView);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setBackgroundDrawable(new ColorDrawable(0x00ffffff));
            setActivityAlpha(activity, 0.5F);
            showAtLocation(contentView, Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
