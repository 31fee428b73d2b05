/*
 * Lets any thread hand work to the UI thread.
 */
package app.common.android.util;

import android.os.Handler;
import android.os.Looper;

public final class ThreadGuard {
    /**
     * Runs at once on the UI thread, else posts it there.
     */
    public static void runOnUiThread(Runnable runnable) {
        // On the UI thread the block runs before this returns; when posted, it runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
