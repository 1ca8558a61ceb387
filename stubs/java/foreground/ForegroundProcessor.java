// Stand-in for WorkManager's ForegroundProcessor: marks a piece of work as running in the foreground.
package foreground;

import work.ForegroundInfo;

public interface ForegroundProcessor {
    void startForeground(String workSpecId, ForegroundInfo foregroundInfo);
}
