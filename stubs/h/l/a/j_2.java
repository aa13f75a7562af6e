// Stand-in for Moshi's JsonAdapter under its shrunk name h.l.a.j_2; hands on to Moshi 1.15.
package h.l.a;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public abstract class j_2<T> extends JsonAdapter<T> {
    public abstract T fromJson(o_2 reader) throws IOException;

    public abstract void toJson(t_2 writer, T value) throws IOException;

    @Override
    public final T fromJson(JsonReader reader) throws IOException {
        return fromJson(new o_2(reader));
    }

    @Override
    public final void toJson(JsonWriter writer, T value) throws IOException {
        toJson(new t_2(writer), value);
    }
}
