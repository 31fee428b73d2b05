/*
 * t implementation named "Unconfined", with one shared instance a. b returns false for every
 * context, and a rejects any block it is given by throwing UnsupportedOperationException.
 */
package e.a;

import kotlin.coroutines.CoroutineContext;

public final class f1 extends t {

    public static final f1 a = new f1();

    @Override
    public void a(CoroutineContext context, Runnable block) {
        // 不支持调度，直接抛出异常
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean b(CoroutineContext context) {
        return false;
    }

    @Override
    public String toString() {
        return "Unconfined";
    }
}
