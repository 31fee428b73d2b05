/*
 * Shows a short toast from any thread by moving the call onto the UI thread, where toasts must be
 * made.
 */
package app.common.android.util;

import android.widget.Toast;

import com.zalvorix.robot.App;

public final class ToastUtils {
    public static void showToast(String text) {
        ThreadGuard.runOnUiThread(() -> Toast.makeText(App.getAppContext(), text, Toast.LENGTH_SHORT).show());
    }
}
