package e.a;

/**
 * This abstract class declares no members, so subclasses supply what z0 and h.m.b.b require.
 */
public abstract class d implements z0, h.m.b.b {
}
