/*
 * Base for clients of a Play services service. connect binds by the subclass's action, and when
 * the binding arrives the subclass turns the binder into the interface that getService hands out.
 * Two fields hold the state: the connection is set once binding starts, and the service is set
 * once it connects. A caller must connect, wait for the callback, and only then call getService;
 * disconnect clears both fields.
 */
package app.appset;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import api.Api;

/**
 * Binds to a Play services service by its start action and keeps the interface made from the
 * binder until disconnect.
 */
public abstract class GmsClient implements Api.Client {
   private final Context context;
   /**
    * Non-null from a successful bindService until disconnect; disconnect checks it to decide
    * whether to unbind.
    */
   private ServiceConnection connection;
   /**
    * Set by onServiceConnected, and cleared on disconnect or when the service connection is lost.
    */
   private IInterface service;

   protected GmsClient(Context context) {
      this.context = context;
   }

   protected abstract String getStartServiceAction();

   protected abstract IInterface createServiceInterface(IBinder binder);

   @Override
   public final boolean connect(Runnable onConnected) {
      ServiceConnection connection = new ServiceConnection() {
         @Override
         public void onServiceConnected(ComponentName name, IBinder binder) {
            GmsClient.this.service = GmsClient.this.createServiceInterface(binder);
            onConnected.run();
         }

         @Override
         public void onServiceDisconnected(ComponentName name) {
            GmsClient.this.service = null;
         }
      };
      Intent intent = new Intent(this.getStartServiceAction()).setPackage("com.google.android.gms");
      if (!this.context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
         return false;
      }
      this.connection = connection;
      return true;
   }

   @Override
   public final void disconnect() {
      if (this.connection != null) {
         this.context.unbindService(this.connection);
         this.connection = null;
         this.service = null;
      }
   }

   public final IInterface getService() {
      if (this.service == null) {
         throw new IllegalStateException("Not connected. Call connect() and wait for onConnected to be called.");
      }
      return this.service;
   }
}
