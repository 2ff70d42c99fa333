/*
 * Binds five view fields of an InvitationRecordActivity from a root view and forwards clicks on
 * the back image to the activity's no-argument onClick. Only the back view has a listener, so only
 * it is kept for unbind to detach. unbind nulls the target first, so a second call throws, then
 * clears the fields and removes the listener.
 */
package com.tc.fuli.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.fuli.R;

public class InvitationRecordActivity_ViewBinding implements Unbinder {
  private InvitationRecordActivity target;

  private View viewBack;

  @UiThread
  public InvitationRecordActivity_ViewBinding(InvitationRecordActivity target) {
    // The decor view root means the activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationRecordActivity_ViewBinding(final InvitationRecordActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the message names both the field and the onClick method.
    view = Utils.findRequiredView(source, R.id.liveness_sweep_back, "field 'livenessSweepBack' and method 'onClick'");
    target.livenessSweepBack = Utils.castView(view, R.id.liveness_sweep_back, "field 'livenessSweepBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity's onClick takes no arguments, so the clicked view is not passed on.
        target.onClick();
      }
    });
    // These four views only fill fields; a missing id or wrong widget type throws here.
    target.warmRemind = Utils.findRequiredViewAsType(source, R.id.warm_remind, "field 'warmRemind'", TextView.class);
    target.invitedRe = Utils.findRequiredViewAsType(source, R.id.invited_re, "field 'invitedRe'", RecyclerView.class);
    target.invitationScrll = Utils.findRequiredViewAsType(source, R.id.invitation_scrll, "field 'invitationScrll'", ScrollView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationRecordActivity target = this.target;
    // Guards against a second unbind, since target is the only record of whether bindings are
    // live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livenessSweepBack = null;
    target.warmRemind = null;
    target.invitedRe = null;
    target.invitationScrll = null;
    target.bannerContainer = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
