// Stand-in for kotlin.Lazy under its shrunk name u.d_2.
package u;

import kotlin.Lazy;

public interface d_2<T> extends Lazy<T> {
}
