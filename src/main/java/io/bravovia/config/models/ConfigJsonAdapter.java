/*
 * Converts Config objects to and from JSON objects with the keys consent and networks. Each value
 * is handed to an adapter that Moshi supplies in the constructor. Writing emits both keys in a
 * fixed order. Reading collects whichever keys appear and records which were seen in a bitmask. It
 * then builds the Config through a constructor found by reflection that also takes that mask, so
 * keys the JSON leaves out can take the class's declared defaults.
 */
package io.bravovia.config.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import io.bravovia.api.models.Network;
import io.bravovia.consent.models.ConsentData;

import java.lang.reflect.Constructor;
import java.util.List;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigJsonAdapter extends JsonAdapter<Config> {
    /**
     * Option order matters: selectName returns 0 for consent and 1 for networks, and fromJson
     * branches on those indexes.
     */
    public final JsonReader.Options options = JsonReader.Options.of("consent", "networks");
    /**
     * fromJson uses this without a null check, so a JSON null for consent is accepted and stored
     * as null.
     */
    public final JsonAdapter<ConsentData> nullableConsentDataAdapter;
    public final JsonAdapter<List<Network>> listOfNetworkAdapter;
    /**
     * Filled on the first fromJson call and reused afterwards; volatile so a reference written by
     * one thread is seen by others.
     */
    public volatile Constructor<Config> constructorRef;

    public ConfigJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonAdapter<ConsentData> consentAdapter = moshi.adapter(ConsentData.class, SetsKt.emptySet(), "consent");
        Intrinsics.checkNotNullExpressionValue(consentAdapter, "moshi.adapter(ConsentDat…a, emptySet(), \"consent\")");
        this.nullableConsentDataAdapter = consentAdapter;
        JsonAdapter<List<Network>> networksAdapter = moshi.adapter(Types.newParameterizedType(List.class, Network.class), SetsKt.emptySet(), "networks");
        Intrinsics.checkNotNullExpressionValue(networksAdapter, "moshi.adapter(Types.newP…ySet(),\n      \"networks\")");
        this.listOfNetworkAdapter = networksAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, Config config) {
        // Any throwable, including an IOException from the writer, leaves unchanged through
        // rethrow, so no checked exception needs declaring.
        try {
            if (writer == null) {
                Intrinsics.checkNotNullParameter(writer, "writer");
                throw null;
            } else if (config != null) {
                writer.beginObject();
                writer.name("consent");
                this.nullableConsentDataAdapter.toJson(writer, config.getConsent());
                writer.name("networks");
                this.listOfNetworkAdapter.toJson(writer, config.getNetworks());
                writer.endObject();
            } else {
                // A null Config is refused rather than written as JSON null; callers that need
                // null must wrap this adapter with nullSafe.
                throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Config fromJson(JsonReader reader) {
        try {
            if (reader != null) {
                reader.beginObject();
                // Bitmask of parameters still absent: bit 0 for consent, bit 1 for networks, all
                // bits set at the start. Under Kotlin's default-argument convention a set bit
                // makes the reflected constructor use that parameter's default. Example: with both
                // keys the mask ends as -1 & -2 & -3 = -4; with only networks it ends as -3.
                int i = -1;
                ConsentData consentData = null;
                List<Network> list = null;
                while (reader.hasNext()) {
                    int index = reader.selectName(this.options);
                    if (index != -1) {
                        if (index != 0) {
                            if (index == 1) {
                                list = this.listOfNetworkAdapter.fromJson(reader);
                                if (list != null) {
                                    i &= 0xfffffffd;
                                } else {
                                    // An explicit null for networks is an error, unlike a missing
                                    // key, which leaves bit 1 set so the default applies.
                                    JsonDataException error = Util.unexpectedNull("networks", "networks", reader);
                                    Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"net…      \"networks\", reader)");
                                    throw error;
                                }
                            }
                        } else {
                            consentData = this.nullableConsentDataAdapter.fromJson(reader);
                            // Cleared even when the value read is null, so an explicit null
                            // reaches the constructor as null instead of being replaced by the
                            // default.
                            i &= 0xfffffffe;
                        }
                    } else {
                        // Names outside options are consumed together with their values, so
                        // unknown keys never fail the read.
                        reader.skipName();
                        reader.skipValue();
                    }
                }
                reader.endObject();
                Constructor<Config> constructor = this.constructorRef;
                if (constructor == null) {
                    // The extra int and marker parameters select the constructor variant that
                    // accepts the presence mask.
                    constructor = Config.class.getDeclaredConstructor(ConsentData.class, List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = constructor;
                    Intrinsics.checkNotNullExpressionValue(constructor, "Config::class.java.getDe…tructorRef =\n        it }");
                }
                // If the constructor itself throws, newInstance wraps the cause in
                // InvocationTargetException, and rethrow passes that wrapper on as it is.
                Config instance = constructor.newInstance(new Object[]{consentData, list, Integer.valueOf(i), null});
                Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst…mask0,\n        null\n    )");
                return instance;
            }
            Intrinsics.checkNotNullParameter(reader, "reader");
            throw null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public String toString() {
        // Returns GeneratedJsonAdapter(Config); 28 is exactly the length of that string.
        StringBuilder sb = new StringBuilder(28);
        sb.append("GeneratedJsonAdapter");
        sb.append('(');
        sb.append("Config");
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
