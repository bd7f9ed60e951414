/*
 * Maps incoming timestamps onto an output timeline by adding one offset, fixed by the first
 * timestamp seen after reset so that it lands on the base timestamp. The adjust methods first
 * unwrap 90 kHz ticks that roll over at 2^33 and convert them to microseconds. Long.MIN_VALUE + 1
 * serves as the no-value marker in and out. A base of Long.MAX_VALUE yields offset 0, and a base
 * of Long.MAX_VALUE - 1 means the base is read from the calling thread's pendingTimestamp when the
 * first timestamp arrives. The methods synchronize on the instance, and notifyAll wakes threads
 * waiting on it once the offset is set.
 */
package unnamed;

import androidx.media3.common.util.Util;
import java.math.RoundingMode;

public final class TimestampAdjuster
{
    public final ThreadLocal pendingTimestamp;
    public long baseTimestamp;
    public long  timestampOffset;
    public long lastTimestamp;

public final synchronized long getBaseTimestamp ()
    { long base = this.baseTimestamp;
        // Both special bases read back as the no-value marker, since neither is a real time.
        return base == Long.MAX_VALUE || base == 9223372036854775806L ? -9223372036854775807L : base; }

public final  synchronized void reset ( long  wrappedUpTimeMs )
    { this.baseTimestamp = wrappedUpTimeMs;
        this.timestampOffset = wrappedUpTimeMs == Long.MAX_VALUE ? 0L : -9223372036854775807L;
        this.lastTimestamp = -9223372036854775807L; }

public final long applyOffset ( long  timestampUs )
    {  synchronized(this) {
        if ( timestampUs == -9223372036854775807L ) return -9223372036854775807L;

        boolean initialized;
        synchronized(this) { initialized = this.timestampOffset != -9223372036854775807L; }
        if ( !initialized ) {
            long base = this.baseTimestamp;
            // pendingTimestamp must already hold a value on this thread; unboxing a missing value
            // throws NullPointerException.
            if ( base == 9223372036854775806L ) {
                // the base comes from the calling thread
                base = (Long)this.pendingTimestamp.get(); }

            // Example: base 0 and first timestamp 5,000,000 give offset -5,000,000, so the first
            // sample maps to 0 and later ones keep their spacing.
            this.timestampOffset = base - timestampUs;
            this.notifyAll(); }

        // The raw input is kept, not the offset result, as the reference for unwrapping the next
        // timestamp.
        this.lastTimestamp = timestampUs;
        return timestampUs + this.timestampOffset; } }

    // 90 kHz timestamps wrap around at 2^33
public final  synchronized long adjustNearest ( long  timestampUs ) 
    {if ( timestampUs == -9223372036854775807L ) return -9223372036854775807L;
        long last = this.lastTimestamp;
        if ( last != -9223372036854775807L ) {
            // lastTimestamp holds microseconds, so this turns it back into 90 kHz ticks to compare
            // with the input.
            long lastTimestampUs = Util.scaleLargeValue( last, 90000L, 1000000L, RoundingMode.DOWN );
            long wrapCount = (4294967296L + lastTimestampUs) / 8589934592L;
            // Adding 2^32 before dividing by 2^33 rounds to the nearest wrap; whichever candidate,
            // in that wrap or the one before, lies closer to last is kept. Example: last
            // 8,589,934,000 ticks and input 100 give wrapCount 1, candidates 100 and
            // 8,589,934,692, so the later one wins.
            long presentationTimeUs = (wrapCount - 1L) * 8589934592L + timestampUs;
            timestampUs = wrapCount * 8589934592L + timestampUs;
            if ( Math.abs( presentationTimeUs - lastTimestampUs ) < Math.abs( timestampUs - lastTimestampUs ) ) {
                timestampUs = presentationTimeUs; } }

        return this.applyOffset( Util.scaleLargeValue( timestampUs, 1000000L, 90000L, RoundingMode.DOWN ) ); }

public final  synchronized long adjustForward ( long  timestampUs ) 
    {if ( timestampUs == -9223372036854775807L ) return -9223372036854775807L;

        long last = this.lastTimestamp;
        if ( last != -9223372036854775807L ) {
            long lastTimestampUs = Util.scaleLargeValue( last, 90000L, 1000000L, RoundingMode.DOWN );
            // Rounding down here and moving to the next wrap whenever the same-wrap value would
            // fall below last means the result never goes backwards.
            long wrapsThisTime = lastTimestampUs / 8589934592L;
            long sameWrap = wrapsThisTime * 8589934592L + timestampUs;
            timestampUs = (wrapsThisTime + 1L) * 8589934592L + timestampUs;
            if ( sameWrap >= lastTimestampUs ) {
                timestampUs = sameWrap; } }

        return this.applyOffset( Util.scaleLargeValue( timestampUs, 1000000L, 90000L, RoundingMode.DOWN ) ); }

    public TimestampAdjuster ( long firstSampleTimestampUs )
    { this.pendingTimestamp = new ThreadLocal<>(  );
        this.reset( firstSampleTimestampUs ); }
}
