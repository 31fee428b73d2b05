/*
 * Sends messages and exceptions to Android's log under one tag, at debug, warning or error level.
 */
package app.common.android.util;

import android.util.Log;

/**
 * The app's one logger.
 */
public final class Logger {
    private static final String TAG = "robot";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void log(Throwable e) {
        Log.w(TAG, e);
    }

    public static void logError(Throwable e) {
        // The exception's toString becomes the message, with the stack trace after it.
        Log.e(TAG, String.valueOf(e), e);
    }
}
