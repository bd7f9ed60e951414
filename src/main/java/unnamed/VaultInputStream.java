/*
 * Streams plain bytes by asking the reader for data at a running position that grows by each
 * positive count, so every read continues where the last one ended.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** Reads a vault item's plain bytes from start to end (the export in SuspendWorker kind 5). */
public final class VaultInputStream extends InputStream {
    public final VaultReader reader;
    public long position;

    public VaultInputStream(VaultReader reader) {
        this.reader = reader;
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        int n = read(one, 0, 1);
        // Masking with 0xff turns the signed byte into 0 to 255, so a 0xFF byte is not mistaken
        // for end of stream.
        return n < 0 ? -1 : one[0] & 0xff;
    }

    @Override
    public int read(byte[] into, int off, int len) throws IOException {
        if (len == 0) {
            return 0;
        }
        int n = reader.read(position, into, off, len);
        if (n > 0) {
            position += n;
        }
        return n;
    }
}
