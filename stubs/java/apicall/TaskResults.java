// Stand-in for Play services' TaskUtil: completes a TaskCompletionSource from a call's Status.
package apicall;

import api.ApiException;
import com.google.android.gms.common.api.Status;
import tasks.TaskCompletionSource;

public final class TaskResults {
   private TaskResults() {
   }

   @SuppressWarnings("unchecked")
   public static void complete(Status status, Object result, TaskCompletionSource source) {
      if (status.isSuccess()) {
         source.setResult(result);
      } else {
         source.setException(new ApiException(status));
      }
   }
}
