/*
 * Reads an ExerciseCategory back from a parcel, taking its fields in any order until the object's
 * end.
 */
package app.certs;

import android.os.Parcel;
import android.os.Parcelable;

public class ExerciseCategoryCreator implements Parcelable.Creator<ExerciseCategory> {

  @Override
  public final ExerciseCategory createFromParcel(Parcel parcel) {
    int end = h2.b_2.beginObject(parcel);
    // A field that is left out reads as 0; unknown ids are skipped, so a parcel carrying extra
    // fields still reads.
    int categoryId = 0;
    int count = 0;
    while (parcel.dataPosition() < end) {
      switch (h2.b_2.readFieldId(parcel)) {
      case 1:
        categoryId = h2.b_2.readInt(parcel);
        break;
      case 2:
        count = h2.b_2.readInt(parcel);
        break;
      default:
        h2.b_2.skipField(parcel);
      }
    }
    h2.b_2.endObject(parcel, end);
    return new ExerciseCategory(categoryId, count);
  }

  @Override
  public final ExerciseCategory[] newArray(int size) {
    return new ExerciseCategory[size];
  }
}
