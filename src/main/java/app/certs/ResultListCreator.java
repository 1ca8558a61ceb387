/*
 * Rebuilds a ResultList from a parcel: an int version at id 1, and at id 2 a list of
 * ExerciseCategory items read with their own creator.
 */
package app.certs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reads the layout ResultList.writeToParcel writes; a list left out reads back as null.
 */
public class ResultListCreator implements Parcelable.Creator<ResultList> {

  @Override
  public final ResultList createFromParcel(Parcel parcel) {
    int end = h2.b_2.beginObject(parcel);
    int version = 0;
    // Stays null unless id 2 is present, just as the version stays 0 unless id 1 is.
    List items = null;
    while (parcel.dataPosition() < end) {
      switch (h2.b_2.readFieldId(parcel)) {
      case 1:
        version = h2.b_2.readInt(parcel);
        break;
      case 2:
        items = h2.b_2.createTypedList(parcel, ExerciseCategory.CREATOR);
        break;
      default:
        h2.b_2.skipField(parcel);
      }
    }
    h2.b_2.endObject(parcel, end);
    return new ResultList(version, items);
  }

  @Override
  public final ResultList[] newArray(int size) {
    return new ResultList[size];
  }
}
