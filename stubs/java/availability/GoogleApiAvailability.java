// Stand-in for Play services' GoogleApiAvailability: whether the Play services package is installed,
// enabled and recent enough (0), missing (1), too old (2) or disabled (3).
package availability;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class GoogleApiAvailability {
   private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

   public static GoogleApiAvailability getInstance() {
      return INSTANCE;
   }

   @SuppressWarnings("deprecation")
   public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
      PackageInfo info;
      try {
         // No signature check is made here. Play services also answers 9, SERVICE_INVALID, for a
         // copy with the wrong signature.
         info = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
      } catch (PackageManager.NameNotFoundException e) {
         return 1;
      }
      if (info.versionCode < minApkVersion) {
         return 2;
      }
      return info.applicationInfo != null && !info.applicationInfo.enabled ? 3 : 0;
   }
}
