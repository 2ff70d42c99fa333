/*
 * Shows the privacy policy screen by giving BaseActivity its layout id and a Chinese title meaning
 * privacy policy. onCreate adds nothing of its own.
 */
package com.tc.fuli.activities;

import android.os.Bundle;

import com.tc.fuli.R;
import com.tc.fuli.base.BaseActivity;

public class PrivacyActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected String getTitleText() {
        return "隐私权政策";
    }
}
