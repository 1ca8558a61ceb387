// Stand-in for ExoPlayer's ExtractorOutput options given to a loader; only the type is named here.
package extractor;

public final class LoadOptions {
}
