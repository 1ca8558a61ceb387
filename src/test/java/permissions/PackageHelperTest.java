/*
 * Exercises PackageHelper against the Robolectric application's own package. It checks CAMERA
 * permission before and after granting it, the label, the label-and-icon pair and the package
 * info. It also checks that looking up an unknown package throws NameNotFoundException, and how a
 * uid is matched to a package.
 */
package permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageHelperTest {

    @Test
    public void permissionLabelPackageInfoAndUidChecks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageHelper helper = new PackageHelper(app);
        String pkg = app.getPackageName();

        assertEquals(PackageManager.PERMISSION_DENIED, helper.checkSelfPermission(Manifest.permission.CAMERA));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(PackageManager.PERMISSION_GRANTED, helper.checkSelfPermission(Manifest.permission.CAMERA));

        // The expected label is read from the application's labelRes string, so the check holds
        // whatever label the manifest gives.
        assertEquals(app.getString(app.getApplicationInfo().labelRes), helper.getApplicationLabel(pkg).toString());
        assertEquals(helper.getApplicationLabel(pkg), helper.getApplicationLabelAndIcon(pkg).first);
        assertEquals(pkg, helper.getPackageInfo(pkg, 0).packageName);
        try {
            // Reaching fail means nothing was thrown; the empty catch is the passing path.
            helper.getPackageInfo("no.such.app", 0);
            fail();
        } catch (PackageManager.NameNotFoundException expected) {
        }

        // The test process's uid matches its own package and not a name that no installed package
        // has.
        assertTrue(helper.isPackageOfUid(Process.myUid(), pkg));
        assertFalse(helper.isPackageOfUid(Process.myUid(), "no.such.app"));
        assertFalse(helper.isCallerInstantApp());
    }
}
