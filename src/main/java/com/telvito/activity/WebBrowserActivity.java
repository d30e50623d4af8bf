/*
 * Shows a page in a ChromeWebView with a title bar and a progress bar. initView reads the title
 * from the WEB_TITLE extra, wires the back button and returns the web view to ChromeActivity.
 * ChromeActivity then reports page start, finish, failure and progress through the overrides
 * below, which show, fill and hide the bar.
 */
package com.telvito.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.telvito.qyyz.R;
import com.telvito.widget.ActionBarLayout;
import com.telvito.widget.chrome.ChromeActivity;
import com.telvito.widget.chrome.ChromeWebView;

/**
 * In-app browser: ChromeActivity loads WEB_BROWSER_CONTENT (a URL or an HTML text); this screen
 * shows it under the WEB_BROWSER_TITLE title with a load progress bar.
 */
public class WebBrowserActivity extends ChromeActivity {

    private ActionBarLayout ablTitle;
    private ProgressBar pbWeb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_browser;
    }

    @Override
    protected ChromeWebView initView() {
        ablTitle = findViewById(R.id.abl_title);
        pbWeb = findViewById(R.id.pb_web);
        ablTitle.setTitleText(getIntent().getStringExtra(WEB_TITLE));
        // Only the left button is handled, and it closes the browser.
        ablTitle.setOnClickCallback(clickId -> {
            if (clickId == ActionBarLayout.ClickType.LEFT) {
                finish();
            }
        });
        return findViewById(R.id.cwv_web);
    }

    @Override
    protected void onLoad() {
    }

    @Override
    protected void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        pbWeb.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPageFinished(WebView webView, String url) {
        pbWeb.setVisibility(View.GONE);
    }

    /**
     * A failed load hides the bar as well, so it does not stay on an error page.
     */
    @Override
    protected void onUrlLoadFail(WebView webView, int error, CharSequence description) {
        pbWeb.setVisibility(View.GONE);
    }

    /**
     * Links stay in this browser: ChromeWebView loads http(s) links itself when this returns true.
     */
    @Override
    protected boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return true;
    }

    /**
     * Below 100 the bar stays visible, so 60 shows a bar at 60; reaching 100 hides it even before
     * onPageFinished arrives.
     */
    @Override
    protected void onProgressChanged(int newProgress) {
        pbWeb.setProgress(newProgress);
        pbWeb.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }
}
