/*
 * Starts a task by launching WeChat and keeping the task in runningTask for the accessibility
 * robot; isTaskAvailable tells which tasks can be run.
 */
package app.robot.task;

import android.content.Context;
import android.content.Intent;

import app.common.android.util.ToastUtils;

import com.zalvorix.robot.App;
import com.zalvorix.robot.server.entity.BaseTask;

/**
 * Hands tasks to the accessibility robot: the running task is the one it works on in WeChat.
 */
public final class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();
    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * startTask sets it only when WeChat has a launch intent; it is null until then.
     */
    public BaseTask runningTask;

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    /**
     * This version runs tasks that carry a WeChat article.
     */
    public boolean isTaskAvailable(BaseTask task) {
        return task != null && task.getWeChatArticleTask() != null;
    }

    public void startTask(BaseTask task) {
        Context context = App.getAppContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        // The launch intent is null when WeChat is not installed or has no launcher screen.
        if (launch == null) {
            ToastUtils.showToast("未安装微信");
            return;
        }
        runningTask = task;
        // NEW_TASK is needed because the application context, not an activity, starts the screen.
        context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
