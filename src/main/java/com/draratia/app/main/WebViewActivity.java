/*
 * Shows a page given by the "target_url", "webview_title" and "is_local" extras that start()
 * writes. initData reads them, sets the toolbar title and calls loadTarget. loadTarget hands a
 * ".pdf" address to another app and closes, or else adjusts the address, configures the WebView
 * and loads it. The clients keep links inside the view and record shortened titles in
 * titleHistory, which onKeyDown shrinks as back walks the view's history.
 */
package com.draratia.app.main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draratia.app.R;
import com.draratia.app.main.base.BaseActivity;
import com.draratia.app.main.widget.MyToolbar;

import java.util.ArrayList;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView mWebView;

    @BindView(R.id.web_title)
    MyToolbar webTitle;

    private boolean isLocal = false;

    public static void start(Context context, String targetUrl, String title, boolean isLocal){
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("target_url", targetUrl);
        intent.putExtra("webview_title", title);
        intent.putExtra("is_local", isLocal);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
        targetUrl = getIntent().getStringExtra("target_url");
        pageTitle = getIntent().getStringExtra("webview_title");
        isLocal = getIntent().getBooleanExtra("is_local", false);

        webTitle.setTitle(pageTitle);

        loadTarget();
    }

    @Override
    public AssetManager getAssets() {
        return getResources().getAssets();
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // On API 21 to 24, the night-mode bits are cleared before the override is applied, so
        // night mode is left undefined on those versions.
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 25) {
            overrideConfiguration.uiMode = overrideConfiguration.uiMode & (~Configuration.UI_MODE_NIGHT_MASK);
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    private void loadTarget() {
        if (targetUrl == null){
            targetUrl = "";
        }
        // Only a ".pdf" suffix takes this path: the address goes to whichever app handles
        // ACTION_VIEW, and this activity finishes. If startActivity throws, the error is printed
        // and the activity stays open with nothing loaded.
        if (targetUrl.endsWith(".pdf")){
            try{
                Uri uri = Uri.parse(targetUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                finish();
            } catch (Exception e){
                e.printStackTrace();
            }
        } else{
            // format target url
            if (TextUtils.isEmpty(targetUrl) || !targetUrl.contains("http")){
                if (!isLocal){
                    targetUrl = "http://" + targetUrl;
                }
            }
            // The settings and clients are applied before loadUrl, so the first page already uses
            // them.
            configureWebView();
            mWebView.loadUrl(targetUrl);
        }
    }

    String targetUrl;

    String pageTitle;

    private void configureWebView() {

        WebSettings settings = mWebView.getSettings();

        mWebView.requestFocus();
        //设置支持javascript脚本
        settings.setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        //设置页面内容是否自适应屏幕宽度，导致页面缩放
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDefaultTextEncodingName("utf-8");

        settings.setAllowFileAccess(true);
        // Together with clearCache(true) at the end, this makes pages load from the network rather
        // than from the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
				} else if ((url.startsWith("http:") || url.startsWith("https:"))) {
                    view.loadUrl(url);
                }
                // Every link is consumed here: tel: goes to a dialer app if the device has one,
                // http and https load in this view, and other schemes are dropped.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles containing "404" are skipped. Titles longer than 13 characters are cut to
                // the first 13 plus "...", so a 20-character title is stored as 16 characters.
                if (!title.contains("404")){
                    if (title.length() > 13){
                        titleHistory.add(title.substring(0, 13) + "...");
                    } else {
                        titleHistory.add(title);
                    }
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        mWebView.clearCache(true);
    }

    /**
     * Grows by one for each received title. Back removes entries only while more than one remains.
     */
    private ArrayList<String> titleHistory = new ArrayList<>();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here only while the view has history. On the original targetUrl the
        // activity closes; otherwise the view steps back and the last title is dropped. Both cases
        // consume the key, and without history the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            if (targetUrl.equals(mWebView.getUrl())) {
                finish();
            } else {
                mWebView.goBack();

                if (titleHistory != null && titleHistory.size() > 1) {
                    titleHistory.remove(titleHistory.size() - 1);
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy() unbinds (nulls) mWebView.
        if (mWebView != null) {
            mWebView.destroy();
        }

        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mWebView and webTitle through WebViewActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
