// Stand-in for Moshi's JsonReader under its shrunk name h.l.a.o_2; wraps a Moshi 1.15 JsonReader.
package h.l.a;

import com.squareup.moshi.JsonReader;

import java.io.IOException;

public final class o_2 {
    public final JsonReader reader;

    public o_2(JsonReader reader) {
        this.reader = reader;
    }

    public void r() throws IOException {
        reader.beginObject();
    }

    public boolean v() throws IOException {
        return reader.hasNext();
    }

    public int a(a options) throws IOException {
        return reader.selectName(options.options);
    }

    public void H() throws IOException {
        reader.skipName();
    }

    public void I() throws IOException {
        reader.skipValue();
    }

    public void t() throws IOException {
        reader.endObject();
    }

    /** JsonReader.Options. */
    public static final class a {
        public final JsonReader.Options options;

        private a(JsonReader.Options options) {
            this.options = options;
        }

        public static a a(String... names) {
            return new a(JsonReader.Options.of(names));
        }
    }
}
