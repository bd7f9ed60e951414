/*
 * Holds a fixed set of seven image MIME types, from JPEG and HEIC/HEIF through AVIF, next to a
 * mutable ContentResolver field.
 */
package unnamed;

import android.content.ContentResolver;

import java.util.Set;
import kotlin.collections.ArraysKt;

public final class ImageMimeResolver {

    public static final Set SUPPORTED_MIME_TYPES = ArraysKt.toSet(new String[]{"image/jpeg", "image/heic", "image/heif", "image/png", "image/webp", "image/x-adobe-dng", "image/avif"});
    public ContentResolver contentResolver;
}
