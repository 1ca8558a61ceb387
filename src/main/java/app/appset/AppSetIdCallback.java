/*
 * Callback that receives a status and an App Set ID result.
 */
package app.appset;

import android.os.IInterface;

import appsetapi.AppSetIdResult;
import com.google.android.gms.common.api.Status;

public interface AppSetIdCallback extends IInterface {
   void onResult(Status status, AppSetIdResult result);
}
