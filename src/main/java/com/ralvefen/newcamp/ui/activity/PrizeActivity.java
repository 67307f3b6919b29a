/*
 * Loads the URL passed as the link extra into a WebView with JavaScript enabled, under a title bar
 * whose left area goes back.
 */
package com.ralvefen.newcamp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.ralvefen.newcamp.R;
import com.ralvefen.newcamp.ui.activity.base.BaseSwipeActivity;
import com.ralvefen.newcamp.view.TitleView;

/**
 * Description: 抽奖 (the banner's link, with the member's credentials, in a WebView)
 */
public class PrizeActivity extends BaseSwipeActivity {
    @BindView(R.id.title)
    TitleView titleView;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_prize;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleView.layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webview.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, links tapped inside the page load in this WebView
        // instead of being handed to another app.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getIntent().getStringExtra("link"));
    }
}
