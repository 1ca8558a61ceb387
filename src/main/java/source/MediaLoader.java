package source;

import datasource.DataSpec;

import datasource.EndOfStreamException;

import datasource.ExtractorException;

import datasource.Loader;

import datasource.ProtocolException;

import datasource.SourceException;

import datasource.UnrecognizedInputException;

import media.PlaybackException;

import factory.DataSourceFactory;

import extractor.ExtractorInput;

import extractor.LoadOptions;

import android.net.Uri;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.List;
import java.util.Map;

/** A loader for media data. */
@Deprecated
public interface MediaLoader {

  /** A factory to create {@link MediaLoader} instances. */
  interface Factory {
    /**
     * Creates a new {@link MediaLoader} instance.
     *
     * @param dataSourceFactory The {@link DataSourceFactory} to be used by the loader.
     * @return The newly created {@link MediaLoader} instance.
     */
    MediaLoader create(DataSourceFactory dataSourceFactory);
  }

  /**
   * Opens the media, preparing it for reading.
   *
   * @param dataSpec Defines the data to be loaded.
   * @param uri The URI of the data.
   * @param responseHeaders The response headers.
   * @param position The position at which to begin loading.
   * @param length The length of the data to be loaded.
   * @param loadOptions Defines options for opening the loader.
   * @throws InterruptedIOException Thread interrupted during the operation.
   */
  void open(
      DataSpec dataSpec,
      Uri uri,
      Map<String, List<String>> responseHeaders,
      long position,
      long length,
      LoadOptions loadOptions)
      throws ExtractorException.Failure,
          SourceException.Failure,
          ProtocolException.Failure,
          EndOfStreamException.Failure,
          Loader.UnexpectedLoaderException,
          UnrecognizedInputException,
          PlaybackException,
          InterruptedIOException;

  /**
   * Reads a single unit of the media from {@code input}.
   *
   * @param input The {@link ExtractorInput} used while reading.
   * @return A result code of the read.
   * @throws IOException If an error occurs reading from the input.
   */
  int read(ExtractorInput input) throws IOException;

  /**
   * Returns the current position within the media.
   *
   * @return The current position within the media.
   */
  long getPosition();

  /**
   * Seeks within the media.
   *
   * @param position The new position.
   * @param timeUs The time to seek to.
   */
  void seek(long position, long timeUs);

  /** Cancels reading. */
  void cancel();

  /** Releases the resources associated with this loader. */
  void release();
}
