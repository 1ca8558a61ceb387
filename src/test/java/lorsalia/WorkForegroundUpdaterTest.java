/*
 * Tests WorkForegroundUpdater with a WorkDatabase whose overridden B() returns a store reporting
 * RUNNING for one id and SUCCEEDED for every other id. It also passes a callback that records ids
 * and Runnable::run as the executor. The assertions require that only the running id reaches the
 * callback and produces a started service intent, while the finished id gives a future that fails
 * with IllegalStateException.
 */
package lorsalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import androidx.work.impl.WorkDatabase;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import model.WorkSpecStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import work.ForegroundInfo;
import work.WorkState;

@RunWith(RobolectricTestRunner.class)
public class WorkForegroundUpdaterTest {

    @Test
    public void unfinishedWorkMovesToForegroundAndFinishedWorkFails() throws Exception {
        UUID running = UUID.randomUUID();
        UUID done = UUID.randomUUID();
        WorkDatabase database = new WorkDatabase() {
            @Override
            public WorkSpecStore B() {
                return id -> id.equals(running.toString()) ? WorkState.RUNNING : WorkState.SUCCEEDED;
            }
        };
        List<String> foreground = new ArrayList<>();
        WorkForegroundUpdater updater = new WorkForegroundUpdater(
                database, (id, info) -> foreground.add(id), Runnable::run);
        Application app = RuntimeEnvironment.getApplication();
        ForegroundInfo info = new ForegroundInfo(5, new Notification());

        assertNull(updater.a(app, running, info).get());
        assertEquals(List.of(running.toString()), foreground);
        Intent started = shadowOf(app).getNextStartedService();
        // The intent carries the work id and notification id 5 from the ForegroundInfo; the 0 is
        // only the default for a missing extra.
        assertEquals(running.toString(), started.getStringExtra("KEY_WORKSPEC_ID"));
        assertEquals(5, started.getIntExtra("KEY_NOTIFICATION_ID", 0));

        try {
            updater.a(app, done, info).get();
            fail();
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof IllegalStateException);
        }
        // The failed request adds nothing: the callback list still holds one entry and no second
        // service start is queued.
        assertEquals(1, foreground.size());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
