/*
 * Robolectric tests of the privacy flow. Each test starts a bare AppCompatActivity, runs
 * ShowPrivacyDialogAction with a callback that stores its result in agreed, and clicks buttons
 * inside the dialog fragments. Dialogs are found by their tag, the dialog class's simple name, and
 * the main looper is idled after each click so that fragment changes take effect.
 */
package app.privacy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Spanned;
import android.widget.TextView;

import app.common.util.core.SpUtil;

import com.zalvorix.robot.ui.WebViewActivity;
import com.zd.task.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {
    private AppCompatActivity activity;
    /**
     * Stays null unless the callback runs, which is how a test sees that it did not.
     */
    private Boolean agreed;

    @Before
    public void showPolicy() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new ShowPrivacyDialogAction(activity, result -> agreed = result).call();
        // Runs the queued fragment transaction, so the policy dialog exists before any test looks
        // it up.
        ShadowLooper.idleMainLooper();
    }

    private Fragment dialog(Class<?> type) {
        return activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    @Test
    public void agreeStoresVersionAndCallsBack() {
        dialog(PrivacyPolicyDialog.class).getView().findViewById(R.id.tv_dialog_agree).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(dialog(PrivacyPolicyDialog.class));
        // Each test gets a fresh application under Robolectric, so the 1 here comes from this
        // agree click.
        assertEquals(1, SpUtil.getInstance().getInt("Privacy_VERSION", 0));
        assertEquals(Boolean.TRUE, agreed);
    }

    @Test
    public void disagreeLeadsBackToThePolicy() {
        dialog(PrivacyPolicyDialog.class).getView().findViewById(R.id.tv_dialog_disagree).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(dialog(PrivacyPolicyDialog.class));
        // Disagreeing swaps the policy dialog for the disagree dialog; its button brings the
        // policy back without calling back or storing anything.
        dialog(DisagreeDialog.class).getView().findViewById(R.id.tv_disagree).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(dialog(DisagreeDialog.class));
        assertNotNull(dialog(PrivacyPolicyDialog.class));
        assertNull(agreed);
        assertEquals(0, SpUtil.getInstance().getInt("Privacy_VERSION", 0));
    }

    @Test
    public void eachTitleLinksToItsPage() {
        TextView content = dialog(PrivacyPolicyDialog.class).getView().findViewById(R.id.tv_dialog_privacy_content);
        Spanned text = (Spanned) content.getText();
        UrlClickableSpan[] links = text.getSpans(0, text.length(), UrlClickableSpan.class);
        // The content holds exactly two link spans, in text order, one around each title.
        assertEquals(2, links.length);
        assertEquals("《每日任务用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("《每日任务隐私政策》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());

        // Clicking the second title must open WebViewActivity with its page address in KEY_URL.
        links[1].onClick(content);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("www.baidu.com", intent.getStringExtra("KEY_URL"));
    }
}
