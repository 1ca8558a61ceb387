/*
 * Caller side of the certificate-data Binder interface: each getter sends its transaction code (2
 * for the version, 1 for the certificate) through the inherited y0, reads one value from the reply
 * and recycles that parcel before returning.
 */
package app.certs;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CertDataProxy extends r2.a_2 implements CertData {

  CertDataProxy(IBinder ibinder) {
    super(ibinder, "com.google.android.gms.common.internal.ICertData");
  }

  @Override
  public final int getVersion() throws RemoteException {
    Parcel parcel = y0(2, L0());
    int version = parcel.readInt();
    parcel.recycle();
    return version;
  }

  @Override
  public final m2.a_2 getCertificate() throws RemoteException {
    Parcel parcel = y0(1, L0());
    m2.a_2 wrapper = m2.a_2.a_3.L0(parcel.readStrongBinder());
    parcel.recycle();
    return wrapper;
  }
}
