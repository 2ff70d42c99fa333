package com.tc.fuli.view;

import android.app.Activity;

import com.tc.fuli.R;

/**
 * "Got debris" popup. Callers only build it; it is shown through loadAd like its siblings.
 */
public class GetDebrisPopupWindow extends BasePopupWindow {

    public GetDebrisPopupWindow(Activity context) {
        super(context);
    }

    @Override
    public void bindViews(Activity activity) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_get_debris;
    }
}
