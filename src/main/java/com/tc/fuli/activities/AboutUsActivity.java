/*
 * Shows the about screen: BaseActivity sets the layout and title, then onCreate puts the app's
 * version name from MobileInfoUtil after a fixed label.
 */
package com.tc.fuli.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.tc.fuli.R;
import com.tc.fuli.base.BaseActivity;
import com.tc.fuli.utils.MobileInfoUtil;

/**
 * 关于我们：显示版本号
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This lookup only works after super.onCreate, because the base class sets the layout
        // there from getLayoutId.
        TextView versionText = (TextView) findViewById(R.id.about_us_version);
        versionText.setText("版本号：" + MobileInfoUtil.getVersionName(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected String getTitleText() {
        return "关于我们";
    }
}
