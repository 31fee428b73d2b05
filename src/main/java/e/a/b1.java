/*
 * Context element that reads a state of type S from a context and takes a context together with
 * such a state.
 */
package e.a;

import kotlin.coroutines.CoroutineContext;

public interface b1<S> extends CoroutineContext.Element {

    S a(CoroutineContext context);

    void a(CoroutineContext context, S state);
}
