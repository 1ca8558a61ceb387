// Stand-in for Play services' App Set ID service request parcel: two optional strings sent to the service.
package appsetapi;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppSetIdRequest implements Parcelable {
   public static final Parcelable.Creator<AppSetIdRequest> CREATOR = new Parcelable.Creator<AppSetIdRequest>() {
      @Override
      public AppSetIdRequest createFromParcel(Parcel in) {
         return new AppSetIdRequest(in.readString(), in.readString());
      }

      @Override
      public AppSetIdRequest[] newArray(int size) {
         return new AppSetIdRequest[size];
      }
   };

   private final String first;
   private final String second;

   public AppSetIdRequest(String first, String second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.first);
      dest.writeString(this.second);
   }
}
