/*
 * Adapts any Executor to the dispatcher type, so dispatching is just execute on that executor.
 */
package e.a;

import kotlin.coroutines.CoroutineContext;

import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;

/**
 * A dispatcher that runs each block on its executor; b runs them on the common pool.
 */
public class k_2 extends t {

    public static final k_2 b = new k_2(ForkJoinPool.commonPool());

    public final Executor c;

    public k_2(Executor executor) {
        this.c = executor;
    }

    @Override
    public void a(CoroutineContext context, Runnable block) {
        // b() keeps the default true, so every block goes through the executor.
        c.execute(block);
    }
}
