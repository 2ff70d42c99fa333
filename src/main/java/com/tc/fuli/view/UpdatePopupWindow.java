/*
 * Update prompt as a PopupWindow. The constructor inflates update_pop and binds the layout, the
 * explanation text and three choice icons, which are public so callers can set text and click
 * handlers. display shows the popup full screen over a half-transparent activity window, but only
 * when it is not already showing.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tc.fuli.R;

public class UpdatePopupWindow extends PopupWindow {
    public LinearLayout updateLayout;
    public TextView explainText;
    public ImageView soonUpdateIcon;
    public ImageView chooseUpdateIcon;
    public ImageView ignoreUpdateIcon;
    public Context context;
    public View contentView;

    /**
     * context is cast to Activity when the popup is shown, so it must be an Activity.
     */
    public UpdatePopupWindow(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.update_pop, null);
        bindViews();
    }

    /**
     * Content, size and the transparent background are applied on every show, not in the
     * constructor.
     */
    private void showPopup() {
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        setActivityAlpha((Activity) context, 0.5F);
        showAtLocation(contentView, Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Sets the given activity window's opacity and adds FLAG_DIM_BEHIND. With 0.5 the window stays
     * half transparent until a caller sets it back.
     */
    public void setActivityAlpha(Activity context, float alpha) {
        Window window = context.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    public void bindViews() {
        updateLayout = (LinearLayout) contentView.findViewById(R.id.update_ll);
        soonUpdateIcon = (ImageView) contentView.findViewById(R.id.soon_update);
        chooseUpdateIcon = (ImageView) contentView.findViewById(R.id.choose_update);
        ignoreUpdateIcon = (ImageView) contentView.findViewById(R.id.igno_update);
        explainText = (TextView) contentView.findViewById(R.id.update_explain);
    }

    public void display() {
        if (!isShowing())
            showPopup();
    }
}
