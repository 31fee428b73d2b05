/*
 * Static helpers that all work through the application context or the top activity: they read the
 * screen width, put text on the clipboard and ask for the draw-over-other-apps permission,
 * recording in DeviceUtils that it was asked.
 */
package app.common.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.common.util.core.ActivityUtil;
import app.robot.core.helper.DeviceUtils;

import com.zalvorix.robot.App;

/**
 * The app's one controller for screen, clipboard and permission requests.
 */
public final class AppController {

    public static int getScreenWidth() {
        // Width in pixels for the current orientation, so it changes when the device turns.
        return App.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) App.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever the clipboard held; "text" is only the clip's label.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Asks once for the background-popup permission on the top activity; its button opens the
     * system page where it is granted.
     */
    public static void showPermissionDialog() {
        // A dialog needs an activity window; with none on top, nothing is shown or recorded.
        Activity activity = ActivityUtil.getTopActivity();
        if (activity == null) {
            return;
        }
        // Recorded before the dialog appears, so cancelling it still counts as shown.
        DeviceUtils.setPopupShown();
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("自动执行需要允许后台弹出界面")
                .setPositiveButton("去设置", (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()))))
                .setNegativeButton("取消", null)
                .show();
    }
}
