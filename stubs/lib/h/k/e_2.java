package h.k;

import kotlin.coroutines.CoroutineContext;

/**
 * Stand-in for the obfuscated Kotlin runtime's coroutine context: kotlin-stdlib's
 * CoroutineContext, with its element as a.
 */
public interface e_2 extends CoroutineContext {
    interface a extends e_2, CoroutineContext.Element {
    }
}
