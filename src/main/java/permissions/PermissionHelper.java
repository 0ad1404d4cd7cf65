package permissions;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Answers 0 for a granted permission and -1 for a denied one.
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    public static int checkPermission(Context context, String permission) {
        // The result is PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1).
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
