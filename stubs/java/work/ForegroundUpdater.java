// Stand-in for WorkManager's ForegroundUpdater: moves a piece of work to the foreground.
package work;

import android.content.Context;

import concurrent.ListenableFuture;

import java.util.UUID;

public interface ForegroundUpdater {
    ListenableFuture<Void> a(Context context, UUID id, ForegroundInfo foregroundInfo);
}
