package com.raltatia.datacollection;

/**
 * Becomes the default uncaught-exception handler: each crash goes to the reporter, then to the
 * handler it replaced.
 */
public class CrashCatcher implements Thread.UncaughtExceptionHandler {
    public static CrashCatcher instance;

    private final CrashReporter reporter;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashCatcher(CrashReporter reporter) {
        this.reporter = reporter;
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable crash) {
        try {
            reporter.report(crash);
        } finally {
            if (previous != null) {
                previous.uncaughtException(thread, crash);
            }
        }
    }
}
