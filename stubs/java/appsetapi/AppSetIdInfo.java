// Stand-in for Play services' AppSetIdInfo: an App Set ID and its scope.
package appsetapi;

public class AppSetIdInfo {
   public static final int SCOPE_APP = 1;
   private final String id;
   private final int scope;

   public AppSetIdInfo(String id, int scope) {
      this.id = id;
      this.scope = scope;
   }

   public String getId() {
      return this.id;
   }

   public int getScope() {
      return this.scope;
   }
}
