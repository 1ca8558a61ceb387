// Stand-in for Play services' SafeParcelReader (obfuscated h2.b_2): reads back the layout h2.c_2 writes.
package h2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class b_2 {
  private b_2() {
  }

  /** Reads an object header; returns the position where the object ends. */
  public static int beginObject(Parcel parcel) {
    if (parcel.readInt() != c_2.OBJECT_HEADER) {
      throw new IllegalArgumentException("Expected object header at " + (parcel.dataPosition() - 4));
    }
    int size = parcel.readInt();
    return parcel.dataPosition() + size;
  }

  public static void endObject(Parcel parcel, int end) {
    if (parcel.dataPosition() != end) {
      throw new IllegalArgumentException("Overread allowed size end=" + end);
    }
  }

  /**
   * Reads the id as a whole int, with the size in the next int, while Play services packs the id
   * into the low 16 bits of one header int.
   */
  public static int readFieldId(Parcel parcel) {
    return parcel.readInt();
  }

  public static void skipField(Parcel parcel) {
    int size = parcel.readInt();
    parcel.setDataPosition(parcel.dataPosition() + size);
  }

  public static int readInt(Parcel parcel) {
    checkSize(parcel, 4);
    return parcel.readInt();
  }

  public static boolean readBoolean(Parcel parcel) {
    return readInt(parcel) != 0;
  }

  /** Returns null for a list written as null. */
  public static <T> ArrayList<T> createTypedList(Parcel parcel, Parcelable.Creator<T> creator) {
    int size = parcel.readInt();
    if (size == 0) {
      return null;
    }
    int count = parcel.readInt();
    ArrayList<T> list = new ArrayList<>(count);
    for (int i = 0; i < count; i++) {
      list.add(parcel.readInt() == 0 ? null : creator.createFromParcel(parcel));
    }
    return list;
  }

  private static void checkSize(Parcel parcel, int expected) {
    int size = parcel.readInt();
    if (size != expected) {
      throw new IllegalArgumentException("Expected size " + expected + " got " + size);
    }
  }
}
