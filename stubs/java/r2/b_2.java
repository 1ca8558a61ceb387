// Stand-in for Play services' binder stub base (obfuscated r2.b_2): checks the interface token of
// each call and hands it to y0; system transaction codes go to Binder.
package r2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class b_2 extends Binder implements IInterface {
  protected b_2(String descriptor) {
    attachInterface(this, descriptor);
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
    data.enforceInterface(getInterfaceDescriptor());
    return y0(code, data, reply, flags);
  }

  protected abstract boolean y0(int code, Parcel data, Parcel reply, int flags) throws RemoteException;
}
