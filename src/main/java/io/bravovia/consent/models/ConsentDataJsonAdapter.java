package io.bravovia.consent.models;

import h.l.a.j_2;
import h.l.a.l_2;
import h.l.a.o_2;
import h.l.a.t_2;
import h.l.a.w_2;
import h.l.a.z.c_2;

import java.lang.reflect.Constructor;
import java.util.Date;

import u.m.g_2;
import u.p.b.f_2;

/**
 * Reads and writes ConsentData as a JSON object. granted is required; date may be absent but must
 * not be null.
 */
public final class ConsentDataJsonAdapter extends j_2<ConsentData> {
    /**
     * Index 0 is granted and index 1 is date. fromJson branches on these positions.
     */
    public final o_2.a options = o_2.a.a("granted", "date");
    public final j_2<Boolean> booleanAdapter;
    public final j_2<Date> dateAdapter;
    /**
     * Looked up on the first fromJson call and reused. Concurrent first calls may each store it,
     * but it is the same declared constructor.
     */
    public volatile Constructor<ConsentData> constructorRef;

    public ConsentDataJsonAdapter(w_2 moshi) {
        // A null moshi never returns normally: if the preceding call returns, throw null raises a
        // NullPointerException.
        if (moshi == null) {
            f_2.a("moshi");
            throw null;
        }
        j_2<Boolean> grantedAdapter = moshi.a(Boolean.TYPE, g_2.a, "granted");
        f_2.a(grantedAdapter, "moshi.adapter(Boolean::c…tySet(),\n      \"granted\")");
        this.booleanAdapter = grantedAdapter;
        j_2<Date> dateJsonAdapter = moshi.a(Date.class, g_2.a, "date");
        f_2.a(dateJsonAdapter, "moshi.adapter(Date::clas…java, emptySet(), \"date\")");
        this.dateAdapter = dateJsonAdapter;
    }

    @Override
    public void toJson(t_2 writer, ConsentData consentData) {
        try {
            if (writer == null) {
                f_2.a("writer");
                throw null;
            } else if (consentData != null) {
                writer.r();
                writer.b("granted");
                // granted is a primitive, so it is boxed before it is passed to the adapter.
                this.booleanAdapter.toJson(writer, Boolean.valueOf(consentData.getGranted()));
                writer.b("date");
                this.dateAdapter.toJson(writer, consentData.getDate());
                writer.u();
            } else {
                throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public ConsentData fromJson(o_2 reader) {
        // Every throwable, including checked reflection exceptions, leaves through rethrow
        // unwrapped.
        try {
            if (reader != null) {
                reader.r();
                // Only date changes the mask, clearing bit 1 with (int) 4294967293L = -3. granted
                // never touches it, so bit 0 stays set. Example: with date the mask is -1 & -3 =
                // -3; without date it stays -1.
                int i = -1;
                // Kept boxed so that null can mean the key was absent. A primitive would default
                // to false and hide a missing key.
                Boolean granted = null;
                Date date = null;
                while (reader.v()) {
                    int index = reader.a(this.options);
                    if (index != -1) {
                        if (index != 0) {
                            if (index == 1) {
                                date = this.dateAdapter.fromJson(reader);
                                if (date != null) {
                                    i &= (int) 4294967293L;
                                } else {
                                    l_2 error = c_2.b("date", "date", reader);
                                    f_2.a((Object) error, "Util.unexpectedNull(\"date\", \"date\", reader)");
                                    throw error;
                                }
                            }
                        } else {
                            // An explicit JSON null for granted fails at once. An absent granted
                            // key is reported only after the loop.
                            Boolean value = this.booleanAdapter.fromJson(reader);
                            if (value != null) {
                                granted = Boolean.valueOf(value.booleanValue());
                            } else {
                                l_2 error = c_2.b("granted", "granted", reader);
                                f_2.a((Object) error, "Util.unexpectedNull(\"gra…       \"granted\", reader)");
                                throw error;
                            }
                        }
                    } else {
                        reader.H();
                        reader.I();
                    }
                }
                reader.t();
                Constructor<ConsentData> constructor = this.constructorRef;
                if (constructor == null) {
                    constructor = ConsentData.class.getDeclaredConstructor(Boolean.TYPE, Date.class, Integer.TYPE, c_2.c);
                    this.constructorRef = constructor;
                    f_2.a((Object) constructor, "ConsentData::class.java.…his.constructorRef = it }");
                }
                // The constructor is looked up and cached before granted is checked, so it is
                // cached even when granted is missing.
                Object[] args = new Object[4];
                // When date is absent, null is passed for it and bit 1 stays set in the mask.
                if (granted != null) {
                    args[0] = Boolean.valueOf(granted.booleanValue());
                    args[1] = date;
                    args[2] = Integer.valueOf(i);
                    args[3] = null;
                    Object instance = constructor.newInstance(args);
                    f_2.a(instance, "localConstructor.newInst…mask0,\n        null\n    )");
                    return (ConsentData) instance;
                }
                l_2 error = c_2.a("granted", "granted", reader);
                f_2.a((Object) error, "Util.missingProperty(\"granted\", \"granted\", reader)");
                throw error;
            }
            f_2.a("reader");
            throw null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public String toString() {
        // 33 is the length of "GeneratedJsonAdapter(ConsentData)".
        StringBuilder sb = new StringBuilder(33);
        sb.append("GeneratedJsonAdapter");
        sb.append('(');
        sb.append("ConsentData");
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
