// Stand-in for ExoPlayer's ExtractorInput: the input an extractor reads; only the type is named here.
package extractor;

public interface ExtractorInput {
}
