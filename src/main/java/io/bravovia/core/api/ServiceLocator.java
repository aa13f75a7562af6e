/*
 * Builds Bravovia's Retrofit services with a Moshi converter. ADAPTERS answers Moshi's adapter
 * lookups for the four request and response models. moshi() combines it with an RFC 3339 Date
 * adapter, and create builds a fresh Retrofit around that Moshi for the given Kotlin class on
 * every call.
 */
package io.bravovia.core.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter;

import io.bravovia.config.models.Config;
import io.bravovia.config.models.ConfigJsonAdapter;
import io.bravovia.config.models.ConfigRequest;
import io.bravovia.config.models.ConfigRequestJsonAdapter;
import io.bravovia.consent.models.ConsentData;
import io.bravovia.consent.models.ConsentDataJsonAdapter;
import io.bravovia.consent.models.ConsentRequest;
import io.bravovia.consent.models.ConsentRequestJsonAdapter;

import java.util.Date;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/** Builds Bravovia's API services against the server named by the system property bravovia.url. */
public final class ServiceLocator {
    /** Hands out the four models' adapters; ConsentData's is null-safe, as Config's consent may be null. */
    public static final JsonAdapter.Factory ADAPTERS = (type, annotations, moshi) -> {
        // Returning null lets Moshi ask the next factory, so a type used with qualifier
        // annotations gets no adapter from here.
        if (!annotations.isEmpty()) {
            return null;
        }
        // The match is by exact class, so only these four types are answered.
        if (type == Config.class) {
            return new ConfigJsonAdapter(moshi);
        } else if (type == ConfigRequest.class) {
            return new ConfigRequestJsonAdapter(moshi);
        } else if (type == ConsentData.class) {
            // nullSafe reads a JSON null as null and writes a null value as JSON null, without
            // passing either to the adapter.
            return new ConsentDataJsonAdapter(moshi).nullSafe();
        } else if (type == ConsentRequest.class) {
            return new ConsentRequestJsonAdapter(moshi);
        }
        return null;
    };

    public static Moshi moshi() {
        // A new Moshi is built on each call; ADAPTERS is added first, so Moshi asks it before the
        // Date entry.
        return new Moshi.Builder()
                .add(ADAPTERS)
                .add(Date.class, new Rfc3339DateJsonAdapter().nullSafe())
                .build();
    }

    /**
     * The base URL comes from the bravovia.url system property, else localhost on port 8090.
     */
    public static <T> T create(KClass<T> service) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("bravovia.url", "http://localhost:8090/"))
                .addConverterFactory(MoshiConverterFactory.create(moshi()))
                .build();
        // Retrofit needs a Java Class, so the Kotlin KClass is converted first.
        return retrofit.create(JvmClassMappingKt.getJavaClass(service));
    }
}
