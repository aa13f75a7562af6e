/*
 * Converts ConsentData objects to and from JSON objects with the keys granted and date. Writing
 * emits both keys in that order, boxing the boolean for its adapter. Reading requires granted and
 * treats date as optional. It records whether date was seen in a bitmask and passes that mask to a
 * constructor found by reflection, so an absent date takes the class's declared default. The
 * reflected constructor is cached after its first lookup.
 */
package io.bravovia.consent.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.lang.reflect.Constructor;
import java.util.Date;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ConsentDataJsonAdapter extends JsonAdapter<ConsentData> {
    /**
     * selectName returns 0 for granted and 1 for date, and fromJson branches on these indexes.
     */
    public final JsonReader.Options options = JsonReader.Options.of("granted", "date");
    /**
     * Obtained for the primitive boolean type. Values are boxed when written and kept boxed while
     * reading, so null can mean granted was not seen.
     */
    public final JsonAdapter<Boolean> booleanAdapter;
    public final JsonAdapter<Date> dateAdapter;
    /**
     * Looked up on the first fromJson call and reused; volatile so the cached reference is visible
     * across threads.
     */
    public volatile Constructor<ConsentData> constructorRef;

    public ConsentDataJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonAdapter<Boolean> grantedAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "granted");
        Intrinsics.checkNotNullExpressionValue(grantedAdapter, "moshi.adapter(Boolean::c…tySet(),\n      \"granted\")");
        this.booleanAdapter = grantedAdapter;
        JsonAdapter<Date> dateJsonAdapter = moshi.adapter(Date.class, SetsKt.emptySet(), "date");
        Intrinsics.checkNotNullExpressionValue(dateJsonAdapter, "moshi.adapter(Date::clas…java, emptySet(), \"date\")");
        this.dateAdapter = dateJsonAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, ConsentData consentData) {
        // Anything thrown leaves through rethrow unchanged, so no checked exception needs
        // declaring.
        try {
            if (writer == null) {
                Intrinsics.checkNotNullParameter(writer, "writer");
                throw null;
            } else if (consentData != null) {
                writer.beginObject();
                writer.name("granted");
                this.booleanAdapter.toJson(writer, Boolean.valueOf(consentData.getGranted()));
                writer.name("date");
                this.dateAdapter.toJson(writer, consentData.getDate());
                writer.endObject();
            } else {
                // A null ConsentData is refused rather than written as JSON null; wrap the adapter
                // with nullSafe to allow that.
                throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public ConsentData fromJson(JsonReader reader) {
        try {
            if (reader != null) {
                reader.beginObject();
                // Only date changes the mask, clearing bit 1 with 0xfffffffd = -3. granted
                // never touches it, so bit 0 stays set. Example: with date the mask is -1 & -3 =
                // -3; without date it stays -1.
                int i = -1;
                // A null here after the loop means granted never appeared, since a JSON null for
                // it fails as soon as it is read.
                Boolean granted = null;
                Date date = null;
                while (reader.hasNext()) {
                    int index = reader.selectName(this.options);
                    if (index != -1) {
                        if (index != 0) {
                            if (index == 1) {
                                // An explicit null is rejected, but a missing date leaves bit 1
                                // set so the constructor supplies the default.
                                date = this.dateAdapter.fromJson(reader);
                                if (date != null) {
                                    i &= 0xfffffffd;
                                } else {
                                    JsonDataException error = Util.unexpectedNull("date", "date", reader);
                                    Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"date\", \"date\", reader)");
                                    throw error;
                                }
                            }
                        } else {
                            Boolean value = this.booleanAdapter.fromJson(reader);
                            if (value != null) {
                                granted = value;
                            } else {
                                JsonDataException error = Util.unexpectedNull("granted", "granted", reader);
                                Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"gra…       \"granted\", reader)");
                                throw error;
                            }
                        }
                    } else {
                        // Unknown names and their values are consumed and ignored.
                        reader.skipName();
                        reader.skipValue();
                    }
                }
                reader.endObject();
                Constructor<ConsentData> constructor = this.constructorRef;
                if (constructor == null) {
                    // The int and marker parameters select the constructor variant that accepts
                    // the presence mask.
                    constructor = ConsentData.class.getDeclaredConstructor(Boolean.TYPE, Date.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = constructor;
                    Intrinsics.checkNotNullExpressionValue(constructor, "ConsentData::class.java.…his.constructorRef = it }");
                }
                Object[] args = new Object[4];
                // granted is checked only after the whole object has been read. Example: an object
                // holding only date throws missingProperty for granted here.
                if (granted != null) {
                    args[0] = granted;
                    args[1] = date;
                    args[2] = Integer.valueOf(i);
                    // The marker slot is passed as null.
                    args[3] = null;
                    ConsentData instance = constructor.newInstance(args);
                    Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst…mask0,\n        null\n    )");
                    return instance;
                }
                JsonDataException error = Util.missingProperty("granted", "granted", reader);
                Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"granted\", \"granted\", reader)");
                throw error;
            }
            Intrinsics.checkNotNullParameter(reader, "reader");
            throw null;
        } catch (Throwable thrown) {
            // Reflection exceptions such as InvocationTargetException pass through as they are,
            // without being unwrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    public String toString() {
        // Returns GeneratedJsonAdapter(ConsentData); 33 is that string's exact length.
        StringBuilder sb = new StringBuilder(33);
        sb.append("GeneratedJsonAdapter");
        sb.append('(');
        sb.append("ConsentData");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
