package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import androidx.media3.common.util.Assertions;
import androidx.media3.decoder.DecoderInputBuffer;

/**
 * Accumulates several frames into a single buffer.
 */
public final class FrameAccumulator
extends DecoderInputBuffer
{
    public byte maxFrames;
    public long timestamp;
    public int frameCount;

    public FrameAccumulator ( int bufferReplacementMode )
    {super( bufferReplacementMode );}

    @Override
public final  void clear ()
    { super.clear();
        this.frameCount = 0; }

public final boolean hasFrames()
    {return this.frameCount > 0;}

    /**
     * Adds a frame to the accumulator.
     * <p>
     * If the frame data would exceed accumulator limits, no frame is added, and this method returns
     * {@code false}. To ensure at least one frame can be added, this check is ignored if the accumulator is empty.
     *
     * @return {@code true} if the frame was added. {@code false} otherwise.
     */
    public final boolean appendFrame( DecoderInputBuffer frame)
    {
        // A frame carrying any of these three flag bits is refused as an argument error rather
        // than with a false result.
        Assertions.checkArgument( !frame.isEncrypted() );
        Assertions.checkArgument( !frame.hasSupplementalData() );
        Assertions.checkArgument( !frame.isEndOfStream() );

        // Limits apply only once a frame is held. The first frame is always taken, even past
        // 3072000 bytes, and a frame or buffer with no data skips the size check.
        if ( this.hasFrames() ) {
            // maxFrames is a signed byte, so at most 127 frames are accepted.
            if ( this.frameCount >= this.maxFrames ) return false;
            Buffer frameData = frame.data;
            if ( frameData != null ) {
                Buffer ownData = this.data;
                if ( ownData != null ) {
                    int position = ownData.position();
                    if ( frameData.remaining() + position > 3072000 ) { return false; } } } }

        // Only the first frame sets timeUs and copies flag 1, while timestamp follows the latest
        // frame.
        if ( this.frameCount++ == 0 ) { this.timeUs = frame.timeUs;
            if ( frame.isKeyFrame() ) { this.setFlags( 1 ); } }

        // Append the data to the buffer.
        ByteBuffer frameBytes = frame.data;

        if ( frameBytes != null ) {
            // The buffer is grown before the put so the frame's remaining bytes fit.
            this.ensureSpaceForWrite( frameBytes.remaining() );
            this.data.put( frameBytes ); }

        this.timestamp = frame.timeUs;
        return true;}
}
