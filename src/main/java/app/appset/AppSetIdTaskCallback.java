/*
 * Callback that copies the service's AppSetIdResult into an AppSetIdInfo and completes the waiting
 * task with it and the Status through TaskResults.complete.
 */
package app.appset;

import apicall.TaskResults;
import appsetapi.AppSetIdInfo;
import appsetapi.AppSetIdResult;
import com.google.android.gms.common.api.Status;
import tasks.TaskCompletionSource;

final class AppSetIdTaskCallback extends AppSetIdCallbackStub {
   final TaskCompletionSource completionSource;

   AppSetIdTaskCallback(AppSetIdClient client, TaskCompletionSource completionSource) {
      super();
      this.completionSource = completionSource;
   }

   @Override
   public final void onResult(Status status, AppSetIdResult result) {
      AppSetIdInfo info;
      // A null result yields null info, so the status alone decides how the task ends.
      if (result != null) {
         info = new AppSetIdInfo(result.getId(), result.getScope());
      } else {
         info = null;
      }

      TaskResults.complete(status, info, this.completionSource);
   }
}
