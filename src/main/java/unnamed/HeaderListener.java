package unnamed;

import android.graphics.ImageDecoder;
import android.util.Size;
import kotlin.jvm.internal.Ref;

/**
 * Header listener of MediaItemHelper.loadMetadata: keeps the size the header gives (before any
 * EXIF rotation) in widthHolder and heightHolder, and decodes the thumbnail with its long side at
 * most 1024 pixels (4000x3000 is decoded at 1024x768).
 */
public final class HeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    public Ref.IntRef widthHolder;
    public Ref.IntRef heightHolder;

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        Size size = info.getSize();
        int width = size.getWidth();
        int height = size.getHeight();
        widthHolder.element = width;
        heightHolder.element = height;
        int longSide = Math.max(width, height);
        if (longSide > 1024) {
            double scale = 1024.0 / longSide;
            decoder.setTargetSize(Math.max(1, (int) Math.round(width * scale)), Math.max(1, (int) Math.round(height * scale)));
        }
    }
}
