/*
 * Collects the bytes of one unit into a growable array and ignores appends until the started flag
 * is set. length counts the filled prefix of buffer.
 */
package unnamed;

import java.util.Arrays;

public final class NalUnitBuffer {
    public static final byte[] START_CODE = new byte[]{0, 0, 1};

    public boolean started;
    public byte nalType;
    public int length;
    public int pendingCount;
    public byte[] buffer;

    public final void appendBytes(byte[] dataArray, int offset, int endIndex) {
        if (!this.started) {
            return;
        }

        // endIndex is exclusive, so appending from offset 4 to endIndex 10 copies 6 bytes.
        int length2 = endIndex - offset;
        byte[] currentBuffer = this.buffer;
        int requiredLength = this.length + length2;
        // Grow to twice the required size when the data no longer fits
        if (currentBuffer.length < requiredLength) {
            // For example, a 16-byte buffer holding 12 bytes that receives 8 more needs 20, so it
            // grows to 40 and later appends can fit without another copy.
            currentBuffer = Arrays.copyOf(currentBuffer, requiredLength << 1);
            this.buffer = currentBuffer;
        }

        System.arraycopy(dataArray, offset, currentBuffer, this.length, length2);
        this.length += length2;
    }
}
