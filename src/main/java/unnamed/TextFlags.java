/*
 * Immutable value holding a font weight and two flags, italic and visible, fixed at construction.
 */
package unnamed;

import androidx.compose.ui.text.font.FontWeight;

public final class TextFlags {
    public final FontWeight fontWeight;
    public final boolean italic;
    public final boolean visible;

    public TextFlags(final FontWeight fontWeight, final boolean italic, final boolean visible) {
        super();
        this.fontWeight = fontWeight;
        this.italic = italic;
        this.visible = visible;
    }
}
