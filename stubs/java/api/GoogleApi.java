// Stand-in for Play services' GoogleApi: runs a TaskApiCall against a freshly connected client of
// its Api and hands back the call's Task. A service that cannot be bound fails the task with status 17.
package api;

import android.content.Context;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import tasks.Task;
import tasks.TaskCompletionSource;

public abstract class GoogleApi<O extends Api.ApiOptions> {
   private final Context context;
   private final Api<O> api;
   private final O options;

   protected GoogleApi(Context context, Api<O> api, O options, ApiSettings settings) {
      this.context = context;
      this.api = api;
      this.options = options;
   }

   protected final <R> Task<R> execute(TaskApiCall call) {
      TaskCompletionSource<R> source = new TaskCompletionSource<>();
      Task<R> task = source.getTask();
      Api.Client client = this.api.getClientBuilder().buildClient(this.context, this.options);
      boolean bound = client.connect(() -> {
         try {
            call.run(client, source);
         } catch (Exception e) {
            if (!task.isComplete()) {
               source.setException(e);
            }
         }
      });
      if (!bound) {
         source.setException(new ApiException(new Status(17)));
         return task;
      }
      task.continueWithTask(done -> {
         client.disconnect();
         return done;
      });
      return task;
   }

   public static final class ApiSettings {
      public static final ApiSettings DEFAULT = new ApiSettings();

      private ApiSettings() {
      }
   }
}
