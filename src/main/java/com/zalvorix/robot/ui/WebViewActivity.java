/*
 * Shows the page named by the KEY_URL intent extra in an AdvancedWebView and forwards the
 * activity's lifecycle, result and back events to it. Every AdvancedWebView.Listener page callback
 * is left empty. Views come from findCachedView, which caches findViewById results by id.
 */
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

public final class WebViewActivity extends BaseActivity implements AdvancedWebView.Listener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ((Toolbar) findCachedView(ViewIds.toolbar)).setNavigationOnClickListener(new WebViewCloseClickListener(this));
        // url is null when the extra is missing, and it is passed to loadUrl unchecked.
        String url = getIntent().getStringExtra("KEY_URL");

        ((AdvancedWebView) findCachedView(ViewIds.webview)).setListener(this, this);
        ((AdvancedWebView) findCachedView(ViewIds.webview)).loadUrl(url);
    }

    /**
     * The web view is resumed before super.onResume; in onPause and onDestroy it is also handled
     * before the base call.
     */
    @Override
    public void onResume() {
        ((AdvancedWebView) findCachedView(ViewIds.webview)).onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        ((AdvancedWebView) findCachedView(ViewIds.webview)).onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        ((AdvancedWebView) findCachedView(ViewIds.webview)).onDestroy();
        super.onDestroy();
    }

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
        super.onActivityResult(requestCode, resultCode, intent);
        ((AdvancedWebView) findCachedView(ViewIds.webview)).onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // The web view returns false when it handled back itself, for example by going back in its
        // history, so the activity stays open; only true lets the activity close.
        if (!((AdvancedWebView) findCachedView(ViewIds.webview)).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    public HashMap cachedViews;

    public View findCachedView(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View view = (View)this.cachedViews.get(id);
        // A null result is stored too, so a missing id is searched again on each call.
        if (view == null) {
            view = this.findViewById(id);
            this.cachedViews.put(id, view);
        }

        return view;
    }

}
