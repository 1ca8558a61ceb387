/*
 * Google API client for the app set ID, built on GoogleApi. A static descriptor named AppSet.API
 * links a client key with ClientBuilderImpl. getAppSetId either queues a task call that runs
 * AppSetIdFetchAction on the connected AppSetGmsClient or returns a task that has already failed.
 */
package app.appset;

import android.content.Context;

import api.Api;
import api.ApiException;
import api.GoogleApi;
import appsetapi.AppSetFeatures;
import appsetapi.AppSetIdApi;
import appsetapi.AppSetIdInfo;
import availability.GoogleApiAvailability;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import tasks.Task;
import tasks.Tasks;

public final class AppSetIdClient extends GoogleApi<Api.ApiOptions.NoOptions> implements AppSetIdApi {
   private static final Api.ClientKey<AppSetGmsClient> CLIENT_KEY;
   private static final Api.ClientBuilder<AppSetGmsClient, Api.ApiOptions.NoOptions> CLIENT_BUILDER;
   private static final Api<Api.ApiOptions.NoOptions> API;
   private final GoogleApiAvailability availability;
   private final Context context;

   static {
      // Built once per class load and shared by every instance; the key and builder must exist
      // before the Api that bundles them.
      CLIENT_KEY = new Api.ClientKey<>();
      CLIENT_BUILDER = new ClientBuilderImpl();
      API = new Api<>("AppSet.API", CLIENT_BUILDER, CLIENT_KEY);
   }

   AppSetIdClient(Context context, GoogleApiAvailability availability) {
      super(context, API, Api.ApiOptions.NO_OPTIONS, GoogleApi.ApiSettings.DEFAULT);
      this.context = context;
      this.availability = availability;
   }

   /**
    * The call runs only when the availability check against version 212800000 returns 0. It asks
    * for all AppSetFeatures and does not auto-resolve missing ones.
    */
   @Override
   public final Task<AppSetIdInfo> getAppSetId() {
      // Without a recent enough Play services version the call fails with status 17.
      return this.availability.isGooglePlayServicesAvailable(this.context, 212800000) == 0
         ? this.execute(
            TaskApiCall.builder()
               .setFeatures(AppSetFeatures.ALL_FEATURES)
               .run(new AppSetIdFetchAction(this))
               .setAutoResolveMissingFeatures(false)
               .setMethodKey(27601)
               .build()
         )
         : Tasks.forException(new ApiException(new Status(17)));
   }
}
