// Stand-in for Moshi under its shrunk name h.l.a.w_2; hands adapter look-ups on to Moshi 1.15.
package h.l.a;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

public final class w_2 {
    public final Moshi moshi;

    public w_2(Moshi moshi) {
        this.moshi = moshi;
    }

    public <T> j_2<T> a(Type type, Set<? extends Annotation> annotations, String fieldName) {
        JsonAdapter<T> adapter = moshi.adapter(type, annotations, fieldName);
        if (adapter instanceof j_2) {
            return (j_2<T>) adapter;
        }
        return new j_2<T>() {
            @Override
            public T fromJson(o_2 reader) throws IOException {
                return adapter.fromJson(reader.reader);
            }

            @Override
            public void toJson(t_2 writer, T value) throws IOException {
                adapter.toJson(writer.writer, value);
            }
        };
    }
}
