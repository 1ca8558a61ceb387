// Stand-in for Play services' SafeParcelWriter (obfuscated h2.c_2). Layout: an object is header id
// 20293 and its byte size, then fields; each field is its id, its byte size and its value, so a
// reader (h2.b_2) can skip ids it does not know.
package h2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class c_2 {
  static final int OBJECT_HEADER = 20293;

  private c_2() {
  }

  /** Starts an object; returns the position b needs to finish it. */
  public static int a(Parcel parcel) {
    return begin(parcel, OBJECT_HEADER);
  }

  /** Finishes the object or field begun at start by filling in its size. */
  public static void b(Parcel parcel, int start) {
    int end = parcel.dataPosition();
    parcel.setDataPosition(start - 4);
    parcel.writeInt(end - start);
    parcel.setDataPosition(end);
  }

  public static void c(Parcel parcel, int id, boolean value) {
    k(parcel, id, value ? 1 : 0);
  }

  /**
   * Writes id and size as two ints, while Play services' writer packs a short size and the id into
   * one int.
   */
  public static void k(Parcel parcel, int id, int value) {
    parcel.writeInt(id);
    parcel.writeInt(4);
    parcel.writeInt(value);
  }

  /** A null list is left out, or written empty-sized when writeNull is set. Items may be null. */
  public static <T extends Parcelable> void u(Parcel parcel, int id, List<T> list, boolean writeNull) {
    if (list == null) {
      if (writeNull) {
        parcel.writeInt(id);
        parcel.writeInt(0);
      }
      return;
    }
    int start = begin(parcel, id);
    parcel.writeInt(list.size());
    for (T item : list) {
      if (item == null) {
        parcel.writeInt(0);
      } else {
        parcel.writeInt(1);
        item.writeToParcel(parcel, 0);
      }
    }
    b(parcel, start);
  }

  private static int begin(Parcel parcel, int id) {
    parcel.writeInt(id);
    parcel.writeInt(0);
    return parcel.dataPosition();
  }
}
