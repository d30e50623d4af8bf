/*
 * Page events a WebView client passes on: the start and finish of a page load, a failed load with
 * its code and message, and a choice about whether to handle a link.
 */
package com.telvito.widget.chrome;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * ChromeWebView's page events, handed on by ChromeActivity and ChromeFragment to their screens.
 */
public interface OnWebViewClientListener {

    /**
     * True lets ChromeWebView load an http(s) link itself.
     */
    boolean shouldOverrideUrlLoading(WebView view, String url);

    void onPageStarted(WebView webView, String url, Bitmap bitmap);

    void onPageFinished(WebView webView, String url);

    /**
     * Reports a failed load with the error code and the error text.
     */
    void onUrlLoadFail(WebView webView, int errCode, CharSequence errMsg);
}
