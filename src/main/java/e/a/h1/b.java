/*
 * Builds the two shared pools of daemon threads and wraps each one as a dispatcher.
 */
package e.a.h1;

import e.a.k_2;
import e.a.t;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The scheduler: g for computing, one daemon thread a core; f for blocking work, as many daemon
 * threads as it needs.
 */
public final class b {
    private static final ThreadFactory DAEMONS = runnable -> {
        Thread thread = new Thread(runnable);
        // Daemon threads don't keep the process alive once the other threads end.
        thread.setDaemon(true);
        return thread;
    };

    /**
     * At least two threads: one core gives 2, eight cores give 8.
     */
    public static final t g = new k_2(Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()), DAEMONS));

    public static final t f = new k_2(Executors.newCachedThreadPool(DAEMONS));
}
