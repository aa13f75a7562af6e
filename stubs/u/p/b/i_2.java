// Stand-in for kotlin.jvm.internal.Reflection under its shrunk name u.p.b.i_2.
package u.p.b;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class i_2 {
    public static <T> KClass<T> a(Class<T> type) {
        return Reflection.getOrCreateKotlinClass(type);
    }
}
