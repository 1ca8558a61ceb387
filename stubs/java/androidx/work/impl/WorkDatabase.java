// Stand-in for WorkManager's WorkDatabase: B() gives the store of work states.
package androidx.work.impl;

import model.WorkSpecStore;

public abstract class WorkDatabase {
    public abstract WorkSpecStore B();
}
