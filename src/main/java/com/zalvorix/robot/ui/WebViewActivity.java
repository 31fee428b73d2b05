package com.zalvorix.robot.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.progress.ViewIds;
import app.robot.core.base.BaseActivity;
import app.ui.handler.WebViewCloseClickListener;

import com.zd.task.R;

import im.delight.android.webview.AdvancedWebView;

import java.util.HashMap;

/**
 * Loads the page passed as "KEY_URL" and forwards lifecycle events to the web view.
 */
public final class WebViewActivity extends BaseActivity implements AdvancedWebView.Listener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ((Toolbar) _$_findCachedViewById(ViewIds.toolbar)).setNavigationOnClickListener(new WebViewCloseClickListener(this));
        String url = getIntent().getStringExtra("KEY_URL");

        ((AdvancedWebView) _$_findCachedViewById(ViewIds.webview)).setListener(this, this);
        ((AdvancedWebView) _$_findCachedViewById(ViewIds.webview)).loadUrl(url);
    }

    /**
     * The web view is resumed and paused along with the activity so page work follows its
     * lifecycle.
     */
    @Override
    public void onResume() {
        ((AdvancedWebView) _$_findCachedViewById(ViewIds.webview)).onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        ((AdvancedWebView) _$_findCachedViewById(ViewIds.webview)).onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        ((AdvancedWebView) _$_findCachedViewById(ViewIds.webview)).onDestroy();
        super.onDestroy();
    }

    /**
     * The listener callbacks are required by AdvancedWebView.Listener and do nothing here.
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onDownloadRequested(String url, String userAgent, String contentDisposition, long contentLength, String mimeType, String filename) {
    }

    @Override
    public void onExternalPageRequest(String url) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Forwarded so the web view receives results of requests it started.
        super.onActivityResult(requestCode, resultCode, intent);
        ((AdvancedWebView) _$_findCachedViewById(ViewIds.webview)).onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // A false result means the web view went back in its own history, so the activity stays
        // open; only true closes it.
        if (!((AdvancedWebView) _$_findCachedViewById(ViewIds.webview)).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    public HashMap _$_findViewCache;

    /**
     * Same per-id cache as the share screen; a null lookup is repeated on each call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

}
