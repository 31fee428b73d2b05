/*
 * Shows one article-share task passed in as JSON and lets the user either share it to the WeChat
 * timeline by hand or give it to TaskManager for automatic execution. onCreate parses the task,
 * fills in the title, thumbnail and article title, and wires the toolbar and both buttons. The
 * manual share runs on a worker thread: it downloads the first picture, builds a webpage message
 * with a 150×150 PNG thumbnail, sends it through WxApiHolder.api and uploads feedback. onStart
 * relabels the automatic button each time the screen becomes visible. All view lookups go through
 * findCachedView, which memoizes findViewById by id.
 */
package com.zalvorix.robot.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.android.util.AppController;
import app.common.android.util.GsonUtils;
import app.common.android.util.Logger;
import app.common.android.util.ThreadGuard;
import app.progress.DismissTask;
import app.progress.ShowTask;
import app.progress.ViewIds;
import app.robot.core.base.BaseActivity;
import app.accessibility.helper.AccessibilityUtils;
import app.robot.core.helper.DeviceUtils;
import app.accessibility.helper.ExecutorHelper;
import app.accessibility.helper.MediaSaver;
import app.accessibility.helper.StatusBarHelper;
import app.accessibility.helper.WxApiHolder;
import app.net.callback.DispatchClient;
import app.robot.task.TaskManager;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zd.task.R;
import com.zalvorix.robot.TaskAccessibilityService;
import com.zalvorix.robot.server.entity.BaseTask;
import com.zalvorix.robot.server.entity.FeedbackData;
import com.zalvorix.robot.server.entity.WeChatArticleTask;

import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.HashMap;

import kotlin.text.StringsKt;

/**
 * 微信公众号分享
 */
public final class WeChatArticleShareActivity extends BaseActivity {

    /* --------------------------- 任务数据 --------------------------------------- */
    public BaseTask      baseTask;
    /**
     * Derived from baseTask in onCreate and null whenever baseTask is null; every later use checks
     * it for null.
     */
    public WeChatArticleTask articleTask;

    /* ----------------------------------------------------------------------------- */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_article);
        StatusBarHelper.setStatusBarStyle(this, false, true, DeviceUtils.getColor(R.color.color_white));
        ((Toolbar) findCachedView(ViewIds.toolbar)).setNavigationOnClickListener(new ArticleShareClickListener(0, this));

        // 获取任务数据
        baseTask = GsonUtils.fromJson(getIntent().getStringExtra("KEY_TASK_DATA"), BaseTask.class);
        if (null != baseTask) {
            articleTask = baseTask.getWeChatArticleTask();
        }
        // Any exception from setting the HTML title is logged and swallowed, so the rest of
        // onCreate still runs.
        try{
            ((TextView) findCachedView(ViewIds.tv_title)).setText(Html.fromHtml(baseTask != null ? baseTask.title : null));
        }catch(Exception e){
            e.printStackTrace();
            Logger.logError(e);
        }
        if (null != articleTask) {
            // Only the first picture is shown, loaded by Glide with the launcher icon as
            // placeholder; with no pictures the logo is hidden.
            if (articleTask.pictures != null && !articleTask.pictures.isEmpty()) {
                ImageView logo = (ImageView) findCachedView(ViewIds.logo);
                logo.setVisibility(View.VISIBLE);
                Glide.with(this).load(articleTask.pictures.get(0)).placeholder(R.mipmap.ic_launcher).into(logo);
            } else {
                ((ImageView) findCachedView(ViewIds.logo)).setVisibility(View.GONE);
            }
            ((TextView) findCachedView(ViewIds.articleTitle)).setText(articleTask.articleTitle);
        }

        /* ------------------------------- 事件点击 --------------------------- */

        // 分享
        ((TextView) findCachedView(ViewIds.tvShare)).setOnClickListener(v -> {
            // The moment text is copied to the clipboard before the share starts, and only when it
            // exists.
            if (null != articleTask && null != articleTask.momentContent) {
                AppController.copyToClipboard(articleTask.momentContent);
            }
            if (null != articleTask) {
                // Download and bitmap work run off the UI thread, while the progress indicator is
                // shown and dismissed on the UI thread through ThreadGuard.
                ExecutorHelper.execute(() -> {
                    ThreadGuard.runOnUiThread(ShowTask.INSTANCE);
                    MediaSaver.INSTANCE.clearCache();
                    String filename = null;
                    //下载首张图片作缩略图
                    Collection<String> pictures = articleTask != null ? articleTask.pictures : null;
                    if (!(pictures == null || pictures.isEmpty())) {
                        String pictureUrl = (articleTask != null && articleTask.pictures != null) ? articleTask.pictures.get(0) : null;
                        // A missing or blank first URL leaves filename null, so no thumbnail gets
                        // attached.
                        if (!(pictureUrl == null || StringsKt.isBlank(pictureUrl)))
                            filename = MediaSaver.INSTANCE.downloadPicture(pictureUrl, false);
                    }

                    //分享网页
                    String url = null != articleTask ? articleTask.url : null;
                    // With an empty or missing article URL nothing is sent to WeChat, but feedback
                    // is still uploaded below.
                    if (!(null == url || url.length() == 0)) {
                        String title = null != articleTask ? articleTask.articleTitle : null;
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = url;
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        // Falls back to a fixed title when the article has none.
                        msg.title = null == title ? "网页分享" : title;
                        // 设置缩略图
                        Bitmap thumb = null;
                        if (null != filename) {
                            Bitmap bitmap = BitmapFactory.decodeFile(filename);
                            if (null != bitmap) {
                                // The image is scaled to exactly 150×150 regardless of its aspect
                                // ratio, with filtering on.
                                thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                            }
                        }
                        if (null != thumb) {
                            ByteArrayOutputStream output = new ByteArrayOutputStream();
                            thumb.compress(Bitmap.CompressFormat.PNG, 100, output);
                            // The scaled bitmap is recycled right after compressing, because only
                            // its PNG bytes are kept in msg.thumbData.
                            thumb.recycle();
                            byte[] result = output.toByteArray();
                            try {
                                output.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Logger.logError(e);
                            }
                            msg.thumbData = result;
                        }

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The transaction id is the current time in milliseconds as a string, for
                        // example "1234567890123".
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        // WXSceneTimeline targets the moments timeline rather than a chat.
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;

                        IWXAPI api = WxApiHolder.api;
                        // If the shared API has not been set, the request is dropped without any
                        // message.
                        if (api != null)
                            api.sendReq(req);
                    }

                    // 上传结果
                    DispatchClient.getInstance().sendFeedback(FeedbackData.create(baseTask));
                    ThreadGuard.runOnUiThread(DismissTask.INSTANCE);
                });
            }
        });

        // 自动分享
        boolean available = TaskManager.getInstance().isTaskAvailable(baseTask);
        TextView tvShareAuto = (TextView) findCachedView(ViewIds.tvShareAuto);
        tvShareAuto.setVisibility(available ? View.VISIBLE : View.GONE);
        ((TextView) findCachedView(ViewIds.tvShareAuto)).setOnClickListener(new ArticleShareClickListener(1, this));
    }

    @Override
    public void onStart() {
        super.onStart();
        TextView tvShareAuto = (TextView) findCachedView(ViewIds.tvShareAuto);
        // The label is refreshed in onStart, so returning from accessibility settings shows the
        // current state.
        if (AccessibilityUtils.isServiceEnabled(this, TaskAccessibilityService.class)) {
            tvShareAuto.setText("自动执行");
        } else {
            tvShareAuto.setText("自动执行(需要无障碍权限)");
        }

    }
    /**
     * Raw map from view id to View, created lazily on the first lookup.
     */
    public HashMap cachedViews;


    public View findCachedView(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View)this.cachedViews.get(id);
        // A missing view is cached as null, so the findViewById call repeats on every lookup of
        // that id.
        if (view == null) {
            view = WeChatArticleShareActivity.this.findViewById(id);
            this.cachedViews.put(id, view);
        }
        return view;
    }
}
