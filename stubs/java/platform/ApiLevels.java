// Stand-in for Play services' PlatformVersion: whether the device runs at least a given release.
package platform;

import android.os.Build;

public final class ApiLevels {

    private ApiLevels() {
    }

    public static boolean isAtLeastKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
