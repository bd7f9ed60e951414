package unnamed;

import android.graphics.ImageDecoder;
import kotlin.math.MathKt;

/**
 * Header listener for ImageDecoder.decodeBitmap: decodes at targetSize (rounded to whole pixels).
 */
public final class DecodeOptions implements ImageDecoder.OnHeaderDecodedListener {
    public Dimensions targetSize;

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        decoder.setTargetSize(MathKt.roundToInt(targetSize.width), MathKt.roundToInt(targetSize.height));
    }
}
