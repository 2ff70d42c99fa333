/*
 * Shows a web page whose address and title come from the starting intent's "links" and "title"
 * extras. onCreate reads the extras into fields, then setupWebView configures the WebView,
 * installs MyWebViewClient and loads the address. Links with a scheme other than http or https are
 * handed to another app instead of being loaded. The back key steps back through page history
 * before leaving, and onDestroy tears the WebView down.
 */
package com.tc.fuli.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tc.fuli.R;
import com.tc.fuli.base.Base2Activity;
import com.tc.fuli.utils.Utils;

/**
 * 加载手机界面上的URL，
 */
public class WebView2Acitvity extends Base2Activity {
    /**
     * Set in onCreate before setupWebView reads it, and null when the intent has no "links" extra.
     */
    String url;
    WebView webView;
    WebSettings settings;
    int category;
    int adLocation;
    String tag = "WebView2Acitvity";

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.webView1)
    WebView webView1;

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        //非 http(s) 链接交给外部应用打开
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing component and selector leaves the intent to resolve only by its action,
                // data and browsable category.
                intent.setComponent(null);
                intent.setSelector(null);
                // When no app handles the scheme the link is dropped and the page stays.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                return true;
            }
            return false;
        }
    }

    private void setupWebView() {
        WebSettings settings = webView.getSettings();

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        
        settings.setSupportZoom(true);
        // 如果访问的页面设计者使用了JavaScript，需要设置WebView支持JavaScript（默认为false）
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 7.1 支持内置的缩放控件
        settings.setBuiltInZoomControls(true);
        // File URLs may be opened, but scripts in a file page cannot read other file URLs or
        // content from any other origin.
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Every load goes to the network without using cached copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Installed before loadUrl, so links and redirects from the first page already pass
        // through the scheme check.
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, which is why the window setup comes
        // before the layout.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Utils.setStatusBarColor(this, R.color.transparent);
        Utils.setLightStatusBar(this, true);
        this.setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        webView = (WebView) findViewById(R.id.webView1);
        url = getIntent().getStringExtra("links");
        category = getIntent().getIntExtra("cate", 0);
        adLocation = getIntent().getIntExtra("ad_location", 0);
        String title = getIntent().getStringExtra("title");
        titleName.setText(title);
        Log.e(tag, "URL:" + url);
        setupWebView();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Teardown blanks the page, drops history, and detaches the WebView from its parent
            // before destroy. The null check stops a second pass from repeating it.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history. The default handling, which finishes the
        // activity, runs only when there is no earlier page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();//返回上个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.title_back})
    public void onViewClicked() {
        finish();
    }
}
