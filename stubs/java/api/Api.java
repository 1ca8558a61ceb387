// Stand-in for Play services' Api: names an API and holds the builder of the client that binds to
// its service.
package api;

import android.content.Context;

public final class Api<O extends Api.ApiOptions> {
   private final ClientBuilder<?, O> clientBuilder;

   // The name is for logs and the key only ties the builder's client type to the Api; one client is
   // built per call here.
   public <C extends Client> Api(String name, ClientBuilder<C, O> clientBuilder, ClientKey<C> clientKey) {
      this.clientBuilder = clientBuilder;
   }

   ClientBuilder<?, O> getClientBuilder() {
      return this.clientBuilder;
   }

   public interface ApiOptions {
      NoOptions NO_OPTIONS = new NoOptions();

      final class NoOptions implements ApiOptions {
         private NoOptions() {
         }
      }
   }

   // A connection to the API's service.
   public interface Client {
      // Returns false when the service cannot be bound; otherwise runs onConnected once it is.
      boolean connect(Runnable onConnected);

      void disconnect();
   }

   public abstract static class ClientBuilder<C extends Client, O extends ApiOptions> {
      public abstract C buildClient(Context context, O options);
   }

   public static final class ClientKey<C extends Client> {
   }
}
