package e.a;

public interface b1<S> extends h.k.e_2.a {

    /**
     * Both methods take the same context type, and the second takes an S back.
     */
    S a(h.k.e_2 le);

    void a(h.k.e_2 le, S st);
}
