/*
 * Adds thread binding to the event loop's queue.
 */
package e.a;

import kotlin.coroutines.CoroutineContext;

/**
 * An event loop bound to a thread: a dispatched block is queued and that thread is woken through
 * the time source e1.a.
 */
public abstract class i0 extends h0 {

    public abstract Thread q();

    @Override
    public void a(CoroutineContext context, Runnable block) {
        // The block is queued before the wake-up, so the woken thread finds it.
        c.add(block);
        Thread thread = q();
        if (Thread.currentThread() != thread) {
            e1.a.a(thread);
        }
    }
}
