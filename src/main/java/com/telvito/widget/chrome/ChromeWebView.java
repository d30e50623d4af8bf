/*
 * Extends WebView with fixed settings applied at construction and helpers for loading a URL, a
 * javascript: string or raw HTML. It also appends one-shot query parameters, runs scripts, and
 * clears cookies, cache and storage. Its own WebViewClient blocks network images while a page
 * loads, cancels SSL errors, and forwards page start, finish and main-frame errors to an
 * OnWebViewClientListener set by the host. The static helpers act on the most recently constructed
 * instance, so at least one view must exist before they are called. Query parameters are also
 * static and shared by all instances until the next loadHttp consumes them.
 */
package com.telvito.widget.chrome;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telvito.util.BaseUtil;
import com.telvito.util.FileUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ChromeWebView extends WebView {
    private WebSettings webSettings;
    /**
     * Overwritten by every constructor call, so it refers to the newest instance; clearCookies,
     * syncCookie and clearCache read it.
     */
    private static ChromeWebView chromeWebView;
    /**
     * Filled by addParams and emptied by loadHttp after a single use.
     */
    private static HashMap<String, String> paramMap;
    private OnWebViewClientListener onWebViewClientListener;

    public ChromeWebView(Context context) {
        this(context, null);
    }

    public ChromeWebView(Context context, AttributeSet attrs) {
        // The context is wrapped in a MutableContextWrapper and, on API 21 and 22 only, replaced
        // by a configuration context from getFixedContext.
        super(getFixedContext(new MutableContextWrapper(context)), attrs);
        chromeWebView = this;
        initSetting();
    }


    private static Context getFixedContext(Context context) {
        // On API 21 and 22 this returns a context built from a default Configuration; other levels
        // keep the wrapper.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }

    public void addUA(String ua) {
        // Appends without a separator, so callers supply any leading space; each call adds onto
        // the string left by the previous one.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + ua);
    }

    public void loadUrlOrHtml(String str) {
        if (str == null) return;
        // Network images stay blocked until onPageFinished unblocks them.
        webSettings.setBlockNetworkImage(true);
        if (str.startsWith("http") || str.startsWith("https") || str.startsWith("www") || str.startsWith("file")) {
            loadHttp(str);
        } else if (str.startsWith("javascript")) {
            loadUrl(str);
        } else {
            loadHtmlText(str);
        }

    }

    public void addParams(String key, String value) {
        // Created lazily; a repeated key overwrites the earlier value.
        if (paramMap == null) paramMap = new HashMap<>();
        paramMap.put(key, value);
    }

    public void loadJs(String js) {
        // Runs the script through a javascript: URL, so no result comes back; the callback
        // overload returns one.
        loadUrl(String.format("javascript:%s", js));
    }

    public void loadJs(String js, ChromeWebJsCallback jsCallback) {
        // evaluateJavascript hands the script's result to the callback as a JSON-encoded string
        // when it completes.
        evaluateJavascript(js, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                jsCallback.onReceiveValue(value);
            }
        });
    }

    public static void clearCookies() {
        // Both branches drop session and persistent cookies, the API 21+ one flushing to storage;
        // all Web Storage data is then deleted too.
        CookieSyncManager.createInstance(chromeWebView.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        WebStorage.getInstance().deleteAllData();
    }

    public static boolean syncCookie(String cookieUrl) {
        CookieSyncManager.createInstance(chromeWebView.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String CookieStr = cookieManager.getCookie(cookieUrl);
        // With no cookie for the URL there is nothing to sync. Otherwise the same value is written
        // back, synced and read again, and true means it is still present.
        if (BaseUtil.isEmpty(CookieStr)) return false;
        cookieManager.setCookie(cookieUrl, CookieStr);
        CookieSyncManager.getInstance().sync();
        String newCookie = cookieManager.getCookie(cookieUrl);
        return !BaseUtil.isEmpty(newCookie);
    }

    public static void clearCache() {

        // Posted so the clearing runs on the view's thread. Besides the HTTP cache, it deletes the
        // two named databases and every file FileUtil.getFiles returns from the cache directory
        // for "webview".
        chromeWebView.post(new Runnable() {
            @Override
            public void run() {
                chromeWebView.clearCache(true);
                chromeWebView.getContext().deleteDatabase("WebView.db");
                chromeWebView.getContext().deleteDatabase("WebViewCache.db");

                ArrayList<File> files = FileUtil.getFiles(chromeWebView.getContext().getCacheDir(), "webview", "");
                for (File file : files) {
                    FileUtil.delFileOrFolder(file.getPath());
                }
            }
        });

    }


    private void loadHtmlText(String data) {
        // Passes no base URL or history URL; the HTML is rewritten by getNewContent first.
        loadDataWithBaseURL(null, getNewContent(data), "text/html", "utf-8", null);
    }

    public static String getNewContent(String htmltext) {
        // Jsoup wraps a fragment into a full document, so the result includes html, head and body
        // tags. Each img gets width 100%, max-width 100% and height auto; for example <img
        // src="a.png"> becomes <img src="a.png" width="100%" max-width="100%" height="auto">.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("max-width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    private void loadHttp(String url) {
        // Without parameters the URL loads unchanged.
        if (paramMap == null || paramMap.size() == 0) {
            loadUrl(url);
            return;
        }
        StringBuilder sbUrl = new StringBuilder();
        sbUrl.append(url);
        if (!url.contains("?")) sbUrl.append("?");
        for (String key : paramMap.keySet()) {
            if (!(sbUrl.toString().endsWith("?") || sbUrl.toString().endsWith("&"))) {
                sbUrl.append("&"); // 前面有参数，举例 (text=123
            }
            String value = paramMap.get(key);
            sbUrl.append(Uri.encode(key)).append("=").append(Uri.encode(value)); // 参数全部以这种形式传递，举例(text=123
        }
        // Cleared so the parameters apply to this one load only, whichever instance performs it.
        paramMap.clear();
        loadUrl(sbUrl.toString());
    }

    public void setWebViewClientListener(OnWebViewClientListener onWebViewClientListener) {
        this.onWebViewClientListener = onWebViewClientListener;
    }

    private WebViewClient getClient() {
        return new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Without a listener, WebView handles the navigation itself.
                if (onWebViewClientListener == null) {
                    return false;
                }
                boolean isLoad = onWebViewClientListener.shouldOverrideUrlLoading(view, url);
                // Once a listener exists this always returns true, so WebView never follows a link
                // on its own. The URL is loaded here only if the listener agrees and it starts
                // with http, https or www; other schemes are handled only by whatever the listener
                // did.
                if (isLoad && (url.startsWith("https") || url.startsWith("http") || url.startsWith("www"))) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts the load on any certificate error.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                webSettings.setBlockNetworkImage(true);
                if (onWebViewClientListener != null) {
                    onWebViewClientListener.onPageStarted(webView, url, bitmap);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // Network images are allowed again, undoing the block set at page start, and mixed
                // content stays in compatibility mode.
                webSettings.setBlockNetworkImage(false);
                if (Build.VERSION.SDK_INT >= 21) {
                    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }
                if (onWebViewClientListener != null) {
                    onWebViewClientListener.onPageFinished(webView, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures are reported, and only from API 23; older releases rely
                // on the host's title check in onReceivedTitle.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && onWebViewClientListener != null && request.isForMainFrame()) {
                    onWebViewClientListener.onUrlLoadFail(view, error.getErrorCode(), error.getDescription());
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && onWebViewClientListener != null && request.isForMainFrame()) {
                    // The HTTP status, such as 404, is passed as the error code with an empty
                    // description.
                    onWebViewClientListener.onUrlLoadFail(view, errorResponse.getStatusCode(), "");
                }
            }
        };
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initSetting() {
        setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webSettings = getSettings();

        // Called by reflection inside a try; any failure only prints the stack trace, and setup
        // continues.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Class<?> clazz = webSettings.getClass();
                Method method = clazz.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                method.invoke(webSettings, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // JavaScript, script-opened windows, file and content access, and DOM storage are enabled;
        // zoom works by gesture with the on-screen controls hidden.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        requestFocusFromTouch();
        // The app cache lives in the app's cache directory, the directory clearCache sweeps.
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(getContext().getCacheDir().getPath());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        }

        // Installs the client whose callbacks toggle image blocking and report to the listener.
        setWebViewClient(getClient());

    }

    public void setTextZoom(int percentage) {
        webSettings.setTextZoom(percentage);
    }

    public void setSupportZoom(boolean isSupportZoom) {
        webSettings.setSupportZoom(isSupportZoom);
    }

    public void setCachePolicy(boolean isUseCache) {
        // True serves cached content even when stale, falling back to the network; false follows
        // normal HTTP cache rules.
        if (isUseCache)
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        else webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }
}
