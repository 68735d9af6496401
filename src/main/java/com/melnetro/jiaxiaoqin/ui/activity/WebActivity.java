/*
 * Shows the web page whose URL arrives in the DATA_WEB_URL extra, in a WebView with JavaScript and
 * DOM storage enabled, and keeps link navigation inside that view. The chrome client drives a bar
 * whose width tracks load progress and copies each page title into the header. The back key and
 * the header's left button go back through WebView history before closing. The home image closes
 * the screen at once.
 */
package com.melnetro.jiaxiaoqin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.base.BaseActivity;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;
import com.melnetro.utils.DeviceUtils;
import com.melnetro.utils.LogUtils;
import com.melnetro.utils.ToastUtils;

public class WebActivity extends BaseActivity implements PageHeaderView.HeaderListener {

    /**
     * The intent extra key under which launch stores the URL and initView reads it back.
     */
    public static final String DATA_WEB_URL = "com.melnetro.jxq.data.url";
    @BindView(R.id.header_web)
    PageHeaderView headerWeb;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.progress_bar)
    View progressBar;
    @BindView(R.id.img_back_home)
    ImageView mImgBackHome;
    private int screenWidth;
    private String url;

    public static void launch(Activity activity, String url) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(DATA_WEB_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        screenWidth = DeviceUtils.getScreenWidth(this);
        url = getIntent().getStringExtra(DATA_WEB_URL);
        LogUtils.e(url);
        // An empty or missing URL shows a toast and returns before the WebView is set up, so no
        // page loads and initHeader, which registers the header listener, is never reached.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("获取信息失败……");
            return;
        }
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        webView.loadUrl(url);
        initHeader();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    private void initHeader() {
        headerWeb.setHeaderListener(this);
        headerWeb.setLeftVisible(View.VISIBLE);
        headerWeb.getIvHeaderLeft().setBackground(null);
    }

    @Override
    protected void initData() {

    }


    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            changeViewWidth(progressBar, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            headerWeb.setTitle(title);
        }
    };


    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every followed link inside this
            // WebView instead of letting the system handle it.
            view.loadUrl(url);
            return true;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes one step back in page history while there is any; otherwise the default
            // key handling runs.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * The bar's width is progress percent of the screen width, multiplied before dividing to keep
     * integer precision, e.g. 40 on a 1080px screen gives 432px. At 100 the bar is hidden. The
     * cast requires the bar's parent to be a LinearLayout.
     */
    private void changeViewWidth(View v, int progress) {
        if (progress == 100) {
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
            params.width = progress * screenWidth / 100;
            v.setLayoutParams(params);
        }
    }

    @Override
    public void onLeftClick(View v) {
        // Mirrors the back key: it steps back in history if possible and otherwise finishes,
        // including when webView is null.
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onRightClick(View v) {

    }


    @OnClick(R.id.img_back_home)
    void onClickImgBackHome() {
        finish();
    }
}
