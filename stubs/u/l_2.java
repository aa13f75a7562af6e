// Stand-in for kotlin.Unit under its shrunk name u.l_2: a is kotlin's Unit.INSTANCE.
package u;

import kotlin.Unit;

public final class l_2 {
    public static final Unit a = Unit.INSTANCE;
}
