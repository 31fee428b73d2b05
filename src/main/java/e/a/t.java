package e.a;

/**
 * A dispatcher: decides where a block runs.
 */
public abstract class t {

    /**
     * Runs the block, on this dispatcher's own thread or threads.
     */
    public abstract void a(h.k.e_2 context, Runnable block);

    /**
     * Whether a block must be handed to a(...) rather than run in place.
     */
    public boolean b(h.k.e_2 context) {
        return true;
    }
}
