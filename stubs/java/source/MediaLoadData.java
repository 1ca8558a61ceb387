// Stand-in for ExoPlayer's MediaLoadData: the media data a load event is about. Times are in
// microseconds, or util.ObjectUtil.TIME_UNSET.
package source;

import media.TrackFormat;

public final class MediaLoadData {
  public final int dataType;
  public final int trackType;
  public final TrackFormat trackFormat;
  public final int trackSelectionReason;
  public final Object trackSelectionData;
  /**
   * Microseconds here, while ExoPlayer's MediaLoadData keeps its media start and end times in
   * milliseconds.
   */
  public final long mediaStartTimeUs;
  public final long mediaEndTimeUs;

  public MediaLoadData(
      int dataType,
      int trackType,
      TrackFormat trackFormat,
      int trackSelectionReason,
      Object trackSelectionData,
      long mediaStartTimeUs,
      long mediaEndTimeUs) {
    this.dataType = dataType;
    this.trackType = trackType;
    this.trackFormat = trackFormat;
    this.trackSelectionReason = trackSelectionReason;
    this.trackSelectionData = trackSelectionData;
    this.mediaStartTimeUs = mediaStartTimeUs;
    this.mediaEndTimeUs = mediaEndTimeUs;
  }
}
