/*
 * Direct implementation of d1 whose hook methods do nothing and whose Runnable wrapper returns the
 * block unchanged. e() reads System.nanoTime, and the two-argument a and the Thread a delegate
 * parking and unparking to LockSupport. The one shared instance is a, which e1.a starts out
 * pointing at.
 */
package e.a;

import java.util.concurrent.locks.LockSupport;

public final class a0 implements d1 {

    public static final a0 a = new a0();

    @Override
    public void a() {

    }

    @Override
    public Runnable a(Runnable block) {
        return block;
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }

    @Override
    public long e() {
        return System.nanoTime();
    }

    /**
     * LockSupport.parkNanos may return before the timeout, on unpark, interrupt or spuriously, so
     * callers must recheck their own condition.
     */
    @Override
    public void a(Object blocker, long timeoutNanos) {
        LockSupport.parkNanos(blocker, timeoutNanos);
    }

    @Override
    public void a(Thread thread) {
        LockSupport.unpark(thread);
    }
}
