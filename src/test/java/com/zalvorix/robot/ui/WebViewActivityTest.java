/*
 * Opens the web page screen with a URL in KEY_URL. It checks that the page is loaded, that the
 * toolbar closes the screen, and that back first goes back in the page history before closing.
 */
package com.zalvorix.robot.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;

import com.zd.task.R;

import im.delight.android.webview.AdvancedWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private WebViewActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("KEY_URL", url);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void loadsThePageAndClosesFromTheToolbar() {
        WebViewActivity activity = open("https://example.com/policy");
        AdvancedWebView web = activity.findViewById(R.id.webview);
        // The WebView shadow records the last URL passed to loadUrl.
        assertEquals("https://example.com/policy", shadowOf(web).getLastLoadedUrl());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Child 0 of the toolbar is taken as its navigation button.
        toolbar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backGoesBackInThePageFirst() {
        WebViewActivity activity = open("https://example.com/policy");
        AdvancedWebView web = activity.findViewById(R.id.webview);
        // Two history entries make canGoBack true, so the first back press goes back a page
        // instead of finishing. With one entry left, the second press lets the activity finish.
        shadowOf(web).pushEntryToHistory("https://example.com/policy");
        shadowOf(web).pushEntryToHistory("https://example.com/policy/more");
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("https://example.com/policy", web.getUrl());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
