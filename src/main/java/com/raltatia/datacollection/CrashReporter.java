package com.raltatia.datacollection;

import com.raltatia.datacollection.exceptions.Exceptions;
import com.raltatia.datacollection.utils.PreferenceManager;

/** Keeps the message of a crash in the SDK's preferences. */
public class CrashReporter {
    public static CrashReporter instance;

    public void report(Throwable crash) {
        PreferenceManager.InstanceHolder.INSTANCE.preferences().edit()
                .putString(Exceptions.MESSAGE_KEY, String.valueOf(crash.getMessage()))
                .commit();
    }
}
