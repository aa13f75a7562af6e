// Stand-in for Moshi's JsonWriter under its shrunk name h.l.a.t_2; wraps a Moshi 1.15 JsonWriter.
package h.l.a;

import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class t_2 {
    public final JsonWriter writer;

    public t_2(JsonWriter writer) {
        this.writer = writer;
    }

    public void r() throws IOException {
        writer.beginObject();
    }

    public void b(String name) throws IOException {
        writer.name(name);
    }

    public void u() throws IOException {
        writer.endObject();
    }
}
