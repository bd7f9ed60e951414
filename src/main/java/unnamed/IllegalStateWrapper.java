package unnamed;

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecDecoderException;

public final class IllegalStateWrapper extends MediaCodecDecoderException {
    /**
     * Passes the exception and info straight to MediaCodecDecoderException and adds no state of
     * its own.
     */
    public IllegalStateWrapper(final IllegalStateException exception, final MediaCodecInfo wrapperInfo) {
        super(exception, wrapperInfo);
    }
}
