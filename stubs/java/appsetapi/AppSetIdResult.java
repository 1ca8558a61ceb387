// Stand-in for Play services' App Set ID service result parcel: the id and its scope.
package appsetapi;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppSetIdResult implements Parcelable {
   public static final Parcelable.Creator<AppSetIdResult> CREATOR = new Parcelable.Creator<AppSetIdResult>() {
      @Override
      public AppSetIdResult createFromParcel(Parcel in) {
         return new AppSetIdResult(in.readString(), in.readInt());
      }

      @Override
      public AppSetIdResult[] newArray(int size) {
         return new AppSetIdResult[size];
      }
   };

   private final String id;
   private final int scope;

   public AppSetIdResult(String id, int scope) {
      this.id = id;
      this.scope = scope;
   }

   public String getId() {
      return this.id;
   }

   public int getScope() {
      return this.scope;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.id);
      dest.writeInt(this.scope);
   }
}
