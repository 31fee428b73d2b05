/*
 * Gives each thread its own h0: a() returns the one cached in the ThreadLocal, or creates it with
 * j0.a() and caches it on that thread's first call.
 */
package e.a;

public final class c1 {

    public static final c1 b = null;
    public static final ThreadLocal<h0> a = new ThreadLocal<>();

    public static final h0 a() {
        h0 loop = a.get();
        if (loop == null) {
            loop = j0.a();
            a.set(loop);
        }

        return loop;
    }
}
