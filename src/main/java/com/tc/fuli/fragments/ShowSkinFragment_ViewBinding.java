/*
 * Generated ButterKnife binder for ShowSkinFragment: ButterKnife.bind returns it, its constructor
 * fills the three view fields from the inflated layout, and unbind nulls them again.
 */
package com.tc.fuli.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tc.fuli.R;

public class ShowSkinFragment_ViewBinding implements Unbinder {
  private ShowSkinFragment target;

  @UiThread
  public ShowSkinFragment_ViewBinding(ShowSkinFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", FrameLayout.class);
    target.skinMenuRecycle = Utils.findRequiredViewAsType(source, R.id.skinMenuRecycle, "field 'skinMenuRecycle'", RecyclerView.class);
    target.cardRecycler = Utils.findRequiredViewAsType(source, R.id.cardRecycler, "field 'cardRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowSkinFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what lets the fragment's network callbacks detect a destroyed view.
    target.bannerContainer = null;
    target.skinMenuRecycle = null;
    target.cardRecycler = null;
  }
}
