package e.a;

/**
 * Marks a state that is not yet complete; b ("Active") is one.
 */
public interface z0 {
}
