package unnamed;

import android.graphics.Bitmap;

/**
 * The file format an edited image is saved in: its MIME type, the Bitmap encoder and quality, and
 * the file name extension (with the dot).
 */
public final class OutputFormat {
    public final String mimeType;
    public final Bitmap.CompressFormat format;
    public final int quality;
    public final String extension;

    public OutputFormat(String mimeType, Bitmap.CompressFormat format, int quality, String extension) {
        this.mimeType = mimeType;
        this.format = format;
        this.quality = quality;
        this.extension = extension;
    }
}
