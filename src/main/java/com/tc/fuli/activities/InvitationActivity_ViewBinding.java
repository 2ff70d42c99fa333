/*
 * Binds an InvitationActivity's views to its fields and sends clicks on five of them to the
 * activity's one onClick(View), then undoes all of this in unbind. The constructor looks up each
 * view by resource id under a root view. It casts the view where the field needs a narrower type,
 * and keeps each clickable view in a private field so unbind can detach its listener later. The
 * target field also serves as the bound flag: unbind nulls it first, so a second call fails
 * instead of running on cleared state. Construction and unbind are marked for the UI thread.
 */
package com.tc.fuli.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.fuli.R;

public class InvitationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; set to null by unbind, which marks the bindings as cleared.
   */
  private InvitationActivity target;

  /**
   * Kept only so unbind can remove this view's click listener, because the matching target field
   * is nulled before that step.
   */
  private View viewBack;

  private View viewInvitationBtn;

  private View viewInvitationBtnCu;

  private View viewInvitationBtnAg;

  private View viewInvitationBtnAu;

  @UiThread
  public InvitationActivity_ViewBinding(InvitationActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window;
    // the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.liveness_sweep_back, "field 'btnBack' and method 'onClick'");
    // castView checks that the found view really is an ImageView, so a layout that puts another
    // widget type under this id fails here at bind time.
    target.btnBack = Utils.castView(view, R.id.liveness_sweep_back, "field 'btnBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener drops a click that arrives before clicks are re-enabled on the main
    // thread after an earlier one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // All five clickable views share the same onClick(View), so the activity tells them apart by
    // v.getId().
    view = Utils.findRequiredView(source, R.id.invitation_btn, "field 'invitationBtn' and method 'onClick'");
    target.invitationBtn = Utils.castView(view, R.id.invitation_btn, "field 'invitationBtn'", TextView.class);
    viewInvitationBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType does lookup and cast in one step; this view has no listener, so no
    // private field keeps it.
    target.progressbar1 = Utils.findRequiredViewAsType(source, R.id.progressbar1, "field 'progressbar1'", ProgressBar.class);
    target.progressbar1Text = Utils.findRequiredViewAsType(source, R.id.progressbar1_text, "field 'progressbar1Text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invitation_btn_Cu, "field 'invitationBtnCu' and method 'onClick'");
    target.invitationBtnCu = Utils.castView(view, R.id.invitation_btn_Cu, "field 'invitationBtnCu'", TextView.class);
    viewInvitationBtnCu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.progressbar2 = Utils.findRequiredViewAsType(source, R.id.progressbar2, "field 'progressbar2'", ProgressBar.class);
    target.progressbar2Text = Utils.findRequiredViewAsType(source, R.id.progressbar2_text, "field 'progressbar2Text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invitation_btn_Ag, "field 'invitationBtnAg' and method 'onClick'");
    target.invitationBtnAg = Utils.castView(view, R.id.invitation_btn_Ag, "field 'invitationBtnAg'", TextView.class);
    viewInvitationBtnAg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.progressbar3 = Utils.findRequiredViewAsType(source, R.id.progressbar3, "field 'progressbar3'", ProgressBar.class);
    target.progressbar3Text = Utils.findRequiredViewAsType(source, R.id.progressbar3_text, "field 'progressbar3Text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invitation_btn_Au, "field 'invitationBtnAu' and method 'onClick'");
    target.invitationBtnAu = Utils.castView(view, R.id.invitation_btn_Au, "field 'invitationBtnAu'", TextView.class);
    viewInvitationBtnAu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.invitationRule2 = Utils.findRequiredViewAsType(source, R.id.invitation_rule_2, "field 'invitationRule2'", TextView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationActivity target = this.target;
    // A second unbind lands here and throws instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping the view tree after unbind.
    target.btnBack = null;
    target.invitationBtn = null;
    target.progressbar1 = null;
    target.progressbar1Text = null;
    target.invitationBtnCu = null;
    target.progressbar2 = null;
    target.progressbar2Text = null;
    target.invitationBtnAg = null;
    target.progressbar3 = null;
    target.progressbar3Text = null;
    target.invitationBtnAu = null;
    target.invitationRule2 = null;
    target.bannerContainer = null;

    // Removing each listener drops the anonymous class, which holds the final target reference
    // from the constructor.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewInvitationBtn.setOnClickListener(null);
    viewInvitationBtn = null;
    viewInvitationBtnCu.setOnClickListener(null);
    viewInvitationBtnCu = null;
    viewInvitationBtnAg.setOnClickListener(null);
    viewInvitationBtnAg = null;
    viewInvitationBtnAu.setOnClickListener(null);
    viewInvitationBtnAu = null;
  }
}
