package unnamed;

import java.nio.ByteBuffer;

/**
 * Reads 16-byte samples and notifies the listener set by message type 8.
 */
public final class CameraMotionRenderer extends et {

    public long lastTimeUs;
    public c73 scratch;
    public ko0 inputBuffer;
    public i71 listener;

    public CameraMotionRenderer(int trackType) {
        super(trackType);
    }

    @Override
    public final void a(int messageType, Object message) {
        // Every other message type is ignored.
        if (messageType != 8) {
            return;
        }
        listener = (i71) message;
    }

    @Override
    public final void m() {
        i71 temp = listener;
        if (temp != null) {
            temp.c();
        }
    }

    @Override
    public final void q(long timeUs, boolean z7, boolean z10) {
        // Long.MIN_VALUE lets z() start reading again at once after q().
        lastTimeUs = Long.MIN_VALUE;
        i71 temp = listener;
        if (temp != null) {
            temp.c();
        }
    }

    @Override
    public final void z(long timeUs, long elapsedRealtimeUs) {
        ko0 inputBuffer = this.inputBuffer;
        // Reads ahead until the last sample time is at least 100000 µs past timeUs, or until i()
        // is true.
        while (!i() && lastTimeUs < (100000 + timeUs)) {
            inputBuffer.l();
            dv1 formatHolder = this.m;
            formatHolder.h();
            // Stops when y() returns anything other than -4, or when the buffer carries flag 4.
            if (y(formatHolder, inputBuffer, 0) != -4 || inputBuffer.e(4)) {
                return;
            }
            lastTimeUs = inputBuffer.q;

            // Samples before v are still consumed and update lastTimeUs, but the listener is not
            // called for them.
            boolean isBeforeStart = lastTimeUs < v;
            if (listener != null && !isBeforeStart) {
                inputBuffer.p();
                ByteBuffer byteBuffer = inputBuffer.o;
                String ignored = l25.a;

                float[] rotation = null;
                // Only 16-byte payloads are parsed: 4 bytes are skipped, then three 4-byte floats
                // are read.
                if (byteBuffer.remaining() == 16) {
                    c73 scratchBuffer = this.scratch;
                    scratchBuffer.K(byteBuffer.array(), byteBuffer.limit());
                    // arrayOffset is added because the buffer's data may not start at index 0 of
                    // its backing array.
                    scratchBuffer.M(byteBuffer.arrayOffset() + 4);
                    float[] values = new float[3];
                    for (int index = 0; index < 3; index++) {
                        values[index] = Float.intBitsToFloat(scratchBuffer.o());
                    }
                    rotation = values;
                }
                if (rotation != null) {
                    listener.b();
                }
            }
        }
    }
}
