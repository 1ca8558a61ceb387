// Stand-in for ExoPlayer's LoadEventInfo: what a load event reports about the load itself; only the
// type is named here.
package source;

/**
 * Holds nothing, unlike ExoPlayer's LoadEventInfo, which carries the load's data spec, URI, byte
 * count and durations.
 */
public final class LoadEventInfo {
}
