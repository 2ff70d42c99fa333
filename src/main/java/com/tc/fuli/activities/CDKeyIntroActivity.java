/*
 * Shows a fixed CDK intro screen whose layout and title BaseActivity sets from the two overrides.
 */
package com.tc.fuli.activities;

import com.tc.fuli.R;
import com.tc.fuli.base.BaseActivity;

/**
 * CDK介绍
 */
public class CDKeyIntroActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cdkey_intro;
    }

    @Override
    protected String getTitleText() {
        return "CDK介绍";
    }
}
