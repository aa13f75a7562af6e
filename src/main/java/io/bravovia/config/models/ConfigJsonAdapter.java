package io.bravovia.config.models;

import h.i.v2;
import h.l.a.j_2;
import h.l.a.l_2;
import h.l.a.o_2;
import h.l.a.t_2;
import h.l.a.w_2;
import h.l.a.z.c_2;

import io.bravovia.api.models.Network;
import io.bravovia.consent.models.ConsentData;

import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.List;

import u.m.g_2;
import u.p.b.f_2;

/**
 * Reads and writes Config as a JSON object with the keys consent and networks; neither key has to
 * be present when reading.
 */
public final class ConfigJsonAdapter extends j_2<Config> {
    /**
     * The position of each name is the index fromJson branches on: 0 is consent and 1 is networks.
     * Reordering this list without changing the branches swaps the fields.
     */
    public final o_2.a options = o_2.a.a("consent", "networks");
    public final j_2<ConsentData> nullableConsentDataAdapter;
    public final j_2<List<Network>> listOfNetworkAdapter;
    /**
     * Looked up on the first fromJson call and reused afterwards. Two threads may both look it up;
     * either one stores the same declared constructor.
     */
    public volatile Constructor<Config> constructorRef;

    public ConfigJsonAdapter(w_2 moshi) {
        // A null moshi never returns normally: if the preceding call returns, throw null raises a
        // NullPointerException.
        if (moshi == null) {
            f_2.a("moshi");
            throw null;
        }
        j_2<ConsentData> consentAdapter = moshi.a(ConsentData.class, g_2.a, "consent");
        f_2.a(consentAdapter, "moshi.adapter(ConsentDat…a, emptySet(), \"consent\")");
        this.nullableConsentDataAdapter = consentAdapter;
        j_2<List<Network>> networksAdapter = moshi.a(v2.a(List.class, new Type[]{Network.class}), g_2.a, "networks");
        f_2.a(networksAdapter, "moshi.adapter(Types.newP…ySet(),\n      \"networks\")");
        this.listOfNetworkAdapter = networksAdapter;
    }

    @Override
    public void toJson(t_2 writer, Config config) {
        // Every throwable, checked or not, leaves through rethrow unwrapped.
        try {
            if (writer == null) {
                f_2.a("writer");
                throw null;
            } else if (config != null) {
                // Both keys are always written, in this order, whatever getConsent() returns.
                writer.r();
                writer.b("consent");
                this.nullableConsentDataAdapter.toJson(writer, config.getConsent());
                writer.b("networks");
                this.listOfNetworkAdapter.toJson(writer, config.getNetworks());
                writer.u();
            } else {
                // A null Config is rejected here instead of being written as JSON null.
                throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Config fromJson(o_2 reader) {
        // In fromJson, checked reflection exceptions from the constructor lookup and newInstance
        // also pass out unwrapped through rethrow.
        try {
            if (reader != null) {
                reader.r();
                // All bits start set. Reading consent clears bit 0 and reading networks clears bit
                // 1. Example: with both keys, -1 & -2 & -3 = -4; with only networks, -1 & -3 = -3.
                int i = -1;
                ConsentData consentData = null;
                List<Network> list = null;
                while (reader.v()) {
                    int index = reader.a(this.options);
                    if (index != -1) {
                        if (index != 0) {
                            if (index == 1) {
                                list = this.listOfNetworkAdapter.fromJson(reader);
                                // An absent networks key is allowed, but an explicit JSON null
                                // fails here at once.
                                if (list != null) {
                                    i &= (int) 4294967293L;
                                } else {
                                    l_2 error = c_2.b("networks", "networks", reader);
                                    f_2.a((Object) error, "Util.unexpectedNull(\"net…      \"networks\", reader)");
                                    throw error;
                                }
                            }
                        } else {
                            // consent accepts null and still clears bit 0, so in the mask an
                            // explicit null differs from an absent key. If a key repeats, the last
                            // value wins.
                            consentData = this.nullableConsentDataAdapter.fromJson(reader);
                            i &= (int) 4294967294L;
                        }
                    } else {
                        reader.H();
                        reader.I();
                    }
                }
                reader.t();
                // There is no missing-key check. Absence reaches the constructor only as a set bit
                // and a null argument.
                Constructor<Config> constructor = this.constructorRef;
                if (constructor == null) {
                    constructor = Config.class.getDeclaredConstructor(ConsentData.class, List.class, Integer.TYPE, c_2.c);
                    this.constructorRef = constructor;
                    f_2.a((Object) constructor, "Config::class.java.getDe…tructorRef =\n        it }");
                }
                // The trailing null fills the fourth declared parameter.
                Object instance = constructor.newInstance(new Object[]{consentData, list, Integer.valueOf(i), null});
                f_2.a(instance, "localConstructor.newInst…mask0,\n        null\n    )");
                return (Config) instance;
            }
            f_2.a("reader");
            throw null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public String toString() {
        // 28 is the length of "GeneratedJsonAdapter(Config)".
        StringBuilder sb = new StringBuilder(28);
        sb.append("GeneratedJsonAdapter");
        sb.append('(');
        sb.append("Config");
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
