/*
 * Mutable per-stream record with no behavior: a byte buffer, two SparseArray track tables, AVC
 * decoder config and SPS data, video dimensions, audio and video Formats, three microsecond
 * timestamps plus a duration, and progress flags.
 */
package unnamed;

import android.util.SparseArray;
import androidx.media3.common.Format;
import androidx.media3.container.NalUnitUtil.SpsData;
import androidx.media3.extractor.AvcConfig;

public final class StreamState {

    public byte[] buffer;

    public SparseArray tracksById;
    public SparseArray tracksByPid;

    public AvcConfig decoderConfig;

    public SpsData sequenceHeader;

    public int videoWidth;
    public int videoHeight;

    public Format audioFormat;
    public Format videoFormat;

    public long timestampUs;
    public long lastTimeUs;
    public long seekTimeUs;

    public long durationUs;

    public boolean hasAudio;
    public boolean hasSps;
    public boolean hasPps;
    public boolean isPrepared;
    public boolean isSeeking;
    public boolean isEndOfStream;
}
