// Stand-in for kotlin.jvm.internal.Intrinsics under its shrunk name u.p.b.f_2.
package u.p.b;

import kotlin.jvm.internal.Intrinsics;

public final class f_2 {
    public static void a(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Called for a parameter found null: throws the NullPointerException naming it. */
    public static void a(String name) {
        Intrinsics.checkNotNullParameter(null, name);
    }
}
