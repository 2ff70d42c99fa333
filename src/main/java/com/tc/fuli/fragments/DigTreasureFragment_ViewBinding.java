/*
 * Connects DigTreasureFragment to its inflated layout through ButterKnife. The constructor looks
 * up each view by id, stores typed references in the fragment's fields and attaches debounced
 * click listeners, and unbind undoes all of it. Views come in three kinds here: field and click,
 * field only (digGif, myGold), and click only (the six home_ views). The constructor must run
 * first, and unbind may run at most once, since a second call throws.
 */
package com.tc.fuli.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.fuli.R;

public class DigTreasureFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the binding as cleared.
     */
    private DigTreasureFragment target;
    /**
     * Each view field below keeps a clicked view only so unbind can remove its listener, and the
     * home_ views are held nowhere else.
     */
    private View viewCdkBanner;
    private View viewAd1;
    private View viewAd2;
    private View viewAd3;
    private View viewDigOnce;
    private View viewHomeAns;
    private View viewHomeLucky;
    private View viewHomeCode;
    private View viewHomeShare;
    private View viewHomeSign;
    private View viewHomeVideo;

    /**
     * A missing id makes findRequiredView throw IllegalStateException naming the field or method
     * from the description string, and castView throws if the view is not of the given class, so
     * the layout and the fragment's field types must match.
     */
    @UiThread
    public DigTreasureFragment_ViewBinding(DigTreasureFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.cdk_banner, "field 'cdkBanner' and method 'onViewClicked'");
        target.cdkBanner = Utils.castView(view, R.id.cdk_banner, "field 'cdkBanner'", ImageView.class);
        viewCdkBanner = view;
        // The listener captures the constructor parameter target, not the field, so it keeps
        // calling the fragment after unbind clears this.target until the listener itself is
        // removed. DebouncingOnClickListener drops repeated clicks that arrive before the previous
        // one is released.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ad_1, "field 'ad1' and method 'onViewClicked'");
        target.ad1 = Utils.castView(view, R.id.ad_1, "field 'ad1'", ImageView.class);
        viewAd1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ad_2, "field 'ad2' and method 'onViewClicked'");
        target.ad2 = Utils.castView(view, R.id.ad_2, "field 'ad2'", ImageView.class);
        viewAd2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ad_3, "field 'ad3' and method 'onViewClicked'");
        target.ad3 = Utils.castView(view, R.id.ad_3, "field 'ad3'", ImageView.class);
        viewAd3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // digGif is looked up and cast in one call and gets no listener.
        target.digGif = Utils.findRequiredViewAsType(source, R.id.dig_gif, "field 'digGif'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.dig_once, "field 'digOnce' and method 'onClick'");
        target.digOnce = Utils.castView(view, R.id.dig_once, "field 'digOnce'", FrameLayout.class);
        viewDigOnce = view;
        // dig_once is the one view routed to onClick; the other ten clickable views all go to
        // onViewClicked, which receives the clicked view as its argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.myGold = Utils.findRequiredViewAsType(source, R.id.myGold, "field 'myGold'", TextView.class);
        // The home_ views have no fragment field, since the description names only the method, so
        // the reference lives in this binding alone.
        view = Utils.findRequiredView(source, R.id.home_ans, "method 'onViewClicked'");
        viewHomeAns = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_lucky, "method 'onViewClicked'");
        viewHomeLucky = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_code, "method 'onViewClicked'");
        viewHomeCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_share, "method 'onViewClicked'");
        viewHomeShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_sign, "method 'onViewClicked'");
        viewHomeSign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_video, "method 'onViewClicked'");
        viewHomeVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is needed because this.target is cleared before the fragment's fields are
        // nulled, and clearing it first makes a repeated call fail at the check instead of
        // touching the views again.
        DigTreasureFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the seven fields set in the constructor are nulled, so the fragment no longer
        // references the layout's views.
        target.cdkBanner = null;
        target.ad1 = null;
        target.ad2 = null;
        target.ad3 = null;
        target.digGif = null;
        target.digOnce = null;
        target.myGold = null;

        // Removing each listener breaks the link to the fragment that the anonymous listeners
        // hold. Every stored view is non-null here, because the constructor set all eleven.
        viewCdkBanner.setOnClickListener(null);
        viewCdkBanner = null;
        viewAd1.setOnClickListener(null);
        viewAd1 = null;
        viewAd2.setOnClickListener(null);
        viewAd2 = null;
        viewAd3.setOnClickListener(null);
        viewAd3 = null;
        viewDigOnce.setOnClickListener(null);
        viewDigOnce = null;
        viewHomeAns.setOnClickListener(null);
        viewHomeAns = null;
        viewHomeLucky.setOnClickListener(null);
        viewHomeLucky = null;
        viewHomeCode.setOnClickListener(null);
        viewHomeCode = null;
        viewHomeShare.setOnClickListener(null);
        viewHomeShare = null;
        viewHomeSign.setOnClickListener(null);
        viewHomeSign = null;
        viewHomeVideo.setOnClickListener(null);
        viewHomeVideo = null;
    }
}
