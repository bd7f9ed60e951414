/*
 * Case-insensitive match for cover, folder or albumart-prefixed image file names with common
 * extensions.
 */
package unnamed;

import kotlin.text.Regex;
import kotlin.text.RegexOption;

public abstract class CoverImagePattern {
    public static final Regex COVER_PATTERN = new Regex("(cover|folder|albumart[^/]*)\\.(jpe?g|png|webp|gif|bmp)", RegexOption.IGNORE_CASE);
}
