package unnamed;

import java.io.EOFException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import kotlin.jvm.functions.Function2;

// Random access over an encrypted vault file, decrypting one 64 KiB chunk at a time into a
// one-chunk cache.
//
// Layout: a 73-byte header (4-byte magic, a version byte, a 60-byte wrapped data key and an
// 8-byte nonce base), then chunks of 65552 bytes (64 KiB of data plus a 16-byte GCM tag).
//
// source   : given an offset and a buffer, fills the buffer from there.
// fileSize : the store's total length. The format needs its own length: the last chunk carries
//            no length field of its own, its size is "what is left of the file".
public final class VaultReader {
    public final long fileSize;
    public final Function2 source;
    public final SecretKeySpec dataKey;
    public final byte[] nonceBase;
    public final long chunkCount;   // number of (possibly short) 64 KiB chunks
    public final long plainSize;    // total decrypted length

    // one-chunk cache, guarded by this
    public long cachedIx;
    public byte[] cachedBytes;

    // reusable cipher: one allocation per reader, not per read
    public final Cipher cipher;

    public VaultReader(SecretKey key, long fileSize, Function2 source) {
        try {
            this.fileSize = fileSize;
            this.source = source;
            // at least a header and one tag
            if (fileSize < 89L) {
                throw new VaultException("File of " + fileSize + " bytes", null);
            }
            ByteBuffer header = ByteBuffer.allocate(73);
            source.invoke(0L, header);
            byte[] h = header.array();
            if (!Arrays.equals(Arrays.copyOfRange(h, 0, 4), ArrangementKind.MAGIC) || h[4] != 1) {
                throw new VaultException("Not a vault file", null);
            }
            byte[] wrapped = Arrays.copyOfRange(h, 5, 65);
            if (wrapped.length != 60) {
                throw new VaultException("Wrapped key of " + wrapped.length + " bytes", null);
            }
            Cipher unwrap = Cipher.getInstance("AES/GCM/NoPadding");
            // The wrapped key is a 12-byte GCM nonce followed by 48 bytes of ciphertext and tag,
            // so the unwrapped data key is 48 - 16 = 32 bytes.
            unwrap.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, wrapped, 0, 12));
            SecretKeySpec unwrapped;
            try {
                // With the wrong key the tag check fails, and that is reported as a wrong key
                // rather than as a damaged file.
                unwrapped = new SecretKeySpec(unwrap.doFinal(wrapped, 12, wrapped.length - 12), "AES");
            } catch (GeneralSecurityException e) {
                throw new VaultException("Wrong key", e);
            }
            this.dataKey = unwrapped;
            this.nonceBase = Arrays.copyOfRange(h, 65, 73);
            // ceiling division of what follows the header into 65552-byte chunks
            this.chunkCount = (fileSize - 73L + 65552L - 1L) / 65552L;
            // only the last chunk is short, so the plain size follows from the file size alone: the
            // last chunk's plaintext is its ciphertext+tag minus the tag, and every chunk before it is full
            long lastCt = fileSize - 73L - 65552L * (chunkCount - 1L);
            // A remainder of 1 to 15 bytes cannot hold even a tag.
            if (lastCt < 16L) {
                throw new VaultException("Cut in a tag", null);
            }
            // Continuing the example: lastCt = 65652 - 65552 = 100, so plainSize = 100 - 16 +
            // 65536 = 65620.
            this.plainSize = lastCt - 16L + ((chunkCount - 1L) << 16);
            this.cipher = Cipher.getInstance("AES/GCM/NoPadding");
            this.cachedIx = -1L;
            this.cachedBytes = new byte[0];
        } catch (Throwable t) {
            // Everything thrown here, VaultException included, is rethrown unchanged and
            // unwrapped.
            throw sneakyThrow(t);
        }
    }

    // Reads up to length plaintext bytes at r into into[off..], from a single chunk. Returns how many
    // bytes were copied, or -1 when r is at or past the end of the plaintext.
    public final int read(long r, byte[] into, int off, int length) throws EOFException, VaultException {
        try {
            if (r >= plainSize) {
                return -1;          // at/past the end of file
            }
            long ix = r / 65536L;
            byte[] plain;
            // A Cipher holds state between init and doFinal, so the cipher and the cache are only
            // touched under this lock.
            synchronized (this) {
                if (ix != cachedIx) {
                    // A negative r gives a negative ix.
                    if (ix < 0L || ix >= chunkCount) {
                        throw new EOFException("Chunk " + ix + " of " + chunkCount);
                    }
                    boolean last = ix == chunkCount - 1L;
                    // Example: chunk 2 starts at 2 * 65552 + 73 = 131177.
                    long start = ix * 65552L + 73L;
                    ByteBuffer ct = ByteBuffer.allocate((int) (last ? fileSize - start : 65552L));
                    source.invoke(start, ct);
                    // Each chunk's 12-byte nonce is the 8-byte base followed by the chunk index as
                    // a big-endian int.
                    cipher.init(Cipher.DECRYPT_MODE, dataKey,
                            new GCMParameterSpec(128, ByteBuffer.allocate(12).put(nonceBase).putInt((int) ix).array()));
                    // the last chunk is authenticated as such, so a cut file cannot pass as whole
                    cipher.updateAAD(new byte[]{(byte) (last ? 1 : 0)});
                    try {
                        // The tag is checked before any plaintext is returned, so a failed chunk
                        // yields no bytes.
                        plain = cipher.doFinal(ct.array());
                    } catch (GeneralSecurityException e) {
                        throw new VaultException("Chunk " + ix + " changed, or the file was cut", e);
                    }
                    // The cache changes only after a chunk decrypts, so a failed read leaves the
                    // previous chunk cached.
                    cachedIx = ix;
                    cachedBytes = plain;
                } else {
                    plain = cachedBytes;
                }
            }
            // Example: r = 70000 falls in chunk 1 at offset 70000 - 65536 = 4464. The copy below
            // runs outside the lock, which works because the cache is replaced, never written
            // into.
            int from = (int) (r - (ix << 16));
            // the cached chunk may end short of the chunk boundary (the last one does), so take what
            // is there rather than insisting on `length`; the caller loops for the rest.
            int n = Math.min(length, plain.length - from);
            System.arraycopy(plain, from, into, off, n);
            return n;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // the whole plaintext as one byte array. Int-sized because that's an array's cap anyway.
    public final byte[] readAll() {
        try {
            if (plainSize > Integer.MAX_VALUE) {
                throw new VaultException("Too large to read whole", null);
            }
            byte[] out = new byte[(int) plainSize];
            int o = 0;
            while (o < out.length) {
                // Each call copies at least one byte while o < plainSize, so the loop ends.
                int n = read(o, out, o, out.length - o);
                o += n;
            }
            return out;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time, and the return type lets
        // callers write `throw sneakyThrow(t)`.
        throw (T) thrown;
    }
}
