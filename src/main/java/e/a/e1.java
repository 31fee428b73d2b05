/*
 * Holds the d1 in use, a mutable static that starts as a0.a.
 */
package e.a;

public final class e1 {

    public static d1 a = a0.a;
}
