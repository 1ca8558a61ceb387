package permissions;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Binder;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import platform.ApiLevels;

import util.Pair;

/**
 * Thin wrapper around the {@link PackageManager} of a context.
 */
public class PackageHelper {

    protected final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    /**
     * Determine whether the calling process or this app has been granted a particular permission.
     *
     * @param permName The name of the permission to be checked.
     *
     * @return Either {@link PackageManager#PERMISSION_GRANTED} or
     *         {@link PackageManager#PERMISSION_DENIED}.
     */
    public int checkSelfPermission(String permName) {
        // During an incoming binder call this checks the caller. Otherwise it checks this app
        // itself.
        return context.checkCallingOrSelfPermission(permName);
    }

    /**
     * See {@link PackageManager#checkPermission(String, String)}.
     */
    @ResultIgnorabilityUnspecified
    public int checkPermission(
            String permName,
            String packageName) {
        return context.getPackageManager().checkPermission(permName, packageName);
    }

    /**
     * See {@link PackageManager#getApplicationInfo(String, int)}.
     */
    @ResultIgnorabilityUnspecified
    public ApplicationInfo getApplicationInfo(
            String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    /**
     * See {@link PackageManager#getApplicationLabel(ApplicationInfo)}.
     */
    public CharSequence getApplicationLabel(String packageName)
            throws PackageManager.NameNotFoundException {
        // Flags of 0 are enough for the label. Throws NameNotFoundException when the package is
        // not installed.
        return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    @ResultIgnorabilityUnspecified
    public Pair<CharSequence, Drawable> getApplicationLabelAndIcon(String packageName) throws PackageManager.NameNotFoundException {
        // One lookup serves both the label and the icon.
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
        return Pair.create(context.getPackageManager().getApplicationLabel(info), context.getPackageManager().getApplicationIcon(info));
    }

    /**
     * See {@link PackageManager#getPackageInfo(String, int)}.
     */
    @ResultIgnorabilityUnspecified
    public PackageInfo getPackageInfo(String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * Returns whether the caller is an instant app.
     *
     * @return {@code true} if the caller is an instant app, otherwise {@code false}.
     *
     * @see PackageManager#isInstantApp()
     */
    public boolean isCallerInstantApp() {
        // A call from this app's own uid is answered locally, without a package lookup.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantAppChecker.isInstantApp(context);
        }
        // Other callers can only be resolved from O on. On earlier releases they are always
        // reported as not instant.
        if (ApiLevels.isAtLeastO()) {
            String pkgName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            // A uid with no resolvable name counts as not an instant app.
            if (pkgName != null) {
                return context.getPackageManager().isInstantApp(pkgName);
            }
        }
        return false;
    }

    /**
     * Returns {@code true} if the given package has the corresponding uid.
     *
     * @param uid the uid of the app.
     * @param packageName the package name of the app.
     *
     * @return {@code true} if the given package has the corresponding uid.
     */
    public final boolean isPackageOfUid(int uid, String packageName) {
        // From KitKat, AppOpsManager.checkPackage throws SecurityException when the package does
        // not belong to the uid, and that maps to false.
        if (ApiLevels.isAtLeastKitKat()) {
            try {
                AppOpsManager appOps =
                        (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                // A missing service raises NullPointerException, which the catch below does not
                // swallow.
                if (appOps == null) {
                    throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE)"
                            + " is null");
                }
                appOps.checkPackage(uid, packageName);
                return true;
            } catch (SecurityException e) {
                return false;
            }
        } else {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
            // Before KitKat, a null package name or an unknown uid yields false. Otherwise the
            // uid's package list is scanned for an exact match.
            if (packageName != null && packagesForUid != null) {
                for (int i = 0; i < packagesForUid.length; i++) {
                    if (packageName.equals(packagesForUid[i])) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
