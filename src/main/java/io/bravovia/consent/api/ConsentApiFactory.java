package io.bravovia.consent.api;

import io.bravovia.core.api.ServiceLocator;

import u.p.b.g_2;
import u.p.b.i_2;

/**
 * A single shared instance. invoke takes no arguments and delegates creation of ConsentApi to
 * ServiceLocator.
 */
public final class ConsentApiFactory extends g_2<ConsentApi> implements u.p.a.a<ConsentApi> {
    public static final ConsentApiFactory INSTANCE = new ConsentApiFactory();

    public ConsentApiFactory() {
        super(0);
    }

    @Override
    public final ConsentApi invoke() {
        return (ConsentApi) ServiceLocator.create(i_2.a(ConsentApi.class));
    }
}
