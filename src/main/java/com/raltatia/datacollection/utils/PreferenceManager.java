/*
 * Gives the SDK one shared accessor, InstanceHolder.INSTANCE, whose preferences() opens the
 * private raltatia_ndc file on every call through RaltaTiaNdcSdk.appContext, which must be set
 * before first use.
 */
package com.raltatia.datacollection.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.raltatia.datacollection.RaltaTiaNdcSdk;

/** The SDK's own preferences, in the application context RaltaTiaNdcSdk.appContext. */
public class PreferenceManager {
    public static final String NAME = "raltatia_ndc";

    public SharedPreferences preferences() {
        return RaltaTiaNdcSdk.appContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static class InstanceHolder {
        public static final PreferenceManager INSTANCE = new PreferenceManager();
    }
}
