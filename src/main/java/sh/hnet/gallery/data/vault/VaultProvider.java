/*
 * Serves vault entries to other apps through a read-only content provider, keyed by the URI's last
 * path segment. Each segment is looked up with the VaultStorage obtained from GalleryApplication.
 * getType and query return metadata from the matching index entry. openFile returns a proxy
 * descriptor whose reads go through a VaultProxyCallback over the encrypted stream. insert, update
 * and delete change nothing.
 */
package sh.hnet.gallery.data.vault;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.storage.StorageManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import sh.hnet.gallery.GalleryApplication;

import unnamed.IndexEntry;
import kotlin.Pair;
import unnamed.StringUtils;
import unnamed.VaultProxyCallback;
import unnamed.VaultReader;
import unnamed.VaultStorage;
import kotlin.jvm.internal.Intrinsics;

public final class VaultProvider extends ContentProvider {
    /**
     * Fetched anew on each call from the application context; the cast requires the application to
     * be a GalleryApplication.
     */
    public final VaultStorage getRepository() {
        Context context = getContext();
        Context applicationContext = context.getApplicationContext();
        return ((GalleryApplication) applicationContext).getExecutor();
    }

    @Override
    public final int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        // Returns the entry's MIME type, or null when the URI has no path segment or no entry
        // matches it.
        String lastPathSegment = uri.getLastPathSegment();
        if (lastPathSegment != null) {
            VaultStorage repository = getRepository();
            IndexEntry findEntry = repository.findEntry(lastPathSegment);
            if (findEntry != null) {
                return findEntry.mimeType;
            }
        }

        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentvalues) {
        return null;
    }

    @Override
    public final boolean onCreate() {
        return true;
    }

    @Override
    public final ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Only the exact mode string r is accepted; any other mode, including rw, fails with Read
        // only.
        if (!mode.equals("r")) {
            throw new FileNotFoundException("Read only");
        } else {
            String hashHex = uri.getLastPathSegment();
            if (hashHex == null) {
                throw new FileNotFoundException("No file");
            } else {
                VaultStorage repository = getRepository();
                IndexEntry entry = repository.findEntry(hashHex);
                ParcelFileDescriptor fd = null;
                // Breaking out of this labelled block leaves fd null, which ends in the
                // FileNotFoundException below.
                opened:
                if (entry != null) {
                    Pair kv;

                    try {
                        // requireKeySpec is evaluated inside the try, so a failure there is caught
                        // just like a failed open.
                        kv = repository.openEncrypted(entry, repository.requireKeySpec());
                    } catch (Exception e) {
                        // Vault locked or entry unreadable
                        break opened;
                    }

                    VaultReader reader = (VaultReader) kv.getFirst();
                    FileInputStream input = (FileInputStream) kv.getSecond();
                    // The callback holds the reader, the repository and the input stream that
                    // together serve reads on the proxy descriptor.
                    VaultProxyCallback callback = new VaultProxyCallback(reader, repository, input);

                    try {
                        StorageManager storageManager = repository.context.getSystemService(StorageManager.class);
                        // Proxy callbacks are delivered on the Handler held in
                        // repository.lazyValue.
                        Handler handler = (Handler) repository.lazyValue.getValue();
                        // 268435456 = ParcelFileDescriptor.MODE_READ_ONLY
                        fd = storageManager.openProxyFileDescriptor(268435456, callback, handler);
                    } catch (Exception e) {
                        // If the descriptor cannot be created, the input stream is closed here and
                        // the method falls through to Locked or gone. A failure to close is
                        // rethrown unchecked.
                        try {
                            input.close();
                        } catch (IOException closeError) {
                            throw sneakyThrow(closeError);
                        }
                    }
                }

                if (fd == null) {
                    throw new FileNotFoundException("Locked or gone");
                } else {
                    return fd;
                }
            }
        }
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Returns null when the segment is missing or no entry matches; otherwise it returns a
        // cursor with exactly one row.
        Cursor cursor = null;
        String lastPathSegment = uri.getLastPathSegment();
        if (lastPathSegment != null) {
            IndexEntry entry = getRepository().findEntry(lastPathSegment);
            if (entry != null) {
                String[] columns = projection;
                if (columns == null) {
                    // A null projection defaults to the display name and size columns.
                    columns = new String[]{"_display_name", "_size"};
                }

                MatrixCursor matrixCursor = new MatrixCursor(columns);
                Collection collection = new ArrayList(columns.length);
                int index = 0;
                for (int len = columns.length; index < len; ++index) {
                    String column = columns[index];
                    // Columns other than these two get null. Example: projection {_size, title}
                    // yields the row {entry.size, null}.
                    collection.add(Intrinsics.areEqual(column, "_display_name") ? entry.displayName : Intrinsics.areEqual(column, "_size") ? Long.valueOf(entry.size) : null);
                }
                matrixCursor.addRow((Iterable) collection);

                cursor = matrixCursor;
            }
        }
        return cursor;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
