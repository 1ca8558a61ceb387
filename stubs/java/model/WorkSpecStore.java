// Stand-in for WorkManager's WorkSpecDao: the stored state of each piece of work, by id.
package model;

import work.WorkState;

public interface WorkSpecStore {
    /** Returns null for an unknown id. */
    WorkState getState(String id);
}
