// Stand-in for Play services' App Set feature list: the features an App Set ID call asks for.
package appsetapi;

public final class AppSetFeatures {
   public static final String[] ALL_FEATURES = {"app_set_id"};

   private AppSetFeatures() {
   }
}
