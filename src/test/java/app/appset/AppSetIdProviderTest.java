/*
 * Robolectric tests of AppSetIdProvider. Without Play services, the provider must create a local
 * id and persist it in the app_set_id_storage preferences, so later providers return the same id.
 * The second test installs a fake Play services package and binds a Binder that answers every
 * request through its callback. It then checks how each status code the binder returns is mapped:
 * to a result, to the local fallback, or to a failure. The serviceStatus field carries the code
 * from fetch into the binder.
 */
package app.appset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import api.ApiException;
import appsetapi.AppSetIdInfo;
import appsetapi.AppSetIdRequest;
import appsetapi.AppSetIdResult;
import com.google.android.gms.common.api.Status;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import tasks.Task;

@RunWith(RobolectricTestRunner.class)
public class AppSetIdProviderTest {
   private final Context context = RuntimeEnvironment.getApplication();
   private int serviceStatus;

   @Test
   public void withoutPlayServicesALocalIdIsKeptInPreferences() {
      String id = new AppSetIdProvider(context).getAppSetId().getResult().getId();
      assertEquals(id, context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).getString("app_set_id", null));
      // A fresh provider must read the stored id rather than generate another one.
      assertEquals(id, new AppSetIdProvider(context).getAppSetId().getResult().getId());
   }

   @Test
   public void serviceStatusCodesAreMapped() {
      // Installs an enabled package under the Play services name, so the provider finds the
      // service present and binds.
      PackageInfo gms = new PackageInfo();
      gms.packageName = "com.google.android.gms";
      gms.versionCode = 212800000;
      gms.applicationInfo = new ApplicationInfo();
      gms.applicationInfo.packageName = gms.packageName;
      gms.applicationInfo.enabled = true;
      shadowOf(context.getPackageManager()).installPackage(gms);
      Binder service = new Binder() {
         @Override
         protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Reads the request in the order the provider writes it: the interface token, the
            // typed request, then the callback binder.
            data.enforceInterface("com.google.android.gms.appset.internal.IAppSetService");
            ParcelHelper.createTypedObject(data, AppSetIdRequest.CREATOR);
            IBinder callback = data.readStrongBinder();
            Parcel result = Parcel.obtain();
            result.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetIdCallback");
            ParcelHelper.writeTypedObject(result, new Status(serviceStatus));
            // A result is sent only for status 0; any other status arrives with a null result.
            ParcelHelper.writeTypedObject(result, serviceStatus == 0 ? new AppSetIdResult("gms-id", 2) : null);
            // Calls the callback one-way with transaction code 1, carrying the status and the
            // result.
            callback.transact(1, result, null, IBinder.FLAG_ONEWAY);
            result.recycle();
            reply.writeNoException();
            return true;
         }
      };
      // Routes the provider's bind intent for the service action to this Binder.
      shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
         new Intent("com.google.android.gms.appset.service.START").setPackage("com.google.android.gms"),
         new ComponentName("com.google.android.gms", "AppSetService"), service);

      AppSetIdInfo info = fetch(0).getResult();
      assertEquals("gms-id", info.getId());
      assertEquals(2, info.getScope());
      // For 43002 the test expects the local id kept in preferences rather than an error.
      String local = fetch(43002).getResult().getId();
      assertEquals(local, context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).getString("app_set_id", null));
      // 43000 and 15 must fail with an exception, and for 15 it is not an ApiException. 8 must
      // give an ApiException whose status code is 8.
      assertTrue(fetch(43000).getException().getMessage().contains("internal error"));
      assertFalse(fetch(15).getException() instanceof ApiException);
      assertEquals(8, ((ApiException) fetch(8).getException()).getStatusCode());
   }

   private Task<AppSetIdInfo> fetch(int status) {
      serviceStatus = status;
      Task<AppSetIdInfo> task = new AppSetIdProvider(context).getAppSetId();
      // Idling the main looper runs the bind and the callback, so the task is complete before it
      // is returned.
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(task.isComplete());
      return task;
   }
}
