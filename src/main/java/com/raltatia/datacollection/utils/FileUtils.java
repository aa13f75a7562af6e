package com.raltatia.datacollection.utils;

import java.io.Closeable;
import java.io.IOException;

public final class FileUtils {
    /** Closes closeable, if any, ignoring a failure. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // ignored
        }
    }
}
