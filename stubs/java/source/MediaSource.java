// Stand-in for ExoPlayer's MediaSource; only its MediaPeriodId type is named here, identifying the
// media period a load belongs to.
package source;

public interface MediaSource {

  /**
   * Empty here, unlike ExoPlayer's MediaPeriodId, which holds the period uid, ad indices and
   * window sequence number.
   */
  final class MediaPeriodId {
  }
}
