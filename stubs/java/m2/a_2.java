// Stand-in for Play services' IObjectWrapper (obfuscated m2.a_2) and its stub a_3: an object passed
// over binder. L0 turns a binder back into the local wrapper, or a proxy for a remote one.
package m2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface a_2 extends IInterface {
  abstract class a_3 extends r2.b_2 implements a_2 {
    private static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    public a_3() {
      super(DESCRIPTOR);
    }

    public static a_2 L0(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface local = binder.queryLocalInterface(DESCRIPTOR);
      return local instanceof a_2 ? (a_2) local : new Proxy(binder);
    }

    /** The wrapper declares no calls. */
    @Override
    protected boolean y0(int code, Parcel data, Parcel reply, int flags) {
      return false;
    }

    private static final class Proxy extends r2.a_2 implements a_2 {
      Proxy(IBinder binder) {
        super(binder, DESCRIPTOR);
      }
    }
  }
}
