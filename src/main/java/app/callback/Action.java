/*
 * A callback with no arguments and no result.
 */
package app.callback;

/**
 * One step of a flow, run when a dialog button is tapped.
 */
public interface Action {
    void call();
}
