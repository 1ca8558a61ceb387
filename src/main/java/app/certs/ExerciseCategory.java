/*
 * Immutable pair of a category id and a count that can cross a parcel; ExerciseCategoryCreator
 * reads back what writeToParcel writes.
 */
package app.certs;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One item of a ResultList: a category id and its count, at wire ids 1 and 2.
 */
public class ExerciseCategory extends h2.a_2 {
  public static final Parcelable.Creator<ExerciseCategory> CREATOR = new ExerciseCategoryCreator();

  private final int categoryId;

  private final int count;

  public ExerciseCategory(int categoryId, int count) {
    this.categoryId = categoryId;
    this.count = count;
  }

  public int getCategoryId() {
    return categoryId;
  }

  public int getCount() {
    return count;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int header = h2.c_2.a(parcel);
    // Ids 1 and 2 must stay in step with the cases in ExerciseCategoryCreator, or the values are
    // skipped or swapped on read.
    h2.c_2.k(parcel, 1, getCategoryId());
    h2.c_2.k(parcel, 2, getCount());
    h2.c_2.b(parcel, header);
  }
}
