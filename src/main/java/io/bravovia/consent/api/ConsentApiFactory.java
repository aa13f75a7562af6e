/*
 * Supplies a ConsentApi by asking ServiceLocator.create for an implementation of that interface;
 * the shared INSTANCE is the initializer that ConsentApiHolder's lazy value runs.
 */
package io.bravovia.consent.api;

import io.bravovia.core.api.ServiceLocator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ConsentApiFactory extends Lambda<ConsentApi> implements Function0<ConsentApi> {
    public static final ConsentApiFactory INSTANCE = new ConsentApiFactory();

    public ConsentApiFactory() {
        super(0);
    }

    @Override
    public final ConsentApi invoke() {
        return (ConsentApi) ServiceLocator.create(Reflection.getOrCreateKotlinClass(ConsentApi.class));
    }
}
