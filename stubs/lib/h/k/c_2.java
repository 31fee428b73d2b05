package h.k;

import kotlin.coroutines.Continuation;

/**
 * Stand-in for the obfuscated Kotlin runtime's continuation: kotlin-stdlib's Continuation.
 */
public interface c_2<T> extends Continuation<T> {
}
