package app.appset;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Local binder for one interface. Calls are checked against the descriptor and handed to
 * dispatchTransaction; system transaction codes go to Binder.
 */
public abstract class BinderStub extends Binder implements IInterface {
   protected BinderStub(String descriptor) {
      this.attachInterface(this, descriptor);
   }

   @Override
   public IBinder asBinder() {
      return this;
   }

   @Override
   protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code > IBinder.LAST_CALL_TRANSACTION) {
         return super.onTransact(code, data, reply, flags);
      }
      data.enforceInterface(this.getInterfaceDescriptor());
      return this.dispatchTransaction(code, data, reply, flags);
   }

   protected abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException;
}
