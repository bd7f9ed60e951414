package unnamed;

import android.os.ProxyFileDescriptorCallback;
import android.system.ErrnoException;
import android.system.OsConstants;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Serves one vault item, decrypted, through a proxy file descriptor (VaultProvider.openFile).
 * Reads stop with EACCES once the vault locks; the encrypted file is closed on release.
 */
public final class VaultProxyCallback extends ProxyFileDescriptorCallback {
    public final VaultReader reader;
    public final VaultStorage repository;
    public final FileInputStream input;

    public VaultProxyCallback(VaultReader reader, VaultStorage repository, FileInputStream input) {
        this.reader = reader;
        this.repository = repository;
        this.input = input;
    }

    @Override
    public long onGetSize() {
        return reader.plainSize;
    }

    @Override
    public int onRead(long offset, int size, byte[] data) throws ErrnoException {
        if (repository.keyBytes == null) {
            throw new ErrnoException("onRead", OsConstants.EACCES);
        }
        int done = 0;
        try {
            // VaultReader.read stops at a chunk's end, so it is called until size is met or the
            // item ends.
            while (done < size) {
                int n = reader.read(offset + done, data, done, size - done);
                if (n < 0) {
                    break;
                }
                done += n;
            }
        } catch (IOException e) {
            throw new ErrnoException("onRead", OsConstants.EIO);
        }
        return done;
    }

    @Override
    public void onRelease() {
        try {
            input.close();
        } catch (IOException ignored) {
        }
    }
}
