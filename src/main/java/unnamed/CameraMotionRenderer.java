package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.BaseRenderer;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.video.spherical.CameraMotionListener;
import java.nio.ByteBuffer;

/**
 * Reads 16-byte samples and notifies the listener set by MSG_SET_CAMERA_MOTION_LISTENER.
 */
public final class CameraMotionRenderer extends BaseRenderer {

    public long lastTimeUs;
    public ParsableByteArray scratch;
    public DecoderInputBuffer inputBuffer;
    public CameraMotionListener listener;

    public CameraMotionRenderer(int trackType) {
        super(trackType);
        inputBuffer = new DecoderInputBuffer(DecoderInputBuffer.BUFFER_REPLACEMENT_MODE_NORMAL);
        scratch = new ParsableByteArray();
    }

    @Override
    public final void handleMessage(int messageType, Object message) {
        // Every other message type is ignored.
        if (messageType != MSG_SET_CAMERA_MOTION_LISTENER) {
            return;
        }
        listener = (CameraMotionListener) message;
    }

    @Override
    public final void onDisabled() {
        CameraMotionListener temp = listener;
        if (temp != null) {
            temp.onCameraMotionReset();
        }
    }

    @Override
    public final void onPositionReset(long timeUs, boolean joining, boolean sampleStreamIsResetToKeyFrame) {
        // Long.MIN_VALUE lets render() start reading again at once after onPositionReset().
        lastTimeUs = Long.MIN_VALUE;
        CameraMotionListener temp = listener;
        if (temp != null) {
            temp.onCameraMotionReset();
        }
    }

    @Override
    public final void render(long timeUs, long elapsedRealtimeUs) {
        DecoderInputBuffer inputBuffer = this.inputBuffer;
        // Reads ahead until the last sample time is at least 100000 µs past timeUs, or until the stream
        // has been read to its end.
        while (!hasReadStreamToEnd() && lastTimeUs < (100000 + timeUs)) {
            inputBuffer.clear();
            FormatHolder formatHolder = getFormatHolder();
            formatHolder.clear();
            // Stops when readSource() returns anything other than a buffer read, or at the end of stream.
            if (readSource(formatHolder, inputBuffer, 0) != C.RESULT_BUFFER_READ || inputBuffer.isEndOfStream()) {
                return;
            }
            lastTimeUs = inputBuffer.timeUs;

            // Samples before the last reset position are still consumed and update lastTimeUs, but the listener is not
            // called for them.
            boolean isBeforeStart = lastTimeUs < getLastResetPositionUs();
            if (listener != null && !isBeforeStart) {
                inputBuffer.flip();
                ByteBuffer byteBuffer = inputBuffer.data;

                float[] rotation = null;
                // Only 16-byte payloads are parsed: 4 bytes are skipped, then three 4-byte floats
                // are read.
                if (byteBuffer.remaining() == 16) {
                    ParsableByteArray scratchBuffer = this.scratch;
                    scratchBuffer.reset(byteBuffer.array(), byteBuffer.limit());
                    // arrayOffset is added because the buffer's data may not start at index 0 of
                    // its backing array.
                    scratchBuffer.setPosition(byteBuffer.arrayOffset() + 4);
                    float[] values = new float[3];
                    for (int index = 0; index < 3; index++) {
                        values[index] = Float.intBitsToFloat(scratchBuffer.readLittleEndianInt());
                    }
                    rotation = values;
                }
                if (rotation != null) {
                    listener.onCameraMotion(lastTimeUs, rotation);
                }
            }
        }
    }

    // What the BaseRenderer contract asks of every renderer besides the above: camera motion
    // samples only, always ready, ended once the stream has been read to its end.
    @Override
    public final String getName() {
        return "CameraMotionRenderer";
    }

    @Override
    public final int supportsFormat(Format format) {
        return RendererCapabilities.create(MimeTypes.APPLICATION_CAMERA_MOTION.equals(format.sampleMimeType) ? C.FORMAT_HANDLED : C.FORMAT_UNSUPPORTED_TYPE);
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final boolean isEnded() {
        return hasReadStreamToEnd();
    }
}
