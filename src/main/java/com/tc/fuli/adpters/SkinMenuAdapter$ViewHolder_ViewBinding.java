/*
 * Binds the tab_bg, tab_text and gapImg views of a row to SkinMenuAdapter.ViewHolder fields.
 * Utils.findRequiredViewAsType fails if a view is missing or has the wrong type. unbind clears the
 * target and nulls those fields, and a second unbind throws because the target is already gone.
 */
package com.tc.fuli.adpters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tc.fuli.R;

public class SkinMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SkinMenuAdapter.ViewHolder target;

  @UiThread
  public SkinMenuAdapter$ViewHolder_ViewBinding(SkinMenuAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tabBg = Utils.findRequiredViewAsType(source, R.id.tab_bg, "field 'tabBg'", ImageView.class);
    target.tabText = Utils.findRequiredViewAsType(source, R.id.tab_text, "field 'tabText'", TextView.class);
    target.gapImg = Utils.findRequiredViewAsType(source, R.id.gapImg, "field 'gapImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkinMenuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabBg = null;
    target.tabText = null;
    target.gapImg = null;
  }
}
