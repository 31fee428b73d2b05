package e.a;

public interface e_2<T> extends h.k.c_2<T> {

    /**
     * The handler may be any b accepting Throwable or a supertype.
     */
    void a(h.m.b.b<? super Throwable, h.h_2> handler);
}
