package io.bravovia.consent.models;

/** The consent settings of an asset: how many users answered and how many of them granted. */
public final class ConsentSettings {
    private String asset;
    private String locale;
    private int consents;
    private int granted;

    public String getAsset() {
        return asset;
    }

    public String getLocale() {
        return locale;
    }

    public int getConsents() {
        return consents;
    }

    public int getGranted() {
        return granted;
    }
}
