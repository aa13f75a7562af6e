// Stand-in for kotlin's EmptySet under its shrunk name u.m.g_2: a is kotlin's emptySet().
package u.m;

import java.lang.annotation.Annotation;
import java.util.Set;

import kotlin.collections.SetsKt;

public final class g_2 {
    public static final Set<Annotation> a = SetsKt.emptySet();
}
