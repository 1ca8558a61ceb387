/*
 * Parcelable holding a version number and a list of items that may start null and is created on
 * the first addItem call; writeToParcel stores the version as field 1 and the list as field 2.
 */
package app.certs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ResultList extends h2.a_2 {
  public static final Parcelable.Creator<ResultList> CREATOR = new ResultListCreator();

  private final int version;

  private List items;

  public ResultList(int version, List items) {
    this.version = version;
    this.items = items;
  }

  public final int getVersion() {
    return version;
  }

  /**
   * Returns the live list, which is null if none was passed in and nothing has been added.
   */
  public final List getItems() {
    return items;
  }

  public final void addItem(ExerciseCategory exercise) {
    if (items == null) {
      items = new ArrayList<>();
    }
    items.add(exercise);
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int header = h2.c_2.a(parcel);
    h2.c_2.k(parcel, 1, version);
    h2.c_2.u(parcel, 2, items, false);
    h2.c_2.b(parcel, header);
  }
}
