/*
 * i0 subclass whose q() returns the Thread passed to its constructor.
 */
package e.a;

public final class c_2 extends i0 {

    public final Thread f;

    public c_2(Thread thread) {
        super();
        this.f = thread;
    }

    @Override
    public Thread q() {
        return this.f;
    }
}
