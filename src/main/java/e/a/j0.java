/*
 * A static factory; the thread is captured when a is called, not when the loop runs.
 */
package e.a;

public final class j0 {

    /**
     * A new event loop bound to the calling thread.
     */
    public static h0 a() {
        return new c_2(Thread.currentThread());
    }
}
