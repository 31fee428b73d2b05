/*
 * Holds an event loop's pending blocks in a lock-free queue that any thread may add to.
 */
package e.a;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * An event loop: blocks dispatched to it wait in its queue until its thread runs them.
 */
public abstract class h0 extends t {

    public final ConcurrentLinkedQueue<Runnable> c = new ConcurrentLinkedQueue<>();

    /**
     * Runs the queued blocks on the calling thread, which is the loop's own; returns how many ran.
     */
    public int m() {
        int count = 0;
        // Polls until the queue is empty, so a block queued while others run is also run: two
        // queued blocks plus one that they add give 3.
        for (Runnable block; (block = c.poll()) != null; count++) {
            block.run();
        }
        return count;
    }
}
