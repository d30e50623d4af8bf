/*
 * Shows web content chosen by the integer mode passed in the intent. initEvents reads the mode and
 * then loads a fixed page, a URL or serialized content from the intent, or an HTML template from
 * assets, or it asks the presenter for data. Presenter results come back through loadConfig,
 * setNoticeDetails and loadPlayInstructions. loadContent is the shared step that loads a network
 * URL as a page and renders anything else as inline HTML. A WebViewClient reloads clicked links in
 * the same WebView and calls onData when each page finishes, and Back walks the WebView history
 * before closing.
 */
package com.telvito.qyyz.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.WebContract;
import com.telvito.qyyz.entity.NoticeDetailsEntity;
import com.telvito.qyyz.entity.RecommendEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.presenter.WebPresenter;
import com.telvito.qyyz.utils.Util;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.xm.cxmkj.R;

public class WebActivity extends BaseActivity<WebPresenter> implements WebContract.View {
    /**
     * Mode values read from the BUSINESS_MODE extra; MODE_NONE is also the default when the extra
     * is missing.
     */
    public static final int MODE_NONE = -1;
    public static final int MODE_INSTRUCTION = 0;
    public static final int MODE_AGREEMENT = 1;
    public static final int MODE_PROTOCOL = 2;
    public static final int MODE_CANCEL_ACCOUNT = 4;
    public static final int MODE_SIGN = 5;
    public static final int MODE_NOTICE = 6;
    public static final int MODE_NOTICE_CONTENT = 7;
    public static final int MODE_GROWTH_VALUE_RULE = 8;
    public static final int MODE_WEB = 9;
    public static final int MODE_STARRY = 10;

    /**
     * Keys of the intent extras that initEvents reads.
     */
    public static final String BUSINESS_MODE = "businessMode";
    public static final String BUSINESS_IDS = "BUSINESS_IDS";
    public static final String BUSINESS_URL = "businessUrl";
    public static final String BUSINESS_TITLE = "businessTitle";
    public static final String BUSINESS_DATA = "BUSINESS_DATA";
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.layoutAction)
    View layoutAction;
    @BindView(com.telvito.qyyz.R.id.layoutBack)
    View layoutBack;
    @BindView(com.telvito.qyyz.R.id.tvAction)
    TextView tvAction;
    /**
     * Mode read in initEvents and kept so that loadConfig can pick which agreement to show.
     */
    private int businessMode;

    @Override
    protected int getLayoutId() {
        return com.telvito.qyyz.R.layout.activity_web;
    }

    @Override
    protected void initEvents() {
        // Clears the title first, so modes that set no title of their own leave it empty.
        tvAction.setText("");
        Intent intent = getIntent();
        businessMode = intent.getIntExtra(BUSINESS_MODE, MODE_NONE);

        if (businessMode == MODE_INSTRUCTION) {
            tvAction.setText(com.telvito.qyyz.R.string.text_explain);
            onLoad();
            webView.loadUrl("https://www.rules-site.example/appRule.html");
        } else if (businessMode == MODE_SIGN) {
            layoutAction.setVisibility(View.GONE);
            layoutBack.setVisibility(View.VISIBLE);
            StatusBarPlus.setTransparent(this);
            onLoad();
            webView.loadUrl("https://www.rules-site.example/activityRules.html");
        } else if (businessMode == MODE_NONE) {
            String url = intent.getStringExtra(BUSINESS_URL);
            if (!TextUtils.isEmpty(url)) {
                onLoad();
                webView.loadUrl(url);
            }
        } else if (businessMode == MODE_NOTICE) {
            String ids = intent.getStringExtra(BUSINESS_IDS);
            tvAction.setText(com.telvito.qyyz.R.string.text_details);
            // Without ids there is nothing to fetch, so the screen shows only its title.
            if (TextUtils.isEmpty(ids)) {
                return;
            }
            mPresenter.getNoticeDetails(ids);
        } else if (businessMode == MODE_NOTICE_CONTENT) {
            tvAction.setText(com.telvito.qyyz.R.string.text_details);
            // Expects a serialized SliderNotifyList under BUSINESS_DATA. A missing extra or empty
            // content stops here without loading anything.
            RecommendEntity.SliderNotifyList valueEntity = (RecommendEntity.SliderNotifyList) intent.getSerializableExtra(BUSINESS_DATA);
            if (valueEntity == null) {
                return;
            }
            if (TextUtils.isEmpty(valueEntity.getContent())) {
                return;
            }
            onLoad();
            // The content is loaded as a URL when it is a link, otherwise as inline HTML,
            // so content that is either a link or markup ends up showing.
            loadContent(valueEntity.getContent());
        } else if (businessMode == MODE_PROTOCOL) {
            onLoad();
            tvAction.setText(com.telvito.qyyz.R.string.hint_protocol);
            webView.loadUrl("https://www.agreement-site.example/ysAgreement.html");
        } else if (businessMode == MODE_GROWTH_VALUE_RULE) {
            layoutAction.setVisibility(View.GONE);
            layoutBack.setVisibility(View.VISIBLE);
            StatusBarPlus.setTransparent(this);
            String url = intent.getStringExtra(BUSINESS_URL);
            // The asset template holds #image# and #title# placeholders. Both the template and the
            // URL must be non-empty, otherwise nothing is loaded.
            String data = Util.getDataFromAssets(mActivity, "web.html");
            if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(url)) {
                onLoad();
                // String.replace swaps every #image# for the BUSINESS_URL value and every #title#
                // for the fixed title. The result is then loaded as inline HTML with a null base
                // URL.
                data = data.replace("#image#", url).replace("#title#", "成长值规则");
                webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
            }
        } else if (businessMode == MODE_WEB) {
            String title = intent.getStringExtra(BUSINESS_TITLE);
            String url = intent.getStringExtra(BUSINESS_URL);
            tvAction.setText(title);
            webView.loadUrl(url);
        } else if (businessMode == MODE_STARRY) {
            tvAction.setText(com.telvito.qyyz.R.string.text_explain);
            mPresenter.getStarryNotice();
        } else {
            mPresenter.getConfig();
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onData runs after every finished page, not only the first one.
                onData();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Covers the case where the WebView field is not bound.
        if (webView == null) {
            super.onBackPressed();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({com.telvito.qyyz.R.id.layoutBack})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.telvito.qyyz.R.id.layoutBack) {
            finish();
        }
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    public void loadPlayInstructions(String body) {
        // Unlike loadContent, this always treats the body as HTML, never as a URL.
        webView.loadData(body, "text/html", "UTF-8");
    }

    @Override
    public void loadConfig(ConfigEntity mConfig) {
        // Picks the agreement text from the config by the stored mode. MODE_INSTRUCTION instead
        // asks the presenter for play instructions, which arrive in loadPlayInstructions.
        if (businessMode == MODE_INSTRUCTION) {
            tvAction.setText(com.telvito.qyyz.R.string.text_explain);
            mPresenter.getPlayInstructions();
        } else if (businessMode == MODE_AGREEMENT) {
            tvAction.setText(com.telvito.qyyz.R.string.hint_agreement);
            loadContent(mConfig.getYhAgreement());
        } else if (businessMode == MODE_PROTOCOL) {
            tvAction.setText(com.telvito.qyyz.R.string.hint_protocol);
            loadContent(mConfig.getYsAgreement());
        } else if (businessMode == MODE_CANCEL_ACCOUNT) {
            tvAction.setText(com.telvito.qyyz.R.string.hint_cancel_acconut);

            //webview加载网页
            loadContent(mConfig.getZxAgreement());
        }
    }

    private void loadContent(String content) {
        // Only http and https addresses load as pages. Anything else, including other schemes, is
        // rendered as HTML with a null base URL.
        if (URLUtil.isNetworkUrl(content)) {
            webView.loadUrl(content);
        } else {
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }

    @Override
    public void setNoticeDetails(NoticeDetailsEntity data) {
        tvAction.setText(com.telvito.qyyz.R.string.text_notice);
        // Empty notice content leaves only the title changed.
        if (TextUtils.isEmpty(data.getContent())) {
            return;
        }
        loadContent(data.getContent());
    }
}
