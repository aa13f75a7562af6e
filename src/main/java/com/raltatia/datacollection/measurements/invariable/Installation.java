package com.raltatia.datacollection.measurements.invariable;

import com.raltatia.datacollection.utils.PreferenceManager;

/** This installation of the SDK, as kept in its preferences. */
public class Installation {
    public static final String ID_KEY = "installation_id";

    private static final Installation INSTANCE = new Installation();

    public static Installation getInstance() {
        return INSTANCE;
    }

    /** The installation id, 0 when there is none. */
    public int getInstallationId() {
        return PreferenceManager.InstanceHolder.INSTANCE.preferences().getInt(ID_KEY, 0);
    }
}
