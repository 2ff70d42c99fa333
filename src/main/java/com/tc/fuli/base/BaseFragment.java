/*
 * Base for tabbed pages that load their data lazily. loadData runs once both the view has been
 * created and the page is visible to the user, whichever of onViewCreated or setUserVisibleHint
 * comes last. Destroying the view resets this, so a recreated view loads again. It also offers a
 * one-second click guard, toasts and the myTime preferences.
 */
package com.tc.fuli.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Base of the main tabs. onCreateView returns createView(); loadData() runs once the view exists
 * and the page is shown to the user (the pager tells it through setUserVisibleHint).
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    private boolean viewCreated = false;
    /**
     * Set before loadData is called, so a visibility change reported during loading cannot start a
     * second load.
     */
    private boolean dataLoaded = false;
    private long lastClickTime = 0;

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void loadData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can be reported before the view exists; lazyLoad then does nothing and
        // onViewCreated tries again.
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        // Clearing both flags lets the next onViewCreated, together with a visible hint, run
        // loadData again for the new views.
        dataLoaded = false;
    }

    private void lazyLoad() {
        if (viewCreated && getUserVisibleHint() && !dataLoaded) {
            dataLoaded = true;
            loadData();
        }
    }

    /**
     * 防止重复点击，1秒内只响应一次
     */
    public boolean canClick() {
        if (System.currentTimeMillis() - lastClickTime > 1000) {
            lastClickTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    public void showToast(String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    public SharedPreferences getAppPreferences() {
        return context.getSharedPreferences("myTime", Context.MODE_PRIVATE);
    }

    public SharedPreferences.Editor getPreferencesEditor() {
        return getAppPreferences().edit();
    }
}
