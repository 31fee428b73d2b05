/*
 * The base that every dispatcher here extends; k_2 and i0 implement a, and neither overrides b.
 */
package e.a;

import kotlin.coroutines.CoroutineContext;

/**
 * A dispatcher: decides where a block runs.
 */
public abstract class t {

    /**
     * Runs the block, on this dispatcher's own thread or threads.
     */
    public abstract void a(CoroutineContext context, Runnable block);

    /**
     * Whether a block must be handed to a(...) rather than run in place.
     */
    public boolean b(CoroutineContext context) {
        return true;
    }
}
