/*
 * Handles clicks on the article share screen by the type code fixed at construction: type 0 closes
 * the screen, and type 1 tries to start the screen's task automatically. In both cases target is
 * cast to WeChatArticleShareActivity, so it must be one. Type 1 reads the activity's baseTask at
 * click time, not when the listener is built.
 */
package com.zalvorix.robot.ui;

import android.view.View;

import app.common.android.util.AppController;
import app.common.android.util.ToastUtils;
import app.accessibility.helper.AccessibilityUtils;
import app.robot.core.helper.DeviceUtils;
import app.robot.task.TaskManager;

import com.zalvorix.robot.TaskAccessibilityService;
import com.zalvorix.robot.server.entity.BaseTask;

/**
 * 分享页面的点击事件：0 关闭页面，1 自动执行
 */
public final class ArticleShareClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    public ArticleShareClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ((WeChatArticleShareActivity) target).finish();
                break;

            case 1:
                // 自动执行
                if (!TaskManager.getInstance().isTaskAvailable(((WeChatArticleShareActivity) target).baseTask)) {
                    ToastUtils.showToast("不兼容，请等待新版本");
                } else if (!AccessibilityUtils.isServiceEnabled(((WeChatArticleShareActivity) target), TaskAccessibilityService.class)) {
                    ToastUtils.showToast("无障碍权限申请");
                    AccessibilityUtils.openAccessibilitySettings((WeChatArticleShareActivity) target);
                } else if (DeviceUtils.isPopupSupported() && !DeviceUtils.isBackgroundPopupAllowed() && !DeviceUtils.isPopupShown()) {
                    ToastUtils.showToast("权限申请：后台弹出界面");
                    AppController.showPermissionDialog();
                } else {
                    BaseTask baseTask = ((WeChatArticleShareActivity) target).baseTask;
                    // baseTask stays null when the screen received no parseable task data, and in
                    // that case nothing starts.
                    if (null != baseTask) {
                        TaskManager.getInstance().startTask(baseTask);

                    }
                }
                break;
            default:
                // throw null raises a NullPointerException for any type other than 0 or 1.
                throw null;
        }
    }
}
