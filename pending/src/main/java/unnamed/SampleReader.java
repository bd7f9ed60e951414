package unnamed;

import java.io.EOFException;

public interface SampleReader {

  /**
   * Returns a boolean, and any of the listed exception types may reach the caller.
   */
  boolean readFrom(
      DefaultExtractorInput input,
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
