/*
 * Immutable request body for the config call: asset key, client and device info, user id and
 * version, all set once in the constructor and read through getters. ServiceLocator registers
 * ConfigRequestJsonAdapter for this type.
 */
package io.bravovia.config.models;

import io.bravovia.models.ClientInfo;
import io.bravovia.models.DeviceInfo;

public final class ConfigRequest {
    private final String asset;
    private final ClientInfo client;
    private final DeviceInfo device;
    private final String uid;
    private final String version;

    public ConfigRequest(String asset, ClientInfo client, DeviceInfo device, String uid, String version) {
        this.asset = asset;
        this.client = client;
        this.device = device;
        this.uid = uid;
        this.version = version;
    }

    public String getAsset() {
        return asset;
    }

    public ClientInfo getClient() {
        return client;
    }

    public DeviceInfo getDevice() {
        return device;
    }

    public String getUid() {
        return uid;
    }

    public String getVersion() {
        return version;
    }
}
