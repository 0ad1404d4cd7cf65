// Stands in for Crashlytics' Logger (obfuscated): b logs at debug level, d warns, tag FirebaseCrashlytics.
package androidx.activity;

import android.util.Log;

public final class m_2 {
    public static final m_2 r = new m_2();

    public void b(String msg) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) Log.d("FirebaseCrashlytics", msg, null);
    }

    public void d(String msg, Throwable t) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.WARN)) Log.w("FirebaseCrashlytics", msg, t);
    }
}
