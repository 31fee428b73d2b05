/*
 * Stateless z0 with one shared instance whose string form is "Active".
 */
package e.a;

/**
 * 表示“运行中”状态的单例对象。
 */
public final class b implements z0 {
    public static final b a = new b();

    @Override
    public String toString() {
        return "Active";
    }
}
