// Stand-in for ExoPlayer's PlaybackException: an error while playing; only the type is named here.
package media;

public class PlaybackException extends Exception {
}
