package com.tc.fuli.utils;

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
 * Full-screen exchange prompt of the shop: the caller handles the confirm button; the cancel
 * button only closes. Dims the activity while shown and restores it on dismiss.
 */
public class SkinChangePopupWindow extends PopupWindow {
    public TextView confirmButton;
    public Activity activity;
    public View contentView;

    public SkinChangePopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_skin_change, null);
        bindViews();
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setActivityAlpha(activity, 1.0F);
            }
        });
    }

    private void bindViews() {
        confirmButton = (TextView) contentView.findViewById(R.id.skin_change_confirm);
        TextView cancelButton = (TextView) contentView.findViewById(R.id.skin_change_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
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

    public void dismissPopup() {
        dismiss();
    }
}
