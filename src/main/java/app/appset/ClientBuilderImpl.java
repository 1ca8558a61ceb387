/*
 * Builds a fresh, unconnected AppSetGmsClient for a context; the NoOptions argument is not read.
 */
package app.appset;

import android.content.Context;

import api.Api;

final class ClientBuilderImpl extends Api.ClientBuilder<AppSetGmsClient, Api.ApiOptions.NoOptions> {
   @Override
   public final AppSetGmsClient buildClient(Context context, Api.ApiOptions.NoOptions options) {
      return new AppSetGmsClient(context);
   }
}
