/*
 * Interface with one no-argument void method a.
 */
package e.a;

public interface f0 {

    void a();
}
