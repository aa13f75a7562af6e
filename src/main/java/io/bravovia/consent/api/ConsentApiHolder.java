package io.bravovia.consent.api;

import h.i.v2;

import u.d_2;
import u.i_2;

/**
 * apiLazy is built once from the shared factory instance.
 */
public final class ConsentApiHolder {
    public static final d_2 apiLazy = v2.a(ConsentApiFactory.INSTANCE);

    /**
     * The cast relies on the factory producing a ConsentApi, which its invoke does.
     */
    public static final ConsentApi getApi() {
        return (ConsentApi) ((i_2) apiLazy).a();
    }
}
