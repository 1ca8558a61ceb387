// Stand-in for ExoPlayer's Format: the format of a track; only the type is named here.
package media;

public final class TrackFormat {
}
