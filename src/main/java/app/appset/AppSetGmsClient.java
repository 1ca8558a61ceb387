/*
 * Names the start action that GmsClient binds by, and wraps the binder it receives in an
 * AppSetServiceClient.
 */
package app.appset;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

public final class AppSetGmsClient extends GmsClient {
   AppSetGmsClient(Context context) {
      super(context);
   }

   @Override
   protected final String getStartServiceAction() {
      return "com.google.android.gms.appset.service.START";
   }

   @Override
   protected final IInterface createServiceInterface(IBinder binder) {
      return new AppSetServiceClient(binder);
   }
}
