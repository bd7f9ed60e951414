package unnamed;

import android.util.SparseArray;

public final class StreamState {

    public byte[] buffer;

    /**
     * Tracks are indexed twice, by id and by pid.
     */
    public SparseArray tracksById;
    public SparseArray tracksByPid;

    public DecoderConfig decoderConfig;

    public SequenceHeader sequenceHeader;

    public int videoWidth;
    public int videoHeight;

    public Format audioFormat;
    public Format videoFormat;

    /**
     * Fields ending in Us hold microseconds.
     */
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
