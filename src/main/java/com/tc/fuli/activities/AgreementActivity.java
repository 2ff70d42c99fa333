/*
 * Shows the user agreement screen; BaseActivity inflates its fixed layout and title, and onCreate
 * adds nothing beyond that base setup.
 */
package com.tc.fuli.activities;

import android.os.Bundle;

import com.tc.fuli.R;
import com.tc.fuli.base.BaseActivity;

public class AgreementActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected String getTitleText() {
        return "用户协议";
    }
}
