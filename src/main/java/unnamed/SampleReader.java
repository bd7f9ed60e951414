/*
 * Interface for a reader fed from a media3 ExtractorInput, with calls to record a sample by track
 * and id and to seek to a time; readFrom declares several exception types.
 */
package unnamed;

import androidx.media3.common.ParserException;
import androidx.media3.extractor.ExtractorInput;
import java.io.EOFException;

public interface SampleReader {

  boolean readFrom(
      ExtractorInput input,
      long bufferSize)
      throws EOFException,
          ParserException,
          ContainerException,
          TrackException,
          SeekException,
          SampleException,
          BufferException;

  void addSample(int trackId, long sampleId);

  void seek(long timeUs);
}
