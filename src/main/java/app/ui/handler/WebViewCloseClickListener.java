/*
 * Finishes the given activity when its view is clicked.
 */
package app.ui.handler;

import android.app.Activity;
import android.view.View;

/**
 * Closes the web page screen from its toolbar.
 */
public final class WebViewCloseClickListener implements View.OnClickListener {
    /**
     * Holds the activity strongly for as long as the listener lives.
     */
    public final Activity activity;

    public WebViewCloseClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
