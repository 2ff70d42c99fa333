/*
 * Common setup and helpers for the app's screens. onCreate applies the optional status bar colour
 * and immersive mode from the overridable hooks. When getLayoutId returns a non-zero id, it then
 * sets that layout and writes getTitleText into a title_name view, if the layout has one.
 * Subclasses also get a one-second click guard, toasts and the shared myTime preferences.
 */
package com.tc.fuli.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tc.fuli.R;
import com.tc.fuli.utils.Utils;
import com.tc.fuli.utils2.ToastUtil;

/**
 * Base of the app's screens. Subclasses set their own content view and bind ButterKnife after
 * super.onCreate; only a subclass that returns a layout from getLayoutId() gets it set here, with
 * getTitleText() shown in its title_name view.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Time of the last accepted click in epoch milliseconds; starting at 0 lets the first click
     * through.
     */
    private long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int statusBarColor = getStatusBarColor();
        if (statusBarColor != 0) {
            Utils.setStatusBarColor(this, statusBarColor);
        }
        if (isImmersiveEnabled()) {
            // The second argument tells initStatusBar whether a colour was just applied.
            Utils.initStatusBar(this, statusBarColor != 0, false);
        }
        // A subclass that keeps the default 0 must set its own content view after super.onCreate.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            TextView titleView = findViewById(R.id.title_name);
            // A layout without a title_name view is allowed; the title is then simply not shown.
            if (titleView != null) {
                titleView.setText(getTitleText());
            }
        }
    }

    /**
     * 布局id，0 表示由子类自己设置
     */
    protected int getLayoutId() {
        return 0;
    }

    protected String getTitleText() {
        return null;
    }

    /**
     * 状态栏颜色资源id，0 表示不改
     */
    protected int getStatusBarColor() {
        return 0;
    }

    /**
     * 内容是否延伸到状态栏下
     */
    protected boolean isImmersiveEnabled() {
        return false;
    }

    protected boolean shouldShowBanner() {
        return false;
    }

    protected boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * true 状态栏用深色文字
     */
    protected void setStatusBarMode(boolean lightMode) {
        Utils.setLightStatusBar(this, lightMode);
    }

    protected <T extends View> T findView(int id) {
        return findViewById(id);
    }

    /**
     * 防止重复点击，1秒内只响应一次
     */
    public boolean canClick() {
        // The gap must be strictly over 1000 ms. With a last click at 5000, a click at 6000 is
        // refused and one at 6001 is accepted and recorded. A refused click does not move the
        // timer.
        if (System.currentTimeMillis() - lastClickTime > 1000) {
            lastClickTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    public void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    public SharedPreferences getPrefs() {
        return getSharedPreferences("myTime", Context.MODE_PRIVATE);
    }

    public SharedPreferences.Editor getPrefsEditor() {
        return getPrefs().edit();
    }

    /**
     * 显示进度文字
     */
    public void showProgressText(String text) {
        // Both text helpers show the same short centred toast through the application context.
        ToastUtil.showShortCenter(getApplicationContext(), text);
    }

    /**
     * 显示出错文字
     */
    public void showErrorText(String text) {
        ToastUtil.showShortCenter(getApplicationContext(), text);
    }
}
