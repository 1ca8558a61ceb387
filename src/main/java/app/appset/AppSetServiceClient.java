/*
 * Proxy for the App Set service. fetchAppSetId writes the interface token, the request and the
 * callback binder in that order, then sends transaction 1 and waits for the reply.
 */
package app.appset;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import appsetapi.AppSetIdRequest;

public final class AppSetServiceClient extends AppSetServiceProxy implements IInterface {
   AppSetServiceClient(IBinder binder) {
      super(binder, "com.google.android.gms.appset.internal.IAppSetService");
   }

   public final void fetchAppSetId(AppSetIdRequest request, AppSetIdCallback callback) {
      Parcel data = this.createRequestParcel();
      ParcelHelper.writeTypedObject(data, request);
      ParcelHelper.writeStrongInterface(data, callback);
      this.transactVoid(1, data);
   }
}
