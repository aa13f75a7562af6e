package io.bravovia.config.models;

import io.bravovia.api.models.Network;
import io.bravovia.consent.models.ConsentData;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Config {
    private final ConsentData consent;
    private final List<Network> networks;

    public Config(ConsentData consent, List<Network> networks) {
        this.consent = consent;
        this.networks = networks;
    }

    /**
     * Used by ConfigJsonAdapter. A set bit in mask means the key was absent: bit 0 gives a null
     * consent, bit 1 an empty network list.
     */
    Config(ConsentData consent, List<Network> networks, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : consent,
                (mask & 2) != 0 ? Collections.<Network>emptyList() : networks);
    }

    public ConsentData getConsent() {
        return consent;
    }

    public List<Network> getNetworks() {
        return networks;
    }
}
