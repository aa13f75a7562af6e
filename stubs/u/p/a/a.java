// Stand-in for kotlin.jvm.functions.Function0 under its shrunk name u.p.a.a.
package u.p.a;

import kotlin.jvm.functions.Function0;

public interface a<R> extends Function0<R> {
}
