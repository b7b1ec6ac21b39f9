/*
 * Shows a web page. BaseActivity.onCreate calls getBundleExtras before initViewsAndEvents, so
 * title and url are set by the time they are used.
 */
package com.solrinor.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.solrinor.base.BaseActivity;

/**
 * Shows the "title" extra and loads the "url" extra.
 */
public class WebViewActivity extends BaseActivity {
    private String title;
    private String url;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // With no extras this hook is not called, and both fields stay null.
        title = extras.getString("title");
        url = extras.getString("url");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString(title);
        ((WebView) findViewById(R.id.webView)).loadUrl(url);
    }
}
