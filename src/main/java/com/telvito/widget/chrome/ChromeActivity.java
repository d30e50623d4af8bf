/*
 * Hosts a ChromeWebView in an activity and turns its page and chrome events into abstract hooks
 * that a subclass implements. onCreate inflates the subclass layout and asks initView for the web
 * view. It then attaches a WebChromeClient and a listener that forward to the hooks. Finally it
 * posts a task that loads the WEB_CONTENT intent extra and calls onLoad. File uploads requested by
 * the page are parked in uploadFile or uploadFiles, served by a system content picker, and
 * answered in onActivityResult under request code 0.
 */
package com.telvito.widget.chrome;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public abstract class ChromeActivity extends AppCompatActivity {

    /**
     * Intent extra read in onCreate and passed to ChromeWebView.loadUrlOrHtml, so it may be a URL,
     * a javascript: string or raw HTML; a missing extra gives null and nothing is loaded.
     */
    public final static String WEB_CONTENT = "WEB_BROWSER_CONTENT";
    public final static String WEB_TITLE = "WEB_BROWSER_TITLE";
    private ChromeWebView chromeWebView;
    /**
     * Pending page callbacks from the file chooser; at most one of each is held, and
     * onActivityResult answers and clears whichever is set.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;
    /**
     * Chooser title used by openFileChooseProcess; it stays null unless setFileChoiceTitle is
     * called before the page asks for a file.
     */
    private String fileChoiceTitle;

    protected Activity activity;

    protected void setFileChoiceTitle(String fileChoiceTitle) {
        this.fileChoiceTitle = fileChoiceTitle;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView so the subclass can look up its ChromeWebView in
        // it.
        setContentView(getLayoutId());
        activity = this;
        chromeWebView = initView();
        // With no web view, no clients are attached and onLoad is never called.
        if (chromeWebView == null) {
            return;
        }
        chromeWebView.setWebChromeClient(getWebChromeClient());
        // The listener's shouldOverrideUrlLoading result has the reverse meaning of
        // WebViewClient's: ChromeWebView loads an http, https or www URL itself only when this
        // returns true, and otherwise drops the navigation.
        chromeWebView.setWebViewClientListener(new OnWebViewClientListener() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return ChromeActivity.this.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                ChromeActivity.this.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                ChromeActivity.this.onPageFinished(webView, url);
            }

            @Override
            public void onUrlLoadFail(WebView webView, int errCode, CharSequence errMsg) {
                ChromeActivity.this.onUrlLoadFail(webView, errCode, errMsg);
            }
        });
        // Posting defers the load until the view's queue runs after onCreate returns; onLoad
        // follows the load call, so it runs once loading has started, not finished.
        chromeWebView.post(() -> {
            chromeWebView.loadUrlOrHtml(getIntent().getStringExtra(WEB_CONTENT));
            onLoad();
        });
    }


    protected abstract void onLoad();

    protected abstract void onPageFinished(WebView webView, String url);

    protected abstract void onPageStarted(WebView webView, String url, Bitmap bitmap);

    protected abstract void onUrlLoadFail(WebView webView, int error, CharSequence description);

    protected abstract boolean shouldOverrideUrlLoading(WebView webView, String url);

    protected abstract int getLayoutId();

    protected abstract ChromeWebView initView();


    protected abstract void onProgressChanged(int newProgress);

    private WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                uploadFile = uploadMsg;
                openFileChooseProcess();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsgs) {
                uploadFile = uploadMsgs;
                openFileChooseProcess();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadFile = uploadMsg;
                openFileChooseProcess();
            }


            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadFiles = filePathCallback;
                openFileChooseProcess();
                // Returning true tells WebView the callback will be invoked, which
                // onActivityResult does on OK or cancel.
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                ChromeActivity.this.onProgressChanged(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // From API 23 ChromeWebView reports main-frame errors itself, so only older
                // releases guess failure from the title. A title holding 400, 404, 500, "err" in
                // any case, Not Found or either listed phrase goes to onUrlLoadFail with code 0;
                // for example "Error loading page" matches through "err".
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                    if (title.contains("400") || title.contains("404")
                            || title.contains("500") || title.toLowerCase().contains("err") || title.contains("找不到网页")
                            || title.contains("网页无法打开") || title.contains("Not Found")

                    ) {
                        onUrlLoadFail(view, 0, title);
                    }
            }
        };


    }

    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        // Any file type is offered; request code 0 is the one onActivityResult checks.
        startActivityForResult(Intent.createChooser(i, fileChoiceTitle), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // OK answers with the picked Uri, or null when no Intent came back; cancel answers null so
        // the page's pending request completes. Each callback is cleared after use so it can't be
        // answered twice. Other result codes leave both pending.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 0:
                        if (uploadFile != null) {
                            uploadFile.onReceiveValue(intent == null ? null : intent.getData());
                            uploadFile = null;
                        }
                        if (uploadFiles != null) {
                            uploadFiles.onReceiveValue(new Uri[]{intent == null ? null : intent.getData()});
                            uploadFiles = null;
                        }
                        break;
                }
                break;
            case Activity.RESULT_CANCELED:
                if (uploadFile != null) {
                    uploadFile.onReceiveValue(null);
                    uploadFile = null;
                }
                if (uploadFiles != null) {
                    uploadFiles.onReceiveValue(null);
                    uploadFiles = null;
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Null when initView returned null; otherwise the web view is destroyed before the
        // activity finishes tearing down.
        if (chromeWebView != null) {
            chromeWebView.destroy();
        }
        super.onDestroy();
    }
}
