// Stand-in for Play services' ApiException: a failed call, carrying its Status code.
package api;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {
   private final Status status;

   public ApiException(Status status) {
      super("Status code " + status.getStatusCode());
      this.status = status;
   }

   public int getStatusCode() {
      return this.status.getStatusCode();
   }
}
