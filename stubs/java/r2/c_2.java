// Stand-in for Play services' parcel codec (obfuscated r2.c_2): d writes an interface as its binder.
package r2;

import android.os.IInterface;
import android.os.Parcel;

public final class c_2 {
  private c_2() {
  }

  public static void d(Parcel parcel, IInterface value) {
    parcel.writeStrongBinder(value == null ? null : value.asBinder());
  }
}
