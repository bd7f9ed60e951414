package unnamed;

import java.nio.ByteBuffer;

/**
 * The sample-format side of a Sonic time stretcher (media3's Sonic keeps one per sample format):
 * buffers, pitch-period search, overlap-add and interpolation over its own sample arrays, sized in
 * frames from a ProcessorConfig.
 */
public interface AudioProcessor {
    int findPitchPeriod(int position, int minPeriod, int maxPeriod);

    boolean isReadyToOutput();

    void ensureInputCapacity(int frames);

    Object getInputBuffer();

    Object getOutputBuffer();

    Object getMidBuffer();

    void flush();

    int getSampleSize();

    void readInput(int bytesToWrite, ByteBuffer buffer);

    void writeOutput(int framesToWrite, ByteBuffer buffer);

    void ensureOutputCapacity(int frames);

    void ensureMidCapacity(int frames);

    void overlapAdd(int framesToMix, int mainBaseOff, int rampBaseOff, int mainStart, int rampStart);

    void consumePending();

    void interpolate(int outBase, long startRatio, long endRatio);

    int findPeriodInDownsampled(int minPeriod, int maxPeriod);

    void downsample(int base, int factor);

    void clearBuffer(int startFrame, int frameCount);
}
