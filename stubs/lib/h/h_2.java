package h;

/**
 * Stand-in for the obfuscated Kotlin runtime's Unit; kotlin.Unit is final, so it stands alone.
 */
public final class h_2 {
    private h_2() {
    }
}
