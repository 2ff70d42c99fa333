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

/**
 * Base of the full-screen popups that carry a banner ad. The constructor inflates getLayoutId()
 * into contentView and calls bindViews; loadAd shows the popup with the activity dimmed, and
 * releaseAd dismisses it. Subclasses load and destroy their ad after calling super.
 */
public abstract class BasePopupWindow extends PopupWindow {
    protected View contentView;
    private Activity activity;

    public BasePopupWindow(Activity context) {
        super(context);
        activity = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // getLayoutId and bindViews run here, before any subclass constructor body, so overrides
        // may use only contentView and their arguments.
        contentView = inflater.inflate(getLayoutId(), null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A fully transparent background, so only the layout's own content shows.
        setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        bindViews(context);
    }

    public abstract void bindViews(Activity activity);

    public abstract int getLayoutId();

    /**
     * Shows the popup (once; the same instance is reused) over the dimmed activity.
     */
    public void loadAd() {
        // Calls made while the popup is shown do nothing, so the activity is dimmed and the popup
        // shown only once.
        if (!isShowing()) {
            setActivityAlpha(activity, 0.5F);
            showAtLocation(contentView, Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    public void releaseAd() {
        dismiss();
    }

    /**
     * Sets the alpha of the whole activity window. Subclasses pass 1.0 on dismiss. FLAG_DIM_BEHIND
     * is added on every call and is never cleared here.
     */
    public void setActivityAlpha(Activity context, float alpha) {
        Window window = context.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }
}
