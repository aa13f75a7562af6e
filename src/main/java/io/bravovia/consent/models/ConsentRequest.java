/*
 * Immutable body reporting one consent decision: the asset, whether consent was granted, when, and
 * the user id. ServiceLocator registers ConsentRequestJsonAdapter for this type.
 */
package io.bravovia.consent.models;

import java.util.Date;

public final class ConsentRequest {
    private final String asset;
    private final boolean granted;
    private final Date date;
    private final String uid;

    public ConsentRequest(String asset, boolean granted, Date date, String uid) {
        this.asset = asset;
        this.granted = granted;
        this.date = date;
        this.uid = uid;
    }

    public String getAsset() {
        return asset;
    }

    public boolean getGranted() {
        return granted;
    }

    public Date getDate() {
        return date;
    }

    public String getUid() {
        return uid;
    }
}
