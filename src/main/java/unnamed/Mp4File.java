package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;

/** The video file Mp4Atoms reads and frees atoms in, opened for random access. */
public final class Mp4File {
    public final RandomAccessFile file;

    public Mp4File(RandomAccessFile file) {
        this.file = file;
    }

    /** The length bytes at position; the file ending sooner throws EOFException. */
    public byte[] read(int length, long position) throws IOException {
        byte[] bytes = new byte[length];
        file.seek(position);
        file.readFully(bytes);
        return bytes;
    }
}
