/*
 * Reads and writes nullable parcelables behind a leading int flag, and writes an interface as its
 * binder. createTypedObject must be paired with writeTypedObject so the flag and the fields line
 * up.
 */
package app.appset;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A typed object is written as a presence flag (0 for null, 1) followed by its own fields.
 */
public final class ParcelHelper {
   private ParcelHelper() {
   }

   public static <T extends Parcelable> T createTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
      return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
   }

   public static void writeTypedObject(Parcel parcel, Parcelable value) {
      if (value == null) {
         parcel.writeInt(0);
      } else {
         parcel.writeInt(1);
         value.writeToParcel(parcel, 0);
      }
   }

   public static void writeStrongInterface(Parcel parcel, IInterface value) {
      // A null interface writes a null binder rather than failing.
      parcel.writeStrongBinder(value == null ? null : value.asBinder());
   }
}
