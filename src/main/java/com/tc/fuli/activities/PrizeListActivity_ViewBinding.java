/*
 * Binds five views of the prize list layout to a PrizeListActivity's fields by resource id. Each
 * lookup throws if the view is missing or has the wrong type. unbind nulls those fields and the
 * stored activity, and a second call throws IllegalStateException.
 */
package com.tc.fuli.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tc.fuli.R;

public class PrizeListActivity_ViewBinding implements Unbinder {
  private PrizeListActivity target;

  @UiThread
  public PrizeListActivity_ViewBinding(PrizeListActivity target) {
    // Looks up the views in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrizeListActivity_ViewBinding(PrizeListActivity target, View source) {
    this.target = target;

    // None of these views gets a click listener here, so unbind has only fields to clear.
    target.prizeBack = Utils.findRequiredViewAsType(source, R.id.prize_back, "field 'prizeBack'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.prizeRules = Utils.findRequiredViewAsType(source, R.id.prize_rules, "field 'prizeRules'", TextView.class);
    target.prizeR1 = Utils.findRequiredViewAsType(source, R.id.prize_r1, "field 'prizeR1'", RelativeLayout.class);
    target.prizeRecycler8 = Utils.findRequiredViewAsType(source, R.id.prize_recycler_8, "field 'prizeRecycler8'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeListActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prizeBack = null;
    target.titleName = null;
    target.prizeRules = null;
    target.prizeR1 = null;
    target.prizeRecycler8 = null;
  }
}
