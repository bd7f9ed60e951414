/*
 * Backs an audio processor with interleaved 16-bit sample arrays. Bytes are copied into
 * inputBuffer, processed through pitch search, crossfades and interpolation into midBuffer and
 * outputBuffer, then copied back out. Frame counts and channelCount live in the shared config, and
 * indexes are frame times channelCount plus channel. The ratios that searchPitchPeriod records are
 * judged by isReadyToOutput against the previous minimum, which consumePending saves and flush
 * clears.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.util.Arrays;

public final class SonicStretcher implements AudioProcessor {
    public short[] downsampled;
    public short[] inputBuffer;
    public short[] outputBuffer;
    public short[] midBuffer;
    public int minDiffRatio;
    public int maxDiffRatio;
    public int prevMinDiffRatio;
    public ProcessorConfig config;

    @Override
    public final int findPitchPeriod(int position, int minPeriod, int maxPeriod) {
        return searchPitchPeriod(inputBuffer, position, minPeriod, maxPeriod);
    }

    /**
     * Scores each period by the summed absolute difference between one period's samples and the
     * next. Averages are compared by cross-multiplying: diff 100 at period 10 beats 60 at period 4
     * because 400 < 600. The starting values make the first period the minimum and the first
     * nonzero diff the maximum.
     */
    public final int searchPitchPeriod(short[] buffer, int position, int minPeriod, int maxPeriod) {
        int bestMinPeriod = 0;
        int minDiffValue = 1;
        int bestMaxPeriod = 255;
        int maxDiffValue = 0;
        int index = position * config.channelCount;
        for (int period = minPeriod; period <= maxPeriod; ++period) {
            int diff = 0;
            for (int i = 0; i < period; ++i) {
                diff += Math.abs(buffer[index + i] - buffer[index + i + period]);
            }
            if (diff * bestMinPeriod < minDiffValue * period) {
                minDiffValue = diff;
                bestMinPeriod = period;
            }
            if (diff * bestMaxPeriod > maxDiffValue * period) {
                maxDiffValue = diff;
                bestMaxPeriod = period;
            }
        }
        minDiffRatio = minDiffValue / bestMinPeriod;
        maxDiffRatio = maxDiffValue / bestMaxPeriod;
        return bestMinPeriod;
    }

    @Override
    public final boolean isReadyToOutput() {
        // Needs nonzero ratio and prevPeriod, a worst ratio at most 3 times the best, and twice
        // the best above 3 times the saved one. With best 10, saved 6 passes (20 > 18) and saved 7
        // fails (20 > 21 is false).
        return minDiffRatio != 0 && config.prevPeriod != 0 && maxDiffRatio <= minDiffRatio * 3 && (minDiffRatio << 1) > prevMinDiffRatio * 3;
    }

    @Override
    public final void ensureInputCapacity(int frames) {
        inputBuffer = growBuffer(inputBuffer, config.inputFrameCount, frames);
    }

    @Override
    public final Object getInputBuffer() {
        return inputBuffer;
    }

    @Override
    public final Object getOutputBuffer() {
        return outputBuffer;
    }

    @Override
    public final Object getMidBuffer() {
        return midBuffer;
    }

    @Override
    public final void flush() {
        prevMinDiffRatio = (minDiffRatio = (maxDiffRatio = 0));
    }

    @Override
    public final int getSampleSize() {
        return 2;
    }

    @Override
    public final void readInput(int bytesToWrite, ByteBuffer buffer) {
        // Appends bytesToWrite/2 samples after the frames already held. The short view has its own
        // position, so the byte buffer is advanced by hand.
        buffer.asShortBuffer().get(inputBuffer, config.inputFrameCount * config.channelCount, bytesToWrite / 2);
        ((Buffer) buffer).position(buffer.position() + bytesToWrite);
    }

    @Override
    public final void writeOutput(int framesToWrite, ByteBuffer buffer) {
        buffer.asShortBuffer().put(outputBuffer, 0, framesToWrite * config.channelCount);
        ((Buffer) buffer).position(buffer.position() + (framesToWrite << 1) * config.channelCount);
    }

    /**
     * Returns old when frameBase + slack frames fit, otherwise grows to 1.5 times the current
     * frames plus slack. With 200 shorts, 2 channels, base 90 and slack 20, the new length is (150
     * + 20) * 2 = 340.
     */
    public final short[] growBuffer(short[] old, int frameBase, int slack) {
        int channels = old.length / config.channelCount;
        if (frameBase + slack <= channels) return old;
        int newSize = (channels * 3 / 2 + slack) * config.channelCount;
        return Arrays.copyOf(old, newSize);
    }

    @Override
    public final void ensureOutputCapacity(int frames) {
        outputBuffer = growBuffer(outputBuffer, config.outputFrameCount, frames);
    }

    @Override
    public final void ensureMidCapacity(int frames) {
        midBuffer = growBuffer(midBuffer, config.midFrameCount, frames);
    }

    /**
     * Crossfades per channel, with mainBaseOff as the stride. Frame f is (r*(framesToMix - f) +
     * m*f) / framesToMix, so with 4 frames, f = 1 gives (3r + m)/4.
     */
    @Override
    public final void overlapAdd(int framesToMix, int mainBaseOff, int rampBaseOff, int mainStart, int rampStart) {
        short[] out = outputBuffer;
        short[] src = inputBuffer;

        for (int ch = 0; ch < mainBaseOff; ch++) {
            int o = rampBaseOff * mainBaseOff + ch;
            int r = mainStart * mainBaseOff + ch;
            int m = rampStart * mainBaseOff + ch;

            for (int f = 0; f < framesToMix; f++) {
                out[o] = (short) (
                        (src[r] * (framesToMix - f) + src[m] * f)
                                / framesToMix
                );
                o += mainBaseOff;
                r += mainBaseOff;
                m += mainBaseOff;
            }
        }
    }

    @Override
    public final void consumePending() {
        // Saves the best ratio for the next isReadyToOutput check.
        prevMinDiffRatio = minDiffRatio;
    }

    @Override
    public final void interpolate(int outBase, long startRatio, long endRatio) {
        for (int ch = 0; ch < config.channelCount; ch++) {
            int outIndex = config.outputFrameCount * config.channelCount + ch;
            short left = midBuffer[outBase * config.channelCount + ch];
            short right = midBuffer[outBase * config.channelCount + ch + config.channelCount];
            long startWeight = config.newRatePosition * startRatio;
            long endWeight = (config.oldRatePosition + 1) * endRatio - startWeight;
            long total = (config.oldRatePosition + 1) * endRatio - config.oldRatePosition * endRatio;
            outputBuffer[outIndex] = (short) (
                    (left * endWeight + right * (total - endWeight)) / total
            );
        }
    }

    @Override
    public final int findPeriodInDownsampled(int minPeriod, int maxPeriod) {
        return searchPitchPeriod(downsampled, 0, minPeriod, maxPeriod);
    }

    @Override
    public final void downsample(int base, int factor) {
        // Each value averages channelCount * factor consecutive samples; 2 channels with factor 4
        // average 8.
        int outFrames = config.maxRequiredFrameCount / factor;
        int sumCount = config.channelCount * factor;

        short[] src = inputBuffer;
        int srcIndex = base * config.channelCount;

        for (int i = 0; i < outFrames; i++) {
            int sum = 0;
            for (int j = 0; j < sumCount; j++) {
                sum += src[i * sumCount + srcIndex + j];
            }
            downsampled[i] = (short) (sum / sumCount);
        }
    }

    @Override
    public final void clearBuffer(int startFrame, int frameCount) {
        for (int i = 0; i < frameCount * config.channelCount; i++) {
            inputBuffer[startFrame + i] = 0;
        }
    }
}
