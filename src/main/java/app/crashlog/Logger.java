package app.crashlog;

import android.util.Log;

/**
 * Minimal wrapper over {@code android.util.Log} that gates output by level
 * for the FirebaseCrashlytics tag; level 4 and above is always logged.
 */
public final class Logger {
    public static final Logger instance = new Logger();

    /**
     * Levels follow android.util.Log: 4 (info) and above skip the tag check, so warn always logs,
     * while debug and verbose need the tag enabled.
     */
    public final boolean isLoggable(final int level) {
        return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level);
    }

    public final void debug(final String msg) {
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", msg, (Throwable) null);
        }
    }

    public final void verbose(final String msg) {
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", msg, (Throwable) null);
        }
    }

    public final void warn(final String msg, final Exception e) {
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", msg, e);
        }
    }
}
