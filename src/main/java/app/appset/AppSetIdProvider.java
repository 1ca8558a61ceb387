/*
 * Public entry point for the app set ID. It asks the Play services client first and, for specific
 * ApiException status codes, either switches to a fallback client or replaces the error with a
 * readable message. Successful results, cancelled tasks and other exceptions pass through
 * unchanged.
 */
package app.appset;

import android.content.Context;

import api.ApiException;
import appsetapi.AppSetIdApi;
import appsetapi.AppSetIdInfo;
import availability.GoogleApiAvailability;
import tasks.Task;
import tasks.Tasks;

public final class AppSetIdProvider implements AppSetIdApi {
   private final AppSetIdApi appSetClient;
   private final AppSetIdApi fallbackClient;

   public AppSetIdProvider(Context context) {
      GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
      this.appSetClient = new AppSetIdClient(context, availability);
      this.fallbackClient = AppSetIdFallbackFactory.create(context);
   }

   @Override
   public final Task<AppSetIdInfo> getAppSetId() {
      return appSetClient.getAppSetId().continueWithTask(task -> {
         if (task.isSuccessful() || task.isCanceled()) return task;
         Exception e = task.getException();
         if (!(e instanceof ApiException)) return task;
         final int code = ((ApiException) e).getStatusCode();
         // These status codes are answered by the fallback client instead.
         switch (code) {
            // Status 17, which AppSetIdClient returns when the availability check fails, is one of
            // the codes that go to the fallback client.
            case 43001:
            case 43002:
            case 43003:
            case 17:
               return fallbackClient.getAppSetId();
            case 43000:
               return Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
            case 15:
               return Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
            // Any other status keeps the original failed task with its ApiException.
            default:
               return task;
         }
      });
   }
}
