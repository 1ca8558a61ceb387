/*
 * Binder interface that gives a version number and a certificate object.
 */
package app.certs;

import android.os.IInterface;
import android.os.RemoteException;

public interface CertData extends IInterface {
  int getVersion() throws RemoteException;

  m2.a_2 getCertificate() throws RemoteException;
}
