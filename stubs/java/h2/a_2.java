// Stand-in for Play services' AbstractSafeParcelable (obfuscated h2.a_2): a Parcelable written with
// the h2.c_2 field layout.
package h2;

import android.os.Parcelable;

public abstract class a_2 implements Parcelable {
  @Override
  public int describeContents() {
    return 0;
  }
}
