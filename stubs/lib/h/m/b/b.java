package h.m.b;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the obfuscated Kotlin runtime's one-argument function: kotlin-stdlib's Function1.
 */
public interface b<P1, R> extends Function1<P1, R> {
}
