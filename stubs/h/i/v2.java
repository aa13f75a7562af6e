// Stand-in for two shrunk helpers under the name h.i.v2: Moshi's Types.newParameterizedType
// and kotlin's lazy, handed on to Moshi 1.15 and kotlin-stdlib.
package h.i;

import com.squareup.moshi.Types;

import java.lang.reflect.Type;

import kotlin.LazyKt;

import u.d_2;
import u.i_2;

public final class v2 {
    public static Type a(Type raw, Type[] args) {
        return Types.newParameterizedType(raw, args);
    }

    public static <T> d_2<T> a(u.p.a.a<? extends T> function) {
        return new i_2<T>(LazyKt.lazy(function));
    }
}
