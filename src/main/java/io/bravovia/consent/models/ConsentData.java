package io.bravovia.consent.models;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConsentData {
    private final boolean granted;
    private final Date date;

    public ConsentData(boolean granted, Date date) {
        this.granted = granted;
        this.date = date;
    }

    /** Used by ConsentDataJsonAdapter. Bit 1 set in mask means date was absent: it is now. */
    ConsentData(boolean granted, Date date, int mask, DefaultConstructorMarker marker) {
        this(granted, (mask & 2) != 0 ? new Date() : date);
    }

    public boolean getGranted() {
        return granted;
    }

    public Date getDate() {
        return date;
    }
}
