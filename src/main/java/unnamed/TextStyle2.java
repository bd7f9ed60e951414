/*
 * Mutable set of text styling attributes where unset values are marked by sentinels. Most int
 * fields use -1, the line-height value uses Float.MAX_VALUE, objects use null, and color and font
 * size use boolean flags. mergeFrom fills only the unset fields of this style from another one, so
 * styles can be layered with the receiver taking priority.
 */
package unnamed;

import android.text.Layout;
import androidx.compose.ui.graphics.Shadow;

public final class TextStyle2 {
    public int color;
    public float lineHeightValue;
    public Shadow shadow;
    public String fontFamily;
    public String fontFeatures;
    public int fontWeight;
    public int fontStyle;
    public int textDecoration;
    public int textDecorationMode;
    public int fontSizeUnit;
    public int lineHeightUnit;
    public float letterSpacing;
    public int textDirection;
    public String lineHeight;
    public int breakStrategy;
    public int hyphens;
    public String language;
    public String text;
    public Layout.Alignment textAlign;
    public Layout.Alignment alignment;
    /**
     * Color and font size use separate flags because their int fields start at 0 with no sentinel,
     * so 0 cannot mean unset.
     */
    public boolean hasColor;
    public boolean hasFontSize;

    public TextStyle2() {
        this.fontWeight = -1;
        this.fontStyle = -1;
        this.textDecoration = -1;
        this.textDecorationMode = -1;
        this.lineHeightUnit = -1;
        this.textDirection = -1;
        this.breakStrategy = -1;
        this.hyphens = -1;
        this.lineHeightValue = Float.MAX_VALUE;
    }

    public final void mergeFrom(TextStyle2 other) {
        // A null other leaves this style unchanged.
        if (other != null) {
            if (!this.hasColor && other.hasColor) {
                this.color = other.color;
                this.hasColor = true;
            }
            if (this.textDecoration == -1) {
                this.textDecoration = other.textDecoration;
            }
            if (this.textDecorationMode == -1) {
                this.textDecorationMode = other.textDecorationMode;
            }
            if (this.fontFamily == null && other.fontFamily != null) {
                this.fontFamily = other.fontFamily;
            }
            // Example: if this fontWeight is -1 and other's is 700, the result is 700; if this
            // fontWeight is 400, it stays 400 whatever other holds.
            if (this.fontWeight == -1) {
                this.fontWeight = other.fontWeight;
            }
            if (this.fontStyle == -1) {
                this.fontStyle = other.fontStyle;
            }
            if (this.breakStrategy == -1) {
                this.breakStrategy = other.breakStrategy;
            }
            if (this.textAlign == null && other.textAlign != null) {
                this.textAlign = other.textAlign;
            }
            if (this.alignment == null && other.alignment != null) {
                this.alignment = other.alignment;
            }
            if (this.hyphens == -1) {
                this.hyphens = other.hyphens;
            }
            // Letter spacing is copied together with the line-height unit, and only when that unit
            // is unset. A set unit therefore keeps this style's letter spacing even if other's
            // differs.
            if (this.lineHeightUnit == -1) {
                this.lineHeightUnit = other.lineHeightUnit;
                this.letterSpacing = other.letterSpacing;
            }
            if (this.shadow == null) {
                this.shadow = other.shadow;
            }
            if (this.lineHeightValue == Float.MAX_VALUE) {
                this.lineHeightValue = other.lineHeightValue;
            }
            if (this.lineHeight == null) {
                this.lineHeight = other.lineHeight;
            }
            if (this.fontFeatures == null) {
                this.fontFeatures = other.fontFeatures;
            }
            if (this.language == null) {
                this.language = other.language;
            }
            // The font size unit moves only together with its flag, so an unset other never
            // overwrites it with a default 0.
            if (!this.hasFontSize && other.hasFontSize) {
                this.fontSizeUnit = other.fontSizeUnit;
                this.hasFontSize = true;
            }
            // Copies only a set direction, whereas the other -1 fields may take other's -1, which
            // still leaves them unset.
            if (this.textDirection == -1 && other.textDirection != -1) {
                this.textDirection = other.textDirection;
            }
        }
    }
}
