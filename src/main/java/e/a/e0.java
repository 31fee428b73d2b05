/*
 * Chooses the shared t as h1.b.g when s.a is true, otherwise k_2.b.
 */
package e.a;

public final class e0 {

    public static final t a = s.a ? e.a.h1.b.g : k_2.b;

    static {
        // throw null raises a NullPointerException, so loading this class fails whenever h1.b.g is
        // null.
        if (e.a.h1.b.g == null) {
            throw null;
        }
    }
}
