/*
 * Tests the dispatcher that fans media load events out to listeners, each on its own Handler.
 * Recorder notes which event arrived, its window index and the thread that ran it. It also keeps
 * the last period id, load info and load data, so the test can check they were passed on
 * unchanged. The test registers one Recorder on the main looper and one on a HandlerThread and
 * dispatches both through a view made by withParameters and through the plain dispatcher. It then
 * checks millisecond-to-microsecond conversion, sharing of the load data, and that a removed
 * listener hears nothing more.
 */
package source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import media.TrackFormat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import util.ObjectUtil;

/**
 * The main-looper assertions below run without idling that looper, so delivery to the main handler
 * is expected to have happened by the time each dispatch returns.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaSourceEventListenerTest {

  /** Records each call as "event window thread", keeping the last arguments. */
  private static final class Recorder implements MediaSourceEventListener {
    /**
     * Each call adds one entry, such as "started 3 main". Comparing whole lists checks both the
     * order and that no extra event arrived.
     */
    final List<String> calls = new ArrayList<>();
    MediaSource.MediaPeriodId periodId;
    LoadEventInfo info;
    MediaLoadData data;

    /**
     * The tag is "main" on the main looper and otherwise the thread's name, which is "loader" for
     * the HandlerThread below.
     */
    private void record(String event, int window, MediaSource.MediaPeriodId id, LoadEventInfo info, MediaLoadData data) {
      calls.add(event + " " + window + " " + (Looper.myLooper() == Looper.getMainLooper() ? "main" : Thread.currentThread().getName()));
      this.periodId = id;
      this.info = info;
      this.data = data;
    }

    @Override
    public void onLoadStarted(int window, MediaSource.MediaPeriodId id, LoadEventInfo info, MediaLoadData data) {
      record("started", window, id, info, data);
    }

    @Override
    public void onLoadCompleted(int window, MediaSource.MediaPeriodId id, LoadEventInfo info, MediaLoadData data) {
      record("completed", window, id, info, data);
    }

    @Override
    public void onLoadCanceled(int window, MediaSource.MediaPeriodId id, LoadEventInfo info, MediaLoadData data) {
      record("canceled", window, id, info, data);
    }

    @Override
    public void onLoadError(int window, MediaSource.MediaPeriodId id, LoadEventInfo info, MediaLoadData data, IOException e, boolean wasCanceled) {
      // The message and wasCanceled are folded into the entry text, so "error x true" shows that
      // both reached the listener.
      record("error " + e.getMessage() + " " + wasCanceled, window, id, info, data);
    }

    @Override
    public void onDownstreamFormatChanged(int window, MediaSource.MediaPeriodId id, MediaLoadData data) {
      // This callback carries no LoadEventInfo, so the kept info is cleared to null.
      record("format", window, id, null, data);
    }
  }

  @Test
  public void dispatchesThroughEachHandlerWithTheViewsParameters() {
    // The listener on this thread is read only after its looper has been idled.
    HandlerThread thread = new HandlerThread("loader");
    thread.start();
    Recorder onMain = new Recorder();
    Recorder onThread = new Recorder();
    MediaSourceEventListener.EventDispatcher dispatcher = new MediaSourceEventListener.EventDispatcher();
    dispatcher.addEventListener(new Handler(Looper.getMainLooper()), onMain);
    dispatcher.addEventListener(new Handler(thread.getLooper()), onThread);
    MediaSource.MediaPeriodId periodId = new MediaSource.MediaPeriodId();
    // The view shares the base dispatcher's listener list but stamps every event with window 3 and
    // this periodId.
    MediaSourceEventListener.EventDispatcher view = dispatcher.withParameters(3, periodId);
    LoadEventInfo info = new LoadEventInfo();
    TrackFormat format = new TrackFormat();

    // Times go in as milliseconds: 1500 and 2500 arrive as 1_500_000 and 2_500_000 microseconds.
    view.dispatchLoadStarted(info, 2, 1, format, 0, null, 1500, 2500);
    assertEquals(List.of("started 3 main"), onMain.calls);
    assertSame(periodId, onMain.periodId);
    assertSame(info, onMain.info);
    assertSame(format, onMain.data.trackFormat);
    assertEquals(1_500_000, onMain.data.mediaStartTimeUs);
    assertEquals(2_500_000, onMain.data.mediaEndTimeUs);
    // This is sent on the base dispatcher rather than the view, so its window reads 0 in the
    // entry.
    dispatcher.dispatchLoadError(info, 2, 1, format, 0, null, 0, 10, new IOException("x"), true);
    // Both events sit queued for the thread listener; idling runs them in order, started before
    // error.
    shadowOf(thread.getLooper()).idle();
    assertEquals(List.of("started 3 loader", "error x true 0 loader"), onThread.calls);
    // The same MediaLoadData object reaches both listeners, so one object is built per dispatch
    // and shared between them.
    assertSame(onMain.data, onThread.data);

    // Removing from the base dispatcher also stops delivery through the view, as the unchanged
    // count of 2 below shows.
    dispatcher.removeEventListener(onThread);
    view.dispatchLoadCompleted(info, 2, 1, format, 0, null, 0, 10);
    view.dispatchLoadCanceled(info, 2, 1, format, 0, null, 0, 10);
    // The format event takes a single media time of 7 ms, giving 7000 µs, and no end time, so the
    // end is TIME_UNSET. Its first argument comes back as dataType 1.
    view.dispatchDownstreamFormatChanged(1, format, 0, null, 7);
    shadowOf(thread.getLooper()).idle();
    assertEquals(2, onThread.calls.size());
    assertEquals(List.of("started 3 main", "error x true 0 main", "completed 3 main", "canceled 3 main", "format 3 main"),
        onMain.calls);
    assertEquals(1, onMain.data.dataType);
    assertEquals(7000, onMain.data.mediaStartTimeUs);
    assertEquals(ObjectUtil.TIME_UNSET, onMain.data.mediaEndTimeUs);
    // quit ends the HandlerThread's loop so the thread can finish.
    thread.quit();
  }
}
