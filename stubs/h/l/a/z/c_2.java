// Stand-in for Moshi's internal Util under its shrunk name h.l.a.z.c_2; hands on to Moshi 1.15.
package h.l.a.z;

import com.squareup.moshi.internal.Util;

import h.l.a.l_2;
import h.l.a.o_2;

public final class c_2 {
    public static final Class<?> c = Util.DEFAULT_CONSTRUCTOR_MARKER;

    public static l_2 b(String property, String jsonName, o_2 reader) {
        return new l_2(Util.unexpectedNull(property, jsonName, reader.reader));
    }

    public static l_2 a(String property, String jsonName, o_2 reader) {
        return new l_2(Util.missingProperty(property, jsonName, reader.reader));
    }
}
