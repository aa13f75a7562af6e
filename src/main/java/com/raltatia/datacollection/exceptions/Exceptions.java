package com.raltatia.datacollection.exceptions;

import com.raltatia.datacollection.utils.PreferenceManager;

/** The last crash kept in the SDK's preferences. */
public class Exceptions {
    public static final String MESSAGE_KEY = "crash_message";

    /** The last crash's message, null when there has been none. */
    public final String message;

    private Exceptions(String message) {
        this.message = message;
    }

    public static Exceptions getInstance(PreferenceManager preferences) {
        return new Exceptions(preferences.preferences().getString(MESSAGE_KEY, null));
    }
}
