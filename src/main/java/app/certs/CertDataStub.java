/*
 * Receiving side of the same interface, dispatching incoming transaction codes to the abstract
 * getters a subclass implements and writing their results into the reply.
 */
package app.certs;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CertDataStub extends r2.b_2 implements CertData {

  public CertDataStub() {
    super("com.google.android.gms.common.internal.ICertData");
  }

  /**
   * Returns the local object when the binder belongs to this process, otherwise wraps the remote
   * binder in a CertDataProxy.
   */
  public static CertData asInterface(IBinder ibinder) {
    IInterface iinterface = ibinder.queryLocalInterface("com.google.android.gms.common.internal.ICertData");
    return (CertData) (!(iinterface instanceof CertData) ? new CertDataProxy(ibinder) : iinterface);
  }

  @Override
  protected final boolean y0(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    switch(code) {
    case 2:
      int version = getVersion();
      reply.writeNoException();
      reply.writeInt(version);
      return true;
    case 1:
      m2.a_2 wrapper = getCertificate();
      reply.writeNoException();
      r2.c_2.d(reply, wrapper);
      return true;
    }
    // Unknown codes report false, meaning the transaction was not handled here.
    return false;
  }
}
