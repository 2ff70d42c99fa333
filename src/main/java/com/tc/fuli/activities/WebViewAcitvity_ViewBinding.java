/*
 * Binds the views of WebViewAcitvity's layout to its fields and routes taps on the back button to
 * its onViewClicked method, then undoes both in unbind. Either constructor must run on the UI
 * thread after the activity's content view is set, because each view is looked up by id and a
 * missing one throws. The back button view is kept in titleBackView so that unbind can remove its
 * click listener.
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

public class WebViewAcitvity_ViewBinding implements Unbinder {
  private WebViewAcitvity target;

  private View titleBackView;

  @UiThread
  public WebViewAcitvity_ViewBinding(WebViewAcitvity target) {
    // With no source view given, the window's decor view is searched, so the whole activity layout
    // is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewAcitvity_ViewBinding(final WebViewAcitvity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception thrown when the id is not found.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.webView1 = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'webView1'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewAcitvity target = this.target;
    // A second unbind throws, because the first one already cleared target.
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
