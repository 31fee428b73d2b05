package e.a;

public final class f1 extends t {

    public static final f1 a = new f1();

    @Override
    public void a(h.k.e_2 context, Runnable block) {
        // 不支持调度，直接抛出异常
        throw new UnsupportedOperationException();
    }

    /**
     * Returns false for every context, while a(...) throws on every call.
     */
    @Override
    public boolean b(h.k.e_2 context) {
        return false;
    }

    @Override
    public String toString() {
        return "Unconfined";
    }
}
