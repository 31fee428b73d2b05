package e.a;

import kotlin.jvm.functions.Function1;

/**
 * This abstract class declares no members, so subclasses supply what z0 and Function1 require.
 */
public abstract class d implements z0, Function1 {
}
