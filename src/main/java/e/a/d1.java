/*
 * Contract a0 implements: four no-argument hooks, a Runnable wrapper, a clock e(), and parking by
 * blocker with a timeout and unparking by thread.
 */
package e.a;

public interface d1 {
    void a();

    Runnable a(Runnable block);

    void b();

    void d();

    void c();

    long e();

    void a(Object blocker, long timeoutNanos);

    void a(Thread thread);
}
