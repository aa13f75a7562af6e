// Stand-in for the shrunk lazy value u.i_2: a u.d_2 over a kotlin.Lazy from kotlin's lazy().
package u;

import kotlin.Lazy;

public final class i_2<T> implements d_2<T> {
    private final Lazy<T> lazy;

    public i_2(Lazy<T> lazy) {
        this.lazy = lazy;
    }

    public T a() {
        return lazy.getValue();
    }

    @Override
    public T getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
