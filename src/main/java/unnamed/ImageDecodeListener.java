package unnamed;

import android.graphics.ImageDecoder;

/**
 * Header listener of a whole-image decode that is shown as an ImageBitmap (DataSuspendLambda kind
 * 1): the pixels are decoded into ordinary memory, as the widget decode does, so the bitmap can
 * be read and drawn anywhere.
 */
public final class ImageDecodeListener implements ImageDecoder.OnHeaderDecodedListener {
    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
