/*
 * Makes a text range tappable: a tap starts WebViewActivity with the stored url under the KEY_URL
 * extra, and the range is drawn in the color_576b95 color without an underline.
 */
package app.privacy.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zd.task.R;
import com.zalvorix.robot.App;
import com.zalvorix.robot.ui.WebViewActivity;

public final class UrlClickableSpan extends ClickableSpan {
    public final String url;

    @Override
    public void onClick(View widget) {
        Context context = widget.getContext();
        String url = this.url;
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("KEY_URL",url);

        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        // This runs after super, so these settings replace the default link underline and color.
        ds.setColor(App.getAppContext().getColor(R.color.color_576b95));
    }

    public UrlClickableSpan(Context context, String url) {
        super();
        this.url = url;
    }
}
