/*
 * Immutable parcelable record of a counter's state: a version code, two flags, a status and a
 * count. writeToParcel frames the values between a header from h2.c_2.a and its closing h2.c_2.b,
 * tagging each value with a field number from 1 to 5.
 */
package app.certs;

import android.os.Parcel;
import android.os.Parcelable;

public class CounterState extends h2.a_2 {
  public static final Parcelable.Creator<CounterState> CREATOR = new CounterStateCreator();

  private final int count;

  private final boolean enabled;

  private final int status;

  private final boolean active;

  private final int versionCode;

  public CounterState(int versionCode, boolean enabled, boolean active, int status, int count) {
    this.versionCode = versionCode;
    this.enabled = enabled;
    this.active = active;
    this.status = status;
    this.count = count;
  }

  public int getStatus() {
    return status;
  }

  public int getCount() {
    return count;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public boolean isActive() {
    return active;
  }

  public int getVersionCode() {
    return versionCode;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int header = h2.c_2.a(parcel);
    // Field numbers follow the constructor's argument order; renumbering changes what readers of
    // the parcel receive.
    h2.c_2.k(parcel, 1, getVersionCode());
    h2.c_2.c(parcel, 2, isEnabled());
    h2.c_2.c(parcel, 3, isActive());
    h2.c_2.k(parcel, 4, getStatus());
    h2.c_2.k(parcel, 5, getCount());
    h2.c_2.b(parcel, header);
  }
}
