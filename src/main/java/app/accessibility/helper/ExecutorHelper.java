/*
 * Gives the app one shared pool for background work, such as the server calls.
 */
package app.accessibility.helper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the UI thread.
 */
public final class ExecutorHelper {
    /**
     * Idle threads are reused; otherwise a new thread is made, with no upper limit.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
