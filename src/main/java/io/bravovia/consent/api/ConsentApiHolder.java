/*
 * Keeps one ConsentApi, created through ConsentApiFactory on the first getApi call and returned
 * again on every later call.
 */
package io.bravovia.consent.api;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ConsentApiHolder {
    public static final Lazy<ConsentApi> apiLazy = LazyKt.lazy(ConsentApiFactory.INSTANCE);

    public static final ConsentApi getApi() {
        return apiLazy.getValue();
    }
}
