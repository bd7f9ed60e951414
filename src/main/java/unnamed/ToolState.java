package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

/**
 * Ink settings of the image editor (ComposeHelpers.MediaLocationDialog): the selected InkTool,
 * StrokeWidth and ink colour (packed Color), the hook that commits ink input still in progress
 * (run before the editor is left), whether such input is pending, and whether markup was drawn.
 */
public final class ToolState {
    public MutableState tool;
    public MutableState strokeWidth;
    public MutableState color;
    public Function0 commitPending;
    public MutableState pendingChange;
    public MutableState edited;

    /** The ink colour as an ARGB int: the upper 32 bits of the packed sRGB Color. */
    public int color() {
        return (int) (((Long) color.getValue()) >>> 32);
    }
}
