/*
 * Base binder proxy that holds the remote IBinder. Subclasses get a parcel from
 * createRequestParcel that already starts with the interface token, fill it, and pass it to
 * transactVoid, which then owns and recycles it.
 */
package app.appset;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class AppSetServiceProxy implements IInterface {
   private final IBinder binder;
   private final String descriptor;

   protected AppSetServiceProxy(IBinder binder, String interfaceDescriptor) {
      this.binder = binder;
      this.descriptor = "com.google.android.gms.appset.internal.IAppSetService";
   }

   @Override
   public final IBinder asBinder() {
      return this.binder;
   }

   protected final Parcel createRequestParcel() {
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken(this.descriptor);
      return data;
   }

   // Always sends transaction code 1; both parcels are recycled afterwards.
   protected final void transactVoid(int code, Parcel data) {
      try {
         Parcel reply = Parcel.obtain();
         try {
            this.binder.transact(1, data, reply, 0);
            // readException rethrows any exception the service wrote into the reply, so remote
            // failures reach the caller.
            reply.readException();
         } finally {
            // Recycling in finally returns both parcels to the pool even when transact or
            // readException throws, so callers must not touch data afterwards.
            data.recycle();
            reply.recycle();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions such as RemoteException without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
