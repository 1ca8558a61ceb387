/*
 * Binder stub that handles transaction code 1 by reading a Status and then an AppSetIdResult, in
 * that order, and passing both to onResult. It returns false for any other code.
 */
package app.appset;

import android.os.Parcel;

import appsetapi.AppSetIdResult;
import com.google.android.gms.common.api.Status;

public abstract class AppSetIdCallbackStub extends BinderStub implements AppSetIdCallback {
   public AppSetIdCallbackStub() {
      super("com.google.android.gms.appset.internal.IAppSetIdCallback");
   }

   @Override
   protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      boolean handled;
      if (code == 1) {
         this.onResult(
            ParcelHelper.createTypedObject(data, Status.CREATOR), ParcelHelper.createTypedObject(data, AppSetIdResult.CREATOR)
         );
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
