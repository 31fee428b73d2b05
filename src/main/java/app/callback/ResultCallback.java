/*
 * Takes a server result as Object; DispatchClient passes a List or an Integer, so receivers cast
 * it.
 */
package app.callback;

/**
 * Receives the answer of a server call on the UI thread; null when the call failed.
 */
public interface ResultCallback {
    void onResult(Object data);
}
