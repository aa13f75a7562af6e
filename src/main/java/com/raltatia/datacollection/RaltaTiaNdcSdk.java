package com.raltatia.datacollection;

import android.content.Context;

public final class RaltaTiaNdcSdk {
    /** The application context the SDK works in. */
    public static Context appContext;
}
