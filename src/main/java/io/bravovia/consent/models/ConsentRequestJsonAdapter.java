package io.bravovia.consent.models;

import h.l.a.j_2;
import h.l.a.l_2;
import h.l.a.o_2;
import h.l.a.t_2;
import h.l.a.w_2;
import h.l.a.z.c_2;

import java.util.Date;

import u.m.g_2;
import u.p.b.f_2;

/**
 * Reads and writes ConsentRequest as a JSON object whose four keys are all required and must not
 * be null.
 */
public final class ConsentRequestJsonAdapter extends j_2<ConsentRequest> {
    /**
     * Indexes follow this list: 0 asset, 1 granted, 2 date, 3 uid.
     */
    public final o_2.a options = o_2.a.a("asset", "granted", "date", "uid");
    /**
     * This one String adapter serves both asset and uid.
     */
    public final j_2<String> stringAdapter;
    public final j_2<Boolean> booleanAdapter;
    public final j_2<Date> dateAdapter;

    public ConsentRequestJsonAdapter(w_2 moshi) {
        // A null moshi never returns normally: if the preceding call returns, throw null raises a
        // NullPointerException.
        if (moshi == null) {
            f_2.a("moshi");
            throw null;
        }
        j_2<String> stringJsonAdapter = moshi.a(String.class, g_2.a, "asset");
        f_2.a(stringJsonAdapter, "moshi.adapter(String::cl…mptySet(),\n      \"asset\")");
        this.stringAdapter = stringJsonAdapter;
        j_2<Boolean> grantedAdapter = moshi.a(Boolean.TYPE, g_2.a, "granted");
        f_2.a(grantedAdapter, "moshi.adapter(Boolean::c…tySet(),\n      \"granted\")");
        this.booleanAdapter = grantedAdapter;
        j_2<Date> dateJsonAdapter = moshi.a(Date.class, g_2.a, "date");
        f_2.a(dateJsonAdapter, "moshi.adapter(Date::clas…java, emptySet(), \"date\")");
        this.dateAdapter = dateJsonAdapter;
    }

    @Override
    public void toJson(t_2 writer, ConsentRequest consentRequest) {
        // Every throwable, checked or not, leaves through rethrow unwrapped.
        try {
            if (writer == null) {
                f_2.a("writer");
                throw null;
            } else if (consentRequest != null) {
                // Keys are written in options order. A null ConsentRequest throws instead of being
                // written.
                writer.r();
                writer.b("asset");
                this.stringAdapter.toJson(writer, consentRequest.getAsset());
                writer.b("granted");
                // getGranted() returns a primitive, so it is boxed for the adapter.
                this.booleanAdapter.toJson(writer, Boolean.valueOf(consentRequest.getGranted()));
                writer.b("date");
                this.dateAdapter.toJson(writer, consentRequest.getDate());
                writer.b("uid");
                this.stringAdapter.toJson(writer, consentRequest.getUid());
                writer.u();
            } else {
                throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public ConsentRequest fromJson(o_2 reader) {
        try {
            if (reader != null) {
                reader.r();
                // Kept boxed so that null can mean the key was absent, which a primitive false
                // could not show.
                Boolean granted = null;
                String asset = null;
                Date date = null;
                String uid = null;
                while (reader.v()) {
                    int index = reader.a(this.options);
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                if (index != 2) {
                                    if (index == 3) {
                                        // If a key repeats, the last value wins. For index -1, no
                                        // local is assigned.
                                        uid = this.stringAdapter.fromJson(reader);
                                        if (uid == null) {
                                            l_2 error = c_2.b("uid", "uid", reader);
                                            f_2.a((Object) error, "Util.unexpectedNull(\"uid\", \"uid\", reader)");
                                            throw error;
                                        }
                                    }
                                } else {
                                    date = this.dateAdapter.fromJson(reader);
                                    if (date == null) {
                                        l_2 error = c_2.b("date", "date", reader);
                                        f_2.a((Object) error, "Util.unexpectedNull(\"dat…ate\",\n            reader)");
                                        throw error;
                                    }
                                }
                            } else {
                                // An explicit JSON null for granted fails here at once, before
                                // later keys are read.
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
                // Missing keys are checked in the order asset, granted, date, uid, and only the
                // first missing one is reported. Example: if date and uid are absent, the error
                // names date.
                if (asset == null) {
                    l_2 error = c_2.a("asset", "asset", reader);
                    f_2.a((Object) error, "Util.missingProperty(\"asset\", \"asset\", reader)");
                    throw error;
                } else if (granted == null) {
                    l_2 error = c_2.a("granted", "granted", reader);
                    f_2.a((Object) error, "Util.missingProperty(\"granted\", \"granted\", reader)");
                    throw error;
                } else if (date == null) {
                    l_2 error = c_2.a("date", "date", reader);
                    f_2.a((Object) error, "Util.missingProperty(\"date\", \"date\", reader)");
                    throw error;
                } else if (uid != null) {
                    // granted is unboxed here. The checks above guarantee it is non-null.
                    return new ConsentRequest(asset, granted.booleanValue(), date, uid);
                } else {
                    l_2 error = c_2.a("uid", "uid", reader);
                    f_2.a((Object) error, "Util.missingProperty(\"uid\", \"uid\", reader)");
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
        // 36 is the length of "GeneratedJsonAdapter(ConsentRequest)".
        StringBuilder sb = new StringBuilder(36);
        sb.append("GeneratedJsonAdapter");
        sb.append('(');
        sb.append("ConsentRequest");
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
