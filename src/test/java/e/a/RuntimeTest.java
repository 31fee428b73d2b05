/*
 * Pins down behaviour that the assertions show. c1.a gives the same object on one thread and a
 * different one on another. A block passed to that object's a from another thread runs on its
 * owning thread. e0.a runs blocks on a different thread, and f1.a answers b(null) with false and
 * refuses a.
 */
package e.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

public class RuntimeTest {

    @Test
    public void eachThreadHasItsOwnLoop() throws Exception {
        h0 loop = c1.a();
        assertSame(loop, c1.a());
        assertSame(Thread.currentThread(), ((i0) loop).q());
        assertNotSame(loop, CompletableFuture.supplyAsync(c1::a).get(5, TimeUnit.SECONDS));
    }

    @Test
    public void dispatchWakesTheParkedLoopThreadWhichRunsTheBlock() throws Exception {
        CompletableFuture<h0> loopOf = new CompletableFuture<>();
        Thread[] ranOn = new Thread[1];
        Thread thread = new Thread(() -> {
            h0 loop = c1.a();
            loopOf.complete(loop);
            // The thread loops while m() is 0 and calls e1.a.a with a one-minute timeout each
            // round. The 5-second join below fails unless the dispatch wakes it long before the
            // minute is up.
            while (loop.m() == 0) {
                e1.a.a(loop, TimeUnit.MINUTES.toNanos(1));
            }
        });
        thread.start();
        // The block is handed over from the test thread, yet it must run on the loop thread.
        loopOf.get(5, TimeUnit.SECONDS).a(null, () -> ranOn[0] = Thread.currentThread());
        thread.join(5_000);
        assertFalse(thread.isAlive());
        assertSame(thread, ranOn[0]);
    }

    @Test
    public void defaultDispatcherRunsOnAnotherThread() throws Exception {
        CompletableFuture<Thread> ranOn = new CompletableFuture<>();
        // b(null) is true here, while f1.a.b(null) below is false.
        assertTrue(e0.a.b(null));
        e0.a.a(null, () -> ranOn.complete(Thread.currentThread()));
        assertNotSame(Thread.currentThread(), ranOn.get(5, TimeUnit.SECONDS));
        assertEquals("Active", b.a.toString());
    }

    @Test(expected = UnsupportedOperationException.class)
    public void unconfinedNeedsNoDispatchAndRefusesOne() {
        assertFalse(f1.a.b(null));
        f1.a.a(null, () -> { });
    }
}
