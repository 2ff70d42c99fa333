/*
 * Minimal base for the shop pages: keeps the host activity from onAttach and offers a layout
 * inflation helper, a short toast and the myTime preferences, the same file BaseActivity and
 * BaseFragment use.
 */
package com.tc.fuli.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Base of the shop pages. Subclasses build their own view in onCreateView.
 */
public class Base2Fragment extends Fragment {

    protected Activity activity;
    protected String title;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Because of this cast, the fragment must be attached to an Activity; any other context
        // throws ClassCastException.
        activity = (Activity) context;
    }

    protected View createView(LayoutInflater inflater, int layoutId, ViewGroup container, boolean attachToRoot) {
        return inflater.inflate(layoutId, container, attachToRoot);
    }

    public void showToast(String content) {
        Toast.makeText(activity, content, Toast.LENGTH_SHORT).show();
    }

    public SharedPreferences getAppPreferences() {
        return activity.getSharedPreferences("myTime", Context.MODE_PRIVATE);
    }

    public SharedPreferences.Editor getPreferencesEditor() {
        return getAppPreferences().edit();
    }
}
