/*
 * Connects WebView2Acitvity's title bar views and WebView to its fields, and routes clicks on the
 * back icon to onViewClicked(). The back view is also kept here, so unbind can clear its listener
 * after nulling the activity's fields. A second unbind throws.
 */
package com.tc.fuli.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tc.fuli.R;

public class WebView2Acitvity_ViewBinding implements Unbinder {
  private WebView2Acitvity target;

  private View titleBackView;

  @UiThread
  public WebView2Acitvity_ViewBinding(WebView2Acitvity target) {
    // Searches the window's decor view, so the layout must already be set, as the activity does
    // before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebView2Acitvity_ViewBinding(final WebView2Acitvity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    // Debounced, so a quick double tap on back calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    // webView1 is the same view the activity also looks up again into its own webView field.
    target.webView1 = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'webView1'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebView2Acitvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleName = null;
    target.titleRight = null;
    target.rl1 = null;
    target.webView1 = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
