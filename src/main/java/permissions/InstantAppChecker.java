/*
 * Asks the package manager whether the app runs as an instant app. The private constructor keeps
 * the class static-only.
 */
package permissions;

import android.content.Context;

/**
 * Whether this app runs as an instant app.
 */
public final class InstantAppChecker {

    private InstantAppChecker() {
    }

    public static boolean isInstantApp(Context context) {
        return context.getPackageManager().isInstantApp();
    }
}
