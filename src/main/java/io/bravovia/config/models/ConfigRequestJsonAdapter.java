/*
 * Converts ConfigRequest objects to and from JSON objects with five keys: asset, client, device,
 * uid and version. One string adapter from Moshi serves asset, uid and version, while client and
 * device each have their own. Every key is required and none may be null. Reading therefore ends
 * either with a ConfigRequest built through its ordinary constructor or with a JsonDataException
 * naming the offending key. Writing emits all five keys in that same order, and reading skips
 * unknown keys.
 */
package io.bravovia.config.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import io.bravovia.models.ClientInfo;
import io.bravovia.models.DeviceInfo;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigRequestJsonAdapter extends JsonAdapter<ConfigRequest> {
    /**
     * Index order here drives the branches in fromJson: 0 asset, 1 client, 2 device, 3 uid, 4
     * version. A new key needs a matching branch for its index.
     */
    public final JsonReader.Options options = JsonReader.Options.of("asset", "client", "device", "uid", "version");
    /**
     * Shared by asset, uid and version, since all three are plain strings.
     */
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<ClientInfo> clientInfoAdapter;
    public final JsonAdapter<DeviceInfo> deviceInfoAdapter;

    public ConfigRequestJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "asset");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "moshi.adapter(String::cl…mptySet(),\n      \"asset\")");
        this.stringAdapter = stringJsonAdapter;
        JsonAdapter<ClientInfo> clientJsonAdapter = moshi.adapter(ClientInfo.class, SetsKt.emptySet(), "client");
        Intrinsics.checkNotNullExpressionValue(clientJsonAdapter, "moshi.adapter(ClientInfo…    emptySet(), \"client\")");
        this.clientInfoAdapter = clientJsonAdapter;
        JsonAdapter<DeviceInfo> deviceJsonAdapter = moshi.adapter(DeviceInfo.class, SetsKt.emptySet(), "device");
        Intrinsics.checkNotNullExpressionValue(deviceJsonAdapter, "moshi.adapter(DeviceInfo…    emptySet(), \"device\")");
        this.deviceInfoAdapter = deviceJsonAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, ConfigRequest configRequest) {
        // Any throwable, including an IOException from the writer, leaves through rethrow
        // unchanged, so no checked exception needs declaring.
        try {
            if (writer == null) {
                Intrinsics.checkNotNullParameter(writer, "writer");
                throw null;
            } else if (configRequest != null) {
                // Each getter's value goes straight to its adapter, and the keys are written in
                // the order asset, client, device, uid, version.
                writer.beginObject();
                writer.name("asset");
                this.stringAdapter.toJson(writer, configRequest.getAsset());
                writer.name("client");
                this.clientInfoAdapter.toJson(writer, configRequest.getClient());
                writer.name("device");
                this.deviceInfoAdapter.toJson(writer, configRequest.getDevice());
                writer.name("uid");
                this.stringAdapter.toJson(writer, configRequest.getUid());
                writer.name("version");
                this.stringAdapter.toJson(writer, configRequest.getVersion());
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
    public ConfigRequest fromJson(JsonReader reader) {
        try {
            if (reader != null) {
                reader.beginObject();
                // All five start as null, meaning not yet seen. A JSON null is rejected as soon as
                // it is read, so a null left after the loop can only mean the key never appeared.
                ClientInfo clientInfo = null;
                DeviceInfo deviceInfo = null;
                String asset = null;
                String uid = null;
                String version = null;
                while (reader.hasNext()) {
                    // Returns -1 for a name outside options, otherwise that name's index in
                    // options.
                    int index = reader.selectName(this.options);
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                if (index != 2) {
                                    if (index != 3) {
                                        if (index == 4) {
                                            // A repeated key is parsed again and the later value
                                            // replaces the earlier one.
                                            version = this.stringAdapter.fromJson(reader);
                                            if (version == null) {
                                                // unexpectedNull covers a key present with a JSON
                                                // null; missingProperty after the loop covers a key
                                                // that never appeared.
                                                JsonDataException error = Util.unexpectedNull("version", "version", reader);
                                                Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"ver…       \"version\", reader)");
                                                throw error;
                                            }
                                        }
                                    } else {
                                        uid = this.stringAdapter.fromJson(reader);
                                        if (uid == null) {
                                            JsonDataException error = Util.unexpectedNull("uid", "uid", reader);
                                            Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"uid\", \"uid\", reader)");
                                            throw error;
                                        }
                                    }
                                } else {
                                    deviceInfo = this.deviceInfoAdapter.fromJson(reader);
                                    if (deviceInfo == null) {
                                        JsonDataException error = Util.unexpectedNull("device", "device", reader);
                                        Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"dev…        \"device\", reader)");
                                        throw error;
                                    }
                                }
                            } else {
                                clientInfo = this.clientInfoAdapter.fromJson(reader);
                                if (clientInfo == null) {
                                    JsonDataException error = Util.unexpectedNull("client", "client", reader);
                                    Intrinsics.checkNotNullExpressionValue(error, "Util.unexpectedNull(\"cli…        \"client\", reader)");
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
                        // Unknown keys and their values are consumed so the loop can move on to
                        // the next name.
                        reader.skipName();
                        reader.skipValue();
                    }
                }
                reader.endObject();
                // Missing keys are checked in the order asset, client, device, uid, version, and
                // only the first one found is reported. Example: an object holding only asset and
                // uid fails on client, not on device or version.
                if (asset == null) {
                    JsonDataException error = Util.missingProperty("asset", "asset", reader);
                    Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"asset\", \"asset\", reader)");
                    throw error;
                } else if (clientInfo == null) {
                    JsonDataException error = Util.missingProperty("client", "client", reader);
                    Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"client\", \"client\", reader)");
                    throw error;
                } else if (deviceInfo == null) {
                    JsonDataException error = Util.missingProperty("device", "device", reader);
                    Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"device\", \"device\", reader)");
                    throw error;
                } else if (uid == null) {
                    JsonDataException error = Util.missingProperty("uid", "uid", reader);
                    Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"uid\", \"uid\", reader)");
                    throw error;
                } else if (version != null) {
                    // No presence mask is needed here because every field is required, so the
                    // plain constructor is called directly.
                    return new ConfigRequest(asset, clientInfo, deviceInfo, uid, version);
                } else {
                    JsonDataException error = Util.missingProperty("version", "version", reader);
                    Intrinsics.checkNotNullExpressionValue(error, "Util.missingProperty(\"version\", \"version\", reader)");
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
        // Returns GeneratedJsonAdapter(ConfigRequest); 35 is that string's exact length.
        StringBuilder sb = new StringBuilder(35);
        sb.append("GeneratedJsonAdapter");
        sb.append('(');
        sb.append("ConfigRequest");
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
