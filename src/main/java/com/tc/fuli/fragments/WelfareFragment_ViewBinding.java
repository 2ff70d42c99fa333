/*
 * Binds WelfareFragment to its layout with ButterKnife. The constructor resolves each required
 * view by id, writes typed references into the fragment's fields and attaches debounced listeners
 * that all call onClick, and unbind clears every field and listener. Eight views (cdkBanner, the
 * three liveness texts, cdkPro, cdkProLine, ll, ll2) are field only; the other ten are both fields
 * and click targets, and only those ten are also held in this binding. Construction must come
 * before unbind, which may run once.
 */
package com.tc.fuli.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.fuli.R;

public class WelfareFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how a second unbind is
     * detected.
     */
    private WelfareFragment target;
    /**
     * Each of these ten mirrors a clickable fragment field so that unbind can clear its listener,
     * even though the fragment field has already been nulled by then.
     */
    private View viewAd11;
    private View viewAd12;
    private View viewAd13;
    private View viewCdkGet;
    private View viewLivenessShare;
    private View viewLivenessGo;
    private View viewInvitationGo;
    private View viewSweepstakeGo;
    private View viewCdkIntro;
    private View viewCdkWay;

    /**
     * Each lookup throws IllegalStateException when the id is absent from source, naming the field
     * from its description string, and the typed variants throw when the view's class differs. For
     * example, cdk_banner must be a RelativeLayout in the layout bound here, while the dig
     * screen's binding casts the same id to ImageView.
     */
    @UiThread
    public WelfareFragment_ViewBinding(WelfareFragment target, View source) {
        this.target = target;

        View view;
        // Field-only views are looked up and cast in one call and get no listener.
        target.cdkBanner = Utils.findRequiredViewAsType(source, R.id.cdk_banner, "field 'cdkBanner'", RelativeLayout.class);
        target.livenessValue = Utils.findRequiredViewAsType(source, R.id.liveness_value, "field 'livenessValue'", TextView.class);
        target.livenessFromDebris = Utils.findRequiredViewAsType(source, R.id.liveness_from_debris, "field 'livenessFromDebris'", TextView.class);
        target.livenessFromShare = Utils.findRequiredViewAsType(source, R.id.liveness_from_share, "field 'livenessFromShare'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ad_11, "field 'ad11' and method 'onClick'");
        target.ad11 = Utils.castView(view, R.id.ad_11, "field 'ad11'", ImageView.class);
        viewAd11 = view;
        // The anonymous listener captures the parameter target, so it still reaches the fragment
        // after this.target is cleared; only removing the listener in unbind ends that.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ad_12, "field 'ad12' and method 'onClick'");
        target.ad12 = Utils.castView(view, R.id.ad_12, "field 'ad12'", ImageView.class);
        viewAd12 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ad_13, "field 'ad13' and method 'onClick'");
        target.ad13 = Utils.castView(view, R.id.ad_13, "field 'ad13'", ImageView.class);
        viewAd13 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.cdkPro = Utils.findRequiredViewAsType(source, R.id.cdk_pro, "field 'cdkPro'", TextView.class);
        target.cdkProLine = Utils.findRequiredViewAsType(source, R.id.cdk_pro_line, "field 'cdkProLine'", ProgressBar.class);
        // All ten click targets, cdkGet included, share the one onClick, which gets the clicked
        // view as its argument.
        view = Utils.findRequiredView(source, R.id.cdk_get, "field 'cdkGet' and method 'onClick'");
        target.cdkGet = Utils.castView(view, R.id.cdk_get, "field 'cdkGet'", TextView.class);
        viewCdkGet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ll is cast to FrameLayout and ll2 to LinearLayout, so changing either view's type in the
        // layout makes castView throw at bind time.
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", FrameLayout.class);
        target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.liveness_share, "field 'livenessShare' and method 'onClick'");
        target.livenessShare = Utils.castView(view, R.id.liveness_share, "field 'livenessShare'", FrameLayout.class);
        viewLivenessShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.liveness_go, "field 'livenessGo' and method 'onClick'");
        target.livenessGo = Utils.castView(view, R.id.liveness_go, "field 'livenessGo'", ImageView.class);
        viewLivenessGo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.invitation_go, "field 'invitationGo' and method 'onClick'");
        target.invitationGo = Utils.castView(view, R.id.invitation_go, "field 'invitationGo'", ImageView.class);
        viewInvitationGo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sweepstake_go, "field 'sweepstakeGo' and method 'onClick'");
        target.sweepstakeGo = Utils.castView(view, R.id.sweepstake_go, "field 'sweepstakeGo'", ImageView.class);
        viewSweepstakeGo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cdk_intro, "field 'cdkIntro' and method 'onClick'");
        target.cdkIntro = Utils.castView(view, R.id.cdk_intro, "field 'cdkIntro'", ImageView.class);
        viewCdkIntro = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cdk_way, "field 'cdkWay' and method 'onClick'");
        target.cdkWay = Utils.castView(view, R.id.cdk_way, "field 'cdkWay'", ImageView.class);
        viewCdkWay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the fragment fields be cleared after this.target is set to null.
        // Nulling this.target must happen first so that a repeated call hits the check.
        WelfareFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All eighteen fields assigned in the constructor are nulled, including the field-only
        // ones that never had a listener.
        target.cdkBanner = null;
        target.livenessValue = null;
        target.livenessFromDebris = null;
        target.livenessFromShare = null;
        target.ad11 = null;
        target.ad12 = null;
        target.ad13 = null;
        target.cdkPro = null;
        target.cdkProLine = null;
        target.cdkGet = null;
        target.ll = null;
        target.ll2 = null;
        target.livenessShare = null;
        target.livenessGo = null;
        target.invitationGo = null;
        target.sweepstakeGo = null;
        target.cdkIntro = null;
        target.cdkWay = null;

        // These stored views are now the only way to reach the clickable views, since the
        // fragment's fields were just nulled. Each is non-null because the constructor assigned
        // all ten before returning.
        viewAd11.setOnClickListener(null);
        viewAd11 = null;
        viewAd12.setOnClickListener(null);
        viewAd12 = null;
        viewAd13.setOnClickListener(null);
        viewAd13 = null;
        viewCdkGet.setOnClickListener(null);
        viewCdkGet = null;
        viewLivenessShare.setOnClickListener(null);
        viewLivenessShare = null;
        viewLivenessGo.setOnClickListener(null);
        viewLivenessGo = null;
        viewInvitationGo.setOnClickListener(null);
        viewInvitationGo = null;
        viewSweepstakeGo.setOnClickListener(null);
        viewSweepstakeGo = null;
        viewCdkIntro.setOnClickListener(null);
        viewCdkIntro = null;
        viewCdkWay.setOnClickListener(null);
        viewCdkWay = null;
    }
}
