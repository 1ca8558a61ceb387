/*
 * Builds an AppSetIdApi whose every call answers at once with an app-scoped id, read from private
 * preferences or first written there.
 */
package app.appset;

import android.content.Context;
import android.content.SharedPreferences;

import appsetapi.AppSetIdApi;
import appsetapi.AppSetIdInfo;
import tasks.Tasks;

import java.util.UUID;

/**
 * Without Play services the App Set ID is a random id made on first use and kept in this app's
 * preferences, so it stays the same until the app's data is cleared.
 */
final class AppSetIdFallbackFactory {
   static final String PREFS_NAME = "app_set_id_storage";
   static final String KEY_APP_SET_ID = "app_set_id";

   private AppSetIdFallbackFactory() {
   }

   static AppSetIdApi create(Context context) {
      // Uses the application context's preferences, so every caller context shares the same file.
      SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
      return () -> {
         // The class lock makes the read and create steps one unit, so two first calls cannot make
         // two different ids. apply writes later, but the in-memory prefs already hold the id for
         // the next read.
         synchronized (AppSetIdFallbackFactory.class) {
            String id = prefs.getString(KEY_APP_SET_ID, null);
            if (id == null) {
               id = UUID.randomUUID().toString();
               prefs.edit().putString(KEY_APP_SET_ID, id).apply();
            }
            return Tasks.forResult(new AppSetIdInfo(id, AppSetIdInfo.SCOPE_APP));
         }
      };
   }
}
