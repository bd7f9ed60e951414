package unnamed;

import androidx.media3.extractor.SeekMap;

/**
 * A seek map that also maps a byte position back to a time, with the data's first and end
 * positions and a segment index (the project's form of Media3's package-private mp3 Seeker).
 */
public interface SeekSource extends SeekMap {
    long getTimeUs(long position);

    long getFirstTimeUs();

    long getEndPosition();

    int getSegmentIndex();
}
