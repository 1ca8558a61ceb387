package source;

import util.Assertions;

import util.ObjectUtil;

import media.TrackFormat;

import android.os.Handler;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Callbacks receive the window index and period id of the dispatcher view that sent them, not
 * values taken from the load itself.
 */
@Deprecated
public interface MediaSourceEventListener {

  /**
   * Called when a load begins.
   *
   * @param windowIndex The window index to which this source belongs.
   * @param mediaPeriodId The {@link MediaSource.MediaPeriodId} this load belongs to.
   * @param loadEventInfo The {@link LoadEventInfo} defining the load event.
   * @param mediaLoadData The {@link MediaLoadData} defining the data being loaded.
   */
  void onLoadStarted(
      int windowIndex,
      MediaSource.MediaPeriodId mediaPeriodId,
      LoadEventInfo loadEventInfo,
      MediaLoadData mediaLoadData);

  /**
   * Called when a load ends.
   *
   * @param windowIndex The window index to which this source belongs.
   * @param mediaPeriodId The {@link MediaSource.MediaPeriodId} this load belongs to.
   * @param loadEventInfo The {@link LoadEventInfo} defining the load event.
   * @param mediaLoadData The {@link MediaLoadData} defining the data being loaded.
   */
  void onLoadCompleted(
      int windowIndex,
      MediaSource.MediaPeriodId mediaPeriodId,
      LoadEventInfo loadEventInfo,
      MediaLoadData mediaLoadData);

  /**
   * Called when a load is canceled.
   *
   * @param windowIndex The window index to which this source belongs.
   * @param mediaPeriodId The {@link MediaSource.MediaPeriodId} this load belongs to.
   * @param loadEventInfo The {@link LoadEventInfo} defining the load event.
   * @param mediaLoadData The {@link MediaLoadData} defining the data being loaded.
   */
  void onLoadCanceled(
      int windowIndex,
      MediaSource.MediaPeriodId mediaPeriodId,
      LoadEventInfo loadEventInfo,
      MediaLoadData mediaLoadData);

  /**
   * Called when a load error occurs.
   *
   * @param windowIndex The window index to which this source belongs.
   * @param mediaPeriodId The {@link MediaSource.MediaPeriodId} this load belongs to.
   * @param loadEventInfo The {@link LoadEventInfo} defining the load event.
   * @param mediaLoadData The {@link MediaLoadData} defining the data being loaded.
   * @param error The load error.
   * @param wasCanceled Whether the load was canceled as a result of the error.
   */
  void onLoadError(
      int windowIndex,
      MediaSource.MediaPeriodId mediaPeriodId,
      LoadEventInfo loadEventInfo,
      MediaLoadData mediaLoadData,
      IOException error,
      boolean wasCanceled);

  /**
   * Called when a downstream format change occurs.
   *
   * @param windowIndex The window index to which this source belongs.
   * @param mediaPeriodId The {@link MediaSource.MediaPeriodId} to which the change occurred.
   * @param mediaLoadData The {@link MediaLoadData} defining the newly selected media data.
   */
  void onDownstreamFormatChanged(
      int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData);

  /** Dispatches events to {@link MediaSourceEventListener}s. */
   class EventDispatcher {

    /**
     * Pairs a listener with the handler it was registered with. The same listener may be added
     * more than once with different handlers, and each entry receives every event.
     */
    private static final class ListenerAndHandler {

      public Handler handler;
      public MediaSourceEventListener listener;

      public ListenerAndHandler(Handler handler, MediaSourceEventListener listener) {
        this.handler = handler;
        this.listener = listener;
      }
    }

    /**
     * Fixed for each dispatcher view; every callback sent from this view carries these two values.
     */
    public final int windowIndex;
    public final MediaSource.MediaPeriodId mediaPeriodId;

    /**
     * Copy-on-write, so every dispatch loop iterates a snapshot: a listener added or removed while
     * events are going out does not change that dispatch, and removing inside
     * removeEventListener's own loop cannot throw ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<ListenerAndHandler> listeners;

    /** Creates an event dispatcher. */
    public EventDispatcher() {
      // A dispatcher made this way reports window index 0 and a null period id until a view is
      // taken with withParameters.
      this(/* listeners= */ new CopyOnWriteArrayList<>(), /* windowIndex= */ 0, /* mediaPeriodId= */ null);
    }

    private EventDispatcher(
        CopyOnWriteArrayList<ListenerAndHandler> listeners,
        int windowIndex,
        MediaSource.MediaPeriodId mediaPeriodId) {
      this.listeners = listeners;
      this.windowIndex = windowIndex;
      this.mediaPeriodId = mediaPeriodId;
    }

    /** Returns a view of the event dispatcher with pre-configured parameters. */
    public EventDispatcher withParameters(
        int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
      // The new view shares this listener list, so adding or removing through any view affects all
      // of them; only the window index and period id differ.
      return new EventDispatcher(listeners, windowIndex, mediaPeriodId);
    }

    /**
     * Adds a listener to the event dispatcher.
     *
     * @param handler A handler for the listener.
     * @param eventListener The listener to be added.
     */
    public void addEventListener(Handler handler, MediaSourceEventListener eventListener) {
      // Rejecting nulls here means the dispatch loops never have to check either field.
      Assertions.checkNotNull(handler);
      Assertions.checkNotNull(eventListener);
      listeners.add(new ListenerAndHandler(handler, eventListener));
    }

    /**
     * Removes a listener from the event dispatcher.
     *
     * @param eventListener The listener to be removed.
     */
    public void removeEventListener(MediaSourceEventListener eventListener) {
      for (ListenerAndHandler listenerAndHandler : listeners) {
        // Compared by identity, not equals. Every registration of this listener is removed,
        // whichever handler it was added with.
        if (listenerAndHandler.listener == eventListener) {
          listeners.remove(listenerAndHandler);
        }
      }
    }

    /**
     * Dispatches a {@link MediaSourceEventListener#onLoadStarted} event.
     */
    public void dispatchLoadStarted(
        LoadEventInfo loadEventInfo,
        int dataType,
        int trackType,
        TrackFormat trackFormat,
        int trackSelectionReason,
        Object trackSelectionData,
        long mediaStartTimeMs,
        long mediaEndTimeMs) {
      // All four dispatch methods build MediaLoadData the same way, passing both millisecond times
      // through ObjectUtil.convertTime. Change them together.
      notifyLoadStarted(
          loadEventInfo,
          new MediaLoadData(
              dataType,
              trackType,
              trackFormat,
              trackSelectionReason,
              trackSelectionData,
              ObjectUtil.convertTime(mediaStartTimeMs),
              ObjectUtil.convertTime(mediaEndTimeMs)));
    }

    /** Dispatches a {@link MediaSourceEventListener#onLoadStarted} event. */
    public void notifyLoadStarted(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
      for (ListenerAndHandler listenerAndHandler : listeners) {
        // Read into a local before posting, so the queued call uses the listener held by the entry
        // now, even if the public field is reassigned later.
        MediaSourceEventListener listener = listenerAndHandler.listener;
        // The same LoadEventInfo and MediaLoadData instances go to every listener, each through
        // its own registered handler.
        ObjectUtil.postOrRun(
            listenerAndHandler.handler,
            () -> listener.onLoadStarted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData));
      }
    }

    /**
     * Dispatches a {@link MediaSourceEventListener#onLoadCompleted}
     * event.
     */
    public void dispatchLoadCompleted(
        LoadEventInfo loadEventInfo,
        int dataType,
        int trackType,
        TrackFormat trackFormat,
        int trackSelectionReason,
        Object trackSelectionData,
        long mediaStartTimeMs,
        long mediaEndTimeMs) {
      notifyLoadCompleted(
          loadEventInfo,
          new MediaLoadData(
              dataType,
              trackType,
              trackFormat,
              trackSelectionReason,
              trackSelectionData,
              ObjectUtil.convertTime(mediaStartTimeMs),
              ObjectUtil.convertTime(mediaEndTimeMs)));
    }

    /**
     * Dispatches a {@link MediaSourceEventListener#onLoadCompleted}
     * event.
     */
    public void notifyLoadCompleted(
        LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
      for (ListenerAndHandler listenerAndHandler : listeners) {
        MediaSourceEventListener listener = listenerAndHandler.listener;
        ObjectUtil.postOrRun(
            listenerAndHandler.handler,
            () -> listener.onLoadCompleted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData));
      }
    }

    /**
     * Dispatches a {@link MediaSourceEventListener#onLoadCanceled} event.
     */
    public void dispatchLoadCanceled(
        LoadEventInfo loadEventInfo,
        int dataType,
        int trackType,
        TrackFormat trackFormat,
        int trackSelectionReason,
        Object trackSelectionData,
        long mediaStartTimeMs,
        long mediaEndTimeMs) {
      notifyLoadCanceled(
          loadEventInfo,
          new MediaLoadData(
              dataType,
              trackType,
              trackFormat,
              trackSelectionReason,
              trackSelectionData,
              ObjectUtil.convertTime(mediaStartTimeMs),
              ObjectUtil.convertTime(mediaEndTimeMs)));
    }

    /**
     * Dispatches a {@link MediaSourceEventListener#onLoadCanceled}
     * event.
     */
    public void notifyLoadCanceled(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
      for (ListenerAndHandler listenerAndHandler : listeners) {
        MediaSourceEventListener listener = listenerAndHandler.listener;
        ObjectUtil.postOrRun(
            listenerAndHandler.handler,
            () -> listener.onLoadCanceled(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData));
      }
    }

    /**
     * Dispatches a {@link MediaSourceEventListener#onLoadError} event.
     */
    public void dispatchLoadError(
        LoadEventInfo loadEventInfo,
        int dataType,
        int trackType,
        TrackFormat trackFormat,
        int trackSelectionReason,
        Object trackSelectionData,
        long mediaStartTimeMs,
        long mediaEndTimeMs,
        IOException error,
        boolean wasCanceled) {
      notifyLoadError(
          loadEventInfo,
          new MediaLoadData(
              dataType,
              trackType,
              trackFormat,
              trackSelectionReason,
              trackSelectionData,
              ObjectUtil.convertTime(mediaStartTimeMs),
              ObjectUtil.convertTime(mediaEndTimeMs)),
          error,
          wasCanceled);
    }

    /**
     * Dispatches a {@link MediaSourceEventListener#onLoadError} event.
     */
    public void notifyLoadError(
        LoadEventInfo loadEventInfo,
        MediaLoadData mediaLoadData,
        IOException error,
        boolean wasCanceled) {
      // wasCanceled is passed through unchanged; this class never decides whether a load was
      // canceled.
      for (ListenerAndHandler listenerAndHandler : listeners) {
        MediaSourceEventListener listener = listenerAndHandler.listener;
        ObjectUtil.postOrRun(
            listenerAndHandler.handler,
            () ->
                listener.onLoadError(
                    windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData, error, wasCanceled));
      }
    }

    /**
     * Dispatches a {@link MediaSourceEventListener#onDownstreamFormatChanged} event with no end time.
     */
    public void dispatchDownstreamFormatChanged(
        int trackType,
        TrackFormat trackFormat,
        int trackSelectionReason,
        Object trackSelectionData,
        long mediaTimeMs) {
      // dataType is always 1 here, whatever the caller's load was. The end time is the sentinel
      // ObjectUtil.TIME_UNSET (Long.MIN_VALUE + 1), which marks it as unset.
      notifyDownstreamFormatChanged(
          new MediaLoadData(
              /* dataType= */ 1,
              trackType,
              trackFormat,
              trackSelectionReason,
              trackSelectionData,
              ObjectUtil.convertTime(mediaTimeMs),
              /* unset end time */ ObjectUtil.TIME_UNSET));
    }

    /**
     * Dispatches a {@link MediaSourceEventListener#onDownstreamFormatChanged} event.
     */
    public void notifyDownstreamFormatChanged(
        MediaLoadData mediaLoadData) {
      // This reaches listeners through onDownstreamFormatChanged and carries no LoadEventInfo.
      for (ListenerAndHandler listenerAndHandler : listeners) {
        MediaSourceEventListener listener = listenerAndHandler.listener;
        ObjectUtil.postOrRun(
            listenerAndHandler.handler,
            () -> listener.onDownstreamFormatChanged(windowIndex, mediaPeriodId, mediaLoadData));
      }
    }
  }
}
