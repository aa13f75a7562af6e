/*
 * Converts ConsentRequest objects to and from JSON objects with the keys asset, granted, date and
 * uid. Moshi supplies a string adapter shared by asset and uid, a boolean adapter and a date
 * adapter. Every key is required and none may be null. Reading either builds the request through
 * its ordinary constructor or throws a JsonDataException naming the key. Writing emits the four
 * keys in the same order, and reading skips unknown keys.
 */
package io.bravovia.consent.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.util.Date;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ConsentRequestJsonAdapter extends JsonAdapter<ConsentRequest> {
    /**
     * Index order drives fromJson's branches: 0 asset, 1 granted, 2 date, 3 uid.
     */
    public final JsonReader.Options options = JsonReader.Options.of("asset", "granted", "date", "uid");
    public final JsonAdapter<String> stringAdapter;
    /**
     * Created for the primitive boolean type; the value from getGranted is boxed for it when
     * writing.
     */
    public final JsonAdapter<Boolean> booleanAdapter;
    public final JsonAdapter<Date> dateAdapter;

    public ConsentRequestJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "asset");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "moshi.adapter(String::cl…mptySet(),\n      \"asset\")");
        this.stringAdapter = stringJsonAdapter;
        JsonAdapter<Boolean> grantedAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "granted");
        Intrinsics.checkNotNullExpressionValue(grantedAdapter, "moshi.adapter(Boolean::c…tySet(),\n      \"granted\")");
        this.booleanAdapter = grantedAdapter;
        JsonAdapter<Date> dateJsonAdapter = moshi.adapter(Date.class, SetsKt.emptySet(), "date");
        Intrinsics.checkNotNullExpressionValue(dateJsonAdapter, "moshi.adapter(Date::clas…java, emptySet(), \"date\")");
        this.dateAdapter = dateJsonAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, ConsentRequest consentRequest) {
        // Any throwable, including an IOException from the writer, leaves through rethrow
        // unchanged.
        try {
            if (writer == null) {
                Intrinsics.checkNotNullParameter(writer, "writer");
                throw null;
            } else if (consentRequest != null) {
                // Keys are written in the order asset, granted, date, uid, and each value goes
                // straight to its adapter.
                writer.beginObject();
                writer.name("asset");
                this.stringAdapter.toJson(writer, consentRequest.getAsset());
                writer.name("granted");
                this.booleanAdapter.toJson(writer, Boolean.valueOf(consentRequest.getGranted()));
                writer.name("date");
                this.dateAdapter.toJson(writer, consentRequest.getDate());
                writer.name("uid");
                this.stringAdapter.toJson(writer, consentRequest.getUid());
                writer.endObject();
            } else {
                // A null request is refused rather than written as JSON null; wrap the adapter
                // with nullSafe to allow that.
                throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public ConsentRequest fromJson(JsonReader reader) {
        try {
            if (reader != null) {
                reader.beginObject();
                // granted is boxed so that null can mark it as not yet seen. Explicit JSON nulls
                // are rejected while reading, so any null left after the loop means a key never
                // appeared.
                Boolean granted = null;
                String asset = null;
                Date date = null;
                String uid = null;
                while (reader.hasNext()) {
                    int index = reader.selectName(this.options);
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                if (index != 2) {
                                    if (index == 3) {
                                        // A repeated key is parsed again and its later value
                                        // replaces the earlier one.
                                        uid = this.stringAdapter.fromJson(reader);
                                        if (uid == null) {
                                            // unexpectedNull covers a key present with a JSON
                                            // null; missingProperty after the loop covers a key
                                            // that never appeared.
                                            JsonDataException error = Util.unexpectedNull("uid", "uid", reader);
                                            Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"uid\", \"uid\", reader)");
                                            throw error;
                                        }
                                    }
                                } else {
                                    date = this.dateAdapter.fromJson(reader);
                                    if (date == null) {
                                        JsonDataException error = Util.unexpectedNull("date", "date", reader);
                                        Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"dat…ate\",\n            reader)");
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
                            asset = this.stringAdapter.fromJson(reader);
                            if (asset == null) {
                                JsonDataException error = Util.unexpectedNull("asset", "asset", reader);
                                Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"ass…set\",\n            reader)");
                                throw error;
                            }
                        }
                    } else {
                        // Unknown keys and their values are consumed so the loop can continue.
                        reader.skipName();
                        reader.skipValue();
                    }
                }
                reader.endObject();
                // Checked in the order asset, granted, date, uid, reporting only the first missing
                // key. Example: an object with only granted and uid fails on asset.
                if (asset == null) {
                    JsonDataException error = Util.missingProperty("asset", "asset", reader);
                    Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"asset\", \"asset\", reader)");
                    throw error;
                } else if (granted == null) {
                    JsonDataException error = Util.missingProperty("granted", "granted", reader);
                    Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"granted\", \"granted\", reader)");
                    throw error;
                } else if (date == null) {
                    JsonDataException error = Util.missingProperty("date", "date", reader);
                    Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"date\", \"date\", reader)");
                    throw error;
                } else if (uid != null) {
                    // granted was checked non-null above, so unboxing it cannot throw.
                    return new ConsentRequest(asset, granted.booleanValue(), date, uid);
                } else {
                    JsonDataException error = Util.missingProperty("uid", "uid", reader);
                    Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"uid\", \"uid\", reader)");
                    throw error;
                }
            } else {
                Intrinsics.checkNotNullParameter(reader, "reader");
                throw null;
            }
        } catch (Throwable thrown) {
            // IOExceptions from the reader and the JsonDataExceptions thrown above reach the
            // caller unchanged.
            throw rethrow(thrown);
        }
    }

    @Override
    public String toString() {
        // Returns GeneratedJsonAdapter(ConsentRequest); 36 is that string's exact length.
        StringBuilder sb = new StringBuilder(36);
        sb.append("GeneratedJsonAdapter");
        sb.append('(');
        sb.append("ConsentRequest");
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
