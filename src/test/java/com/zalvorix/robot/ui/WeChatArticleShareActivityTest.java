/*
 * Drives the article share screen with task JSON in its intent extra and a fake WeChat API that
 * records every request. It checks what the screen shows and that unreadable JSON still opens it.
 * A manual share must copy the moment text, send the article to the timeline with a 150 by 150
 * thumbnail, and report the task so the server marks it done. Auto run must check compatibility,
 * the accessibility service, the overlay permission and an installed WeChat launcher before it
 * starts WeChat. LoadingDialog.dialog and WxApiHolder.api are static, so fakeWeChat resets them
 * before each test.
 */
package com.zalvorix.robot.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.accessibility.helper.WxApiHolder;
import app.net.callback.DispatchClient;
import app.progress.LoadingDialog;
import app.robot.core.helper.DeviceUtils;
import app.robot.task.TaskManager;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zalvorix.robot.TaskAccessibilityService;
import com.zalvorix.robot.ServerTest;
import com.zalvorix.robot.server.entity.BaseTask;
import com.zd.task.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeChatArticleShareActivityTest extends ServerTest {
    private static final String PICTURE = "\"http://127.0.0.1:18080/pictures/%s\"";
    /**
     * Holds the requests passed to sendReq on the fake API. JUnit makes a new instance for each
     * test, so the list starts empty every time.
     */
    private final List<SendMessageToWX.Req> sent = new ArrayList<>();
    private Context app;

    @Before
    public void fakeWeChat() {
        app = RuntimeEnvironment.getApplication();
        // share waits for this static dialog to exist and be hidden. A dialog left over from an
        // earlier test would end that wait before the share has run.
        LoadingDialog.dialog = null;
        // A dynamic proxy implementing IWXAPI records every sendReq. Every method returning
        // boolean answers true, and all other methods return null.
        WxApiHolder.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) {
                sent.add((SendMessageToWX.Req) args[0]);
            }
            return method.getReturnType() == boolean.class ? true : null;
        });
    }

    /**
     * pictures and url are inserted as raw JSON, so an empty pictures string gives an empty array
     * and a url of null gives a JSON null. The title carries em markup that the screen is expected
     * to drop.
     */
    private static String task(int index, String pictures, String url) {
        return "{\"index\":" + index + ",\"title\":\"分享<em>文章</em>\",\"weChatArticleTask\":{\"pictures\":[" + pictures
                + "],\"articleTitle\":\"早起的好处\",\"url\":" + url + ",\"momentContent\":\"好文分享\"}}";
    }

    private ActivityController<WeChatArticleShareActivity> open(String json) {
        Intent intent = new Intent(app, WeChatArticleShareActivity.class).putExtra("KEY_TASK_DATA", json);
        return Robolectric.buildActivity(WeChatArticleShareActivity.class, intent).setup();
    }

    private String text(WeChatArticleShareActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks share and waits until the loading dialog has been created and hidden again, which the
     * tests take as the end of the share and its report. The null check matters because the dialog
     * is cleared before each test.
     */
    private void share(WeChatArticleShareActivity activity) throws Exception {
        activity.findViewById(R.id.tvShare).performClick();
        await(() -> LoadingDialog.dialog != null && !LoadingDialog.dialog.isShowing());
    }

    /**
     * Asks the server for the task list again and reads taskStatus at list position index. The
     * one-slot array lets the callback lambda store its result, and await blocks until it does.
     */
    private int serverStatus(int index) throws Exception {
        List<?>[] tasks = new List<?>[1];
        DispatchClient.getInstance().getTasks(result -> tasks[0] = (List<?>) result);
        await(() -> tasks[0] != null);
        return ((BaseTask) tasks[0].get(index)).taskStatus;
    }

    /**
     * Writes the service's flattened component name into the secure setting of enabled
     * accessibility services. That setting is what switches the auto-run checks and the label to
     * their enabled state.
     */
    private void enableService() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, TaskAccessibilityService.class).flattenToString());
    }

    @Test
    public void showsTheTask() {
        WeChatArticleShareActivity activity = open(task(0, String.format(PICTURE, "cover.png") + "," + String.format(PICTURE, "inside.png"), "\"https://example.com/a\"")).get();
        // The em tags in the JSON title are removed for display.
        assertEquals("分享文章", text(activity, R.id.tv_title));
        assertEquals("早起的好处", text(activity, R.id.articleTitle));
        // With at least one picture the logo is shown; the next test covers zero pictures.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.logo).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvShareAuto).getVisibility());
        // While the service is off, the label asks for the accessibility permission.
        assertEquals("自动执行(需要无障碍权限)", text(activity, R.id.tvShareAuto));
    }

    @Test
    public void noPicturesHidesTheLogoAndBadDataStillOpens() {
        assertEquals(View.GONE, open(task(0, "", "\"https://example.com/a\"")).get().findViewById(R.id.logo).getVisibility());

        // Unparsable JSON still opens the screen, with an empty article title and no auto-run
        // button. Clicking the toolbar's first child, taken as its navigation button, must still
        // finish it.
        WeChatArticleShareActivity empty = open("{not json").get();
        assertEquals("", text(empty, R.id.articleTitle));
        assertEquals(View.GONE, empty.findViewById(R.id.tvShareAuto).getVisibility());
        ((Toolbar) empty.findViewById(R.id.toolbar)).getChildAt(0).performClick();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void shareSendsTheArticleToMomentsAndReportsIt() throws Exception {
        share(open(task(0, String.format(PICTURE, "cover.png"), "\"https://example.com/a\"")).get());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The task's momentContent ends up on the clipboard.
        assertEquals("好文分享", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(1, sent.size());
        SendMessageToWX.Req req = sent.get(0);
        // The request targets the timeline scene, with a webpage object holding the task's url and
        // the article title.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("https://example.com/a", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("早起的好处", req.message.title);
        // thumbData holds an encoded image; decoding it shows it was scaled to 150 by 150 pixels.
        Bitmap thumb = BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
        assertEquals(150, thumb.getWidth());
        assertEquals(150, thumb.getHeight());
        // The feedback sent by the share made the server set this task's status to 1.
        assertEquals(1, serverStatus(0));
    }

    @Test
    public void shareWithoutUrlOnlyReports() throws Exception {
        // With a null url nothing is sent to WeChat, yet the task is still reported.
        share(open(task(1, String.format(PICTURE, "cover.png"), "null")).get());
        assertTrue(sent.isEmpty());
        assertEquals(1, serverStatus(1));
    }

    @Test
    public void failedDownloadSharesWithoutThumbnail() throws Exception {
        // missing.png has no file on the server, so its download gets a 404. The article is still
        // sent, only without thumbnail data.
        share(open(task(2, String.format(PICTURE, "missing.png"), "\"https://example.com/a\"")).get());
        assertEquals(1, sent.size());
        assertNull(sent.get(0).message.thumbData);
    }

    @Test
    public void autoRunStartsTheTaskInWeChat() {
        enableService();
        // Overlay permission is granted up front, so the only check left to fail is whether WeChat
        // is installed.
        ShadowSettings.setCanDrawOverlays(true);
        WeChatArticleShareActivity activity = open(task(0, "", "\"https://example.com/a\"")).get();
        activity.findViewById(R.id.tvShareAuto).performClick();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        // Without a WeChat launcher activity, the click only shows a toast and starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ComponentName weChat = new ComponentName(TaskManager.WECHAT_PACKAGE, TaskManager.WECHAT_PACKAGE + ".ui.LauncherUI");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registers a launcher activity for TaskManager.WECHAT_PACKAGE in the shadow package
        // manager, so the second click finds WeChat installed and starts it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(weChat);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(weChat, launcher);
        activity.findViewById(R.id.tvShareAuto).performClick();
        assertEquals(weChat, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent());
        // Starting WeChat also records this task as the task manager's running task.
        assertEquals(0, TaskManager.getInstance().runningTask.index);
    }

    @Test
    public void autoRunChecksCompatibilityServiceAndPopupPermission() {
        // A task without weChatArticleTask counts as incompatible, so auto run stops at the first
        // check.
        WeChatArticleShareActivity incompatible = open("{\"index\":3,\"title\":\"签到\"}").get();
        incompatible.findViewById(R.id.tvShareAuto).performClick();
        assertEquals("不兼容，请等待新版本", ShadowToast.getTextOfLatestToast());

        WeChatArticleShareActivity activity = open(task(0, "", "\"https://example.com/a\"")).get();
        // The accessibility service is off, so the click asks for it and opens the accessibility
        // settings.
        activity.findViewById(R.id.tvShareAuto).performClick();
        assertEquals("无障碍权限申请", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        enableService();
        // With the service enabled but no overlay permission granted in this test, the next check
        // shows a permission dialog and sets DeviceUtils.isPopupShown.
        activity.findViewById(R.id.tvShareAuto).performClick();
        assertEquals("权限申请：后台弹出界面", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(DeviceUtils.isPopupShown());
    }

    @Test
    public void autoLabelFollowsTheServiceOnEveryStart() {
        ActivityController<WeChatArticleShareActivity> controller = open(task(0, "", "\"https://example.com/a\""));
        assertEquals("自动执行(需要无障碍权限)", text(controller.get(), R.id.tvShareAuto));
        enableService();
        // Going through stop and start without recreating the activity shows that the label is
        // refreshed on start, not only on create.
        controller.pause().stop().restart().start();
        assertEquals("自动执行", text(controller.get(), R.id.tvShareAuto));
    }
}
