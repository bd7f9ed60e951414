package unnamed;

/**
 * The Sonic stretcher's shared state an AudioProcessor reads: channel count, the frames held in
 * each buffer, the previous pitch period, the rate positions and the frames a period search needs.
 */
public final class ProcessorConfig {
    public int channelCount;
    public int inputFrameCount;
    public int outputFrameCount;
    public int midFrameCount;
    public int prevPeriod;
    public int oldRatePosition;
    public int newRatePosition;
    public int maxRequiredFrameCount;
}
