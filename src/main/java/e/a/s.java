/*
 * Reads the property once, when the class loads; unset counts as on, and only the exact lowercase
 * off turns it off.
 */
package e.a;

/**
 * Whether the default dispatcher is the scheduler (h1.b.g) rather than the common pool (k_2.b);
 * the system property "kotlinx.coroutines.scheduler" set to "off" turns it off.
 */
public final class s {
    public static final boolean a = !"off".equals(System.getProperty("kotlinx.coroutines.scheduler"));
}
