/*
 * Rebuilds a CounterState from a parcel by walking its tagged fields until the object's end
 * position.
 */
package app.certs;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the layout CounterState.writeToParcel writes. Unknown ids are skipped.
 */
public class CounterStateCreator implements Parcelable.Creator<CounterState> {

  @Override
  public final CounterState createFromParcel(Parcel parcel) {
    int end = h2.b_2.beginObject(parcel);
    // Fields absent from the parcel keep these defaults of 0 and false.
    int versionCode = 0;
    boolean enabled = false;
    boolean active = false;
    int status = 0;
    int count = 0;
    // Each pass reads one field id and then its value, so fields may come in any order. If an id
    // appears twice, the later value overwrites the earlier one.
    while (parcel.dataPosition() < end) {
      switch (h2.b_2.readFieldId(parcel)) {
      case 1:
        versionCode = h2.b_2.readInt(parcel);
        break;
      case 2:
        enabled = h2.b_2.readBoolean(parcel);
        break;
      case 3:
        active = h2.b_2.readBoolean(parcel);
        break;
      case 4:
        status = h2.b_2.readInt(parcel);
        break;
      case 5:
        count = h2.b_2.readInt(parcel);
        break;
      default:
        h2.b_2.skipField(parcel);
      }
    }
    h2.b_2.endObject(parcel, end);
    return new CounterState(versionCode, enabled, active, status, count);
  }

  @Override
  public final CounterState[] newArray(int size) {
    return new CounterState[size];
  }
}
