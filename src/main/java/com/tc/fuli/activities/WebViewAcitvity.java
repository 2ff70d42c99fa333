/*
 * Shows a page from the intent's "links" extra with JavaScript on, logs page titles, and hands any
 * file download to OtherUtil along with the ad category and location taken from the intent.
 * onCreate starts loading before attaching the clients. Because setWebViewClient keeps only the
 * last client set, links are finally handled by the plain client at the end, which leaves
 * navigation to the WebView's default.
 */
package com.tc.fuli.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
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
import com.tc.fuli.utils.OtherUtil;
import com.tc.fuli.utils.Utils;

/**
 * 用WebView加载URL。
 */
public class WebViewAcitvity extends Base2Activity {
    WebView webView;
    WebSettings settings;
    /**
     * category and adLocation default to 0 when their extras are missing, and both OtherUtil calls
     * receive them when a download starts.
     */
    int category;
    int adLocation;
    String tag = "WebViewAcitvity";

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Utils.setStatusBarColor(this, R.color.transparent);
        Utils.setLightStatusBar(this, true);
        this.setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        webView = (WebView) findViewById(R.id.webView1);
        String url = getIntent().getStringExtra("links");
        category = getIntent().getIntExtra("cate", 0);
        adLocation = getIntent().getIntExtra("ad_location", 0);
        String title = getIntent().getStringExtra("title");
        titleName.setText(title);
        Log.e(tag, "URL:" + url);
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Loading starts before any client is attached, but the page still runs with JavaScript
        // because the setting was applied first.
        webView.loadUrl(url);
        // This client is replaced below, so its in-place loading of every link is not what the
        // WebView finally uses.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading
                    (WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // Titles are only logged, and progress updates are ignored.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // 获取加载网页的标题
                Log.e(tag, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });

        // 设置下载监听
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Log.e(tag, "url:" + url);
                Log.e(tag, "userAgent:" + userAgent);
                Log.e(tag, "contentDisposition:" + contentDisposition);
                Log.e(tag, "mimeType:" + mimetype);
                Log.e(tag, "contentLength:" + contentLength);
                // A download first reports an ad click, then starts the download through
                // OtherUtil. The WebView itself does not save the file.
                OtherUtil.reportAdClick(category, 2, adLocation);
                OtherUtil.startDownload(WebViewAcitvity.this, url, category, adLocation);
            }
        });

        // This client has no shouldOverrideUrlLoading override, so the WebView loads each link
        // itself. Its page callbacks only print or do nothing.
        webView.setWebViewClient(new WebViewClient() {
            // 当WebView开始加载页面时调用
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                System.out.println("开始加载了");

            }

            // 当WebView加载页面完成时调用
            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Blanks the page, clears history and detaches the WebView from its parent before destroy.
        // The null check guards against a repeat.
        if (webView != null) {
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
        // Back navigates the page history while there is one. Otherwise the activity's default
        // back handling runs.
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
