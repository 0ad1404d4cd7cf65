// Stands in for Crashlytics' Logger: d logs at debug level, w warns, tag FirebaseCrashlytics.
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public final class Logger {
    private static final Logger DEFAULT_LOGGER = new Logger();

    public static Logger getLogger() {
        return DEFAULT_LOGGER;
    }

    public void d(String msg) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) Log.d("FirebaseCrashlytics", msg, null);
    }

    public void w(String msg, Throwable t) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.WARN)) Log.w("FirebaseCrashlytics", msg, t);
    }
}
