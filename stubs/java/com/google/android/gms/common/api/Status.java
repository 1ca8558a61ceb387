// Stand-in for Play services' Status: the status code a Play services call ends with (0 is success),
// sent over binder as a parcel.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Parcelable {
   public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
      @Override
      public Status createFromParcel(Parcel in) {
         return new Status(in.readInt());
      }

      @Override
      public Status[] newArray(int size) {
         return new Status[size];
      }
   };

   private final int statusCode;

   public Status(int statusCode) {
      this.statusCode = statusCode;
   }

   public int getStatusCode() {
      return this.statusCode;
   }

   /**
    * Only 0 succeeds here; Play services' Status counts every code at or below 0 as success.
    */
   public boolean isSuccess() {
      return this.statusCode == 0;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.statusCode);
   }
}
