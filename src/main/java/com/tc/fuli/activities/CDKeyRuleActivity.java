/*
 * Shows the fixed CDK rule screen; BaseActivity sets its layout and title from the two overrides.
 */
package com.tc.fuli.activities;

import com.tc.fuli.R;
import com.tc.fuli.base.BaseActivity;

/**
 * CDK获取方式
 */
public class CDKeyRuleActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cdkey_rule;
    }

    @Override
    protected String getTitleText() {
        return "CDK获取方式";
    }
}
