// Stand-in for Play services' AppSetIdClient interface: asks for the App Set ID.
package appsetapi;

import tasks.Task;

public interface AppSetIdApi {
   Task<AppSetIdInfo> getAppSetId();
}
