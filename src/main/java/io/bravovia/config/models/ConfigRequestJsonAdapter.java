package io.bravovia.config.models;

import h.l.a.j_2;
import h.l.a.l_2;
import h.l.a.o_2;
import h.l.a.t_2;
import h.l.a.w_2;
import h.l.a.z.c_2;

import io.bravovia.models.ClientInfo;
import io.bravovia.models.DeviceInfo;

import u.m.g_2;
import u.p.b.f_2;

/**
 * Reads and writes ConfigRequest as a JSON object whose five keys are all required and must not be
 * null.
 */
public final class ConfigRequestJsonAdapter extends j_2<ConfigRequest> {
    /**
     * Indexes 0 to 4 follow this list: asset, client, device, uid, version. The nested branches in
     * fromJson depend on this order.
     */
    public final o_2.a options = o_2.a.a("asset", "client", "device", "uid", "version");
    /**
     * This one String adapter serves asset, uid and version.
     */
    public final j_2<String> stringAdapter;
    public final j_2<ClientInfo> clientInfoAdapter;
    public final j_2<DeviceInfo> deviceInfoAdapter;

    public ConfigRequestJsonAdapter(w_2 moshi) {
        // A null moshi never returns normally: if the preceding call returns, throw null raises a
        // NullPointerException.
        if (moshi == null) {
            f_2.a("moshi");
            throw null;
        }
        j_2<String> stringJsonAdapter = moshi.a(String.class, g_2.a, "asset");
        f_2.a(stringJsonAdapter, "moshi.adapter(String::cl…mptySet(),\n      \"asset\")");
        this.stringAdapter = stringJsonAdapter;
        j_2<ClientInfo> clientJsonAdapter = moshi.a(ClientInfo.class, g_2.a, "client");
        f_2.a(clientJsonAdapter, "moshi.adapter(ClientInfo…    emptySet(), \"client\")");
        this.clientInfoAdapter = clientJsonAdapter;
        j_2<DeviceInfo> deviceJsonAdapter = moshi.a(DeviceInfo.class, g_2.a, "device");
        f_2.a(deviceJsonAdapter, "moshi.adapter(DeviceInfo…    emptySet(), \"device\")");
        this.deviceInfoAdapter = deviceJsonAdapter;
    }

    @Override
    public void toJson(t_2 writer, ConfigRequest configRequest) {
        // Every throwable, checked or not, leaves through rethrow unwrapped.
        try {
            if (writer == null) {
                f_2.a("writer");
                throw null;
            } else if (configRequest != null) {
                // All five keys are written in options order. A null ConfigRequest throws instead
                // of being written.
                writer.r();
                writer.b("asset");
                this.stringAdapter.toJson(writer, configRequest.getAsset());
                writer.b("client");
                this.clientInfoAdapter.toJson(writer, configRequest.getClient());
                writer.b("device");
                this.deviceInfoAdapter.toJson(writer, configRequest.getDevice());
                writer.b("uid");
                this.stringAdapter.toJson(writer, configRequest.getUid());
                writer.b("version");
                this.stringAdapter.toJson(writer, configRequest.getVersion());
                writer.u();
            } else {
                throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public ConfigRequest fromJson(o_2 reader) {
        try {
            if (reader != null) {
                reader.r();
                ClientInfo clientInfo = null;
                DeviceInfo deviceInfo = null;
                String asset = null;
                String uid = null;
                String version = null;
                // The result is built with the public constructor, so no mask or reflection is
                // needed. For index -1, no local is assigned.
                while (reader.v()) {
                    int index = reader.a(this.options);
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                if (index != 2) {
                                    if (index != 3) {
                                        // A key given as explicit JSON null fails immediately with
                                        // unexpectedNull for that key, before any later keys are
                                        // read.
                                        if (index == 4) {
                                            // If a key repeats, each occurrence overwrites the
                                            // last, so the final one wins.
                                            version = this.stringAdapter.fromJson(reader);
                                            if (version == null) {
                                                l_2 error = c_2.b("version", "version", reader);
                                                f_2.a((Object) error, "Util.unexpectedNull(\"ver…       \"version\", reader)");
                                                throw error;
                                            }
                                        }
                                    } else {
                                        uid = this.stringAdapter.fromJson(reader);
                                        if (uid == null) {
                                            l_2 error = c_2.b("uid", "uid", reader);
                                            f_2.a((Object) error, "Util.unexpectedNull(\"uid\", \"uid\", reader)");
                                            throw error;
                                        }
                                    }
                                } else {
                                    deviceInfo = this.deviceInfoAdapter.fromJson(reader);
                                    if (deviceInfo == null) {
                                        l_2 error = c_2.b("device", "device", reader);
                                        f_2.a((Object) error, "Util.unexpectedNull(\"dev…        \"device\", reader)");
                                        throw error;
                                    }
                                }
                            } else {
                                clientInfo = this.clientInfoAdapter.fromJson(reader);
                                if (clientInfo == null) {
                                    l_2 error = c_2.b("client", "client", reader);
                                    f_2.a((Object) error, "Util.unexpectedNull(\"cli…        \"client\", reader)");
                                    throw error;
                                }
                            }
                        } else {
                            asset = this.stringAdapter.fromJson(reader);
                            if (asset == null) {
                                l_2 error = c_2.b("asset", "asset", reader);
                                f_2.a((Object) error, "Util.unexpectedNull(\"ass…set\",\n            reader)");
                                throw error;
                            }
                        }
                    } else {
                        reader.H();
                        reader.I();
                    }
                }
                reader.t();
                // Absent keys are found only after the object ends. They are checked in the order
                // asset, client, device, uid, version, and only the first missing one is reported.
                // Example: if uid and version are both missing, the error names uid.
                if (asset == null) {
                    l_2 error = c_2.a("asset", "asset", reader);
                    f_2.a((Object) error, "Util.missingProperty(\"asset\", \"asset\", reader)");
                    throw error;
                } else if (clientInfo == null) {
                    l_2 error = c_2.a("client", "client", reader);
                    f_2.a((Object) error, "Util.missingProperty(\"client\", \"client\", reader)");
                    throw error;
                } else if (deviceInfo == null) {
                    l_2 error = c_2.a("device", "device", reader);
                    f_2.a((Object) error, "Util.missingProperty(\"device\", \"device\", reader)");
                    throw error;
                } else if (uid == null) {
                    l_2 error = c_2.a("uid", "uid", reader);
                    f_2.a((Object) error, "Util.missingProperty(\"uid\", \"uid\", reader)");
                    throw error;
                } else if (version != null) {
                    // This is reached only when all five values are non-null.
                    return new ConfigRequest(asset, clientInfo, deviceInfo, uid, version);
                } else {
                    l_2 error = c_2.a("version", "version", reader);
                    f_2.a((Object) error, "Util.missingProperty(\"version\", \"version\", reader)");
                    throw error;
                }
            } else {
                f_2.a("reader");
                throw null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public String toString() {
        // 35 is the length of "GeneratedJsonAdapter(ConfigRequest)".
        StringBuilder sb = new StringBuilder(35);
        sb.append("GeneratedJsonAdapter");
        sb.append('(');
        sb.append("ConfigRequest");
        sb.append(')');
        String result = sb.toString();
        f_2.a((Object) result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
