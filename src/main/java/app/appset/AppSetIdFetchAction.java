/*
 * Body of the task call: given the connected client and the task's completion source, it sends a
 * request with both fields null to the App Set service, with a callback that completes that
 * source.
 */
package app.appset;

import apicall.TaskConsumer;
import appsetapi.AppSetIdRequest;
import app.appset.GmsClient;
import tasks.TaskCompletionSource;

public final class AppSetIdFetchAction implements TaskConsumer {
   public final AppSetIdClient client;

   public AppSetIdFetchAction(AppSetIdClient client) {
      this.client = client;
   }

   @Override
   public final void accept(Object first, Object second) {
      GmsClient gmsClient = (AppSetGmsClient) first;
      ((AppSetServiceClient) gmsClient.getService())
         .fetchAppSetId(new AppSetIdRequest(null, null), new AppSetIdTaskCallback(this.client, (TaskCompletionSource) second));
   }
}
