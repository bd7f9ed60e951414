package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.os.ParcelFileDescriptor;

import kotlin.Unit;

/**
 * An open region decoder of one image: the descriptor it reads (owned by the handle), the EXIF
 * orientation and the decoded image size. decode runs under the handle's lock.
 */
public final class RegionDecoderHandle {
    public ParcelFileDescriptor descriptor;
    public BitmapRegionDecoder decoder;
    public Orientation orientation;
    public FloatSize size;

    /** Decodes one tile, rotated and mirrored upright; null when it cannot be decoded. */
    public final Bitmap decode(TileKey tile) {
        return (Bitmap) new LoadSettingsBlock(this, tile, null, (byte) 12).invokeSuspend(Unit.INSTANCE);
    }

    /** Releases the decoder and closes the descriptor it reads. */
    public final void close() throws java.io.IOException {
        synchronized (this) {
            decoder.recycle();
        }
        descriptor.close();
    }
}
