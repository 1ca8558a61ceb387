/*
 * Abstract base for local binders named by an interface descriptor. y0 is overridden only to pass
 * its arguments, and its result, unchanged to dispatchTransaction.
 */
package app.appset;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Local binder for one interface: the same binder stub base as r2.b_2, with calls handed to
 * dispatchTransaction.
 */
public abstract class BinderStub extends r2.b_2 {
   protected BinderStub(String descriptor) {
      super(descriptor);
   }

   @Override
   protected boolean y0(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      return this.dispatchTransaction(code, data, reply, flags);
   }

   /**
    * Implemented per interface for each call code; whatever it returns is what y0 returns.
    */
   protected abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException;
}
