package e.a;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface e_2<T> extends Continuation<T> {

    /**
     * The handler may be any Function1 accepting Throwable or a supertype.
     */
    void a(Function1<? super Throwable, Unit> handler);
}
