/*
 * Holds the settings parsed for one WebVTT cue and turns them into a media3 Cue.Builder. build
 * replaces unset values, marked by -Float.MAX_VALUE or Integer.MIN_VALUE, with defaults chosen by
 * textAlignment. It then caps the size by the room the anchor leaves. It returns null when the
 * anchor is not 0, 1 or 2.
 */
package unnamed;

import android.text.Layout;
import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Log;

public final class WebvttCueBuilder {
    public CharSequence text;
    public long startTime = 0L;
    public long endTime = 0L;
    /**
     * build maps codes 1 to 5 to a layout alignment; 2, the default, is centred.
     */
    public byte textAlignment = 2;
    public float line = -3.4028235E38F;
    public boolean snapToLines = true;
    public int position = 0;
    public float size = -3.4028235E38F;
    public int lineAnchor = Integer.MIN_VALUE;
    public float width = 1.0F;
    public int verticalType = Integer.MIN_VALUE;

    public final Cue.Builder build() {
        float finalSize = this.size;
        float linePosition = -3.4028235E38F;
        // An unset finalSize takes a default by alignment: 0 for alignment 4, 1 for alignment 5
        // and 0.5 otherwise.
        if (finalSize == -3.4028235E38F) {
            byte alignment = this.textAlignment;
            if (alignment != 4) {
                if (alignment != 5) {
                    finalSize = 0.5F;
                } else {
                    finalSize = 1.0F;
                }
            } else {
                finalSize = 0.0F;
            }
        }
        int anchor = this.lineAnchor;
        // An unset anchor follows the alignment: 1 and 4 give 0, 3 and 5 give 2, and anything else
        // gives 1.
        if (anchor == Integer.MIN_VALUE) {
            switch (this.textAlignment) {
                case 1:
                    anchor = 0;
                    break;
                case 3:
                    anchor = 2;
                    break;
                case 4:
                    anchor = 0;
                    break;
                case 5:
                    anchor = 2;
                    break;
                default:
                    anchor = 1;
                    break;
            }
        }
        Cue.Builder cue = new Cue.Builder();
        Layout.Alignment layoutAlignment;
        switch (this.textAlignment) {
            case 1:
                layoutAlignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case 2:
                layoutAlignment = Layout.Alignment.ALIGN_CENTER;
                break;
            case 3:
                layoutAlignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            case 4:
                layoutAlignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case 5:
                layoutAlignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            default:
                // An unknown alignment logs a warning and leaves the cue's text alignment null.
                StringUtils.warnWithValue(this.textAlignment, "Unknown textAlignment: ", "WebvttCueParser");
                layoutAlignment = null;
                break;
        }
        cue.setTextAlignment(layoutAlignment);
        float line = this.line;
        int snapToLines = this.snapToLines ? 1 : 0;
        if (line == -3.4028235E38F || snapToLines != 0 || !(line < 0.0F) && !(line > 1.0F)) {
            if (line != -3.4028235E38F) {
                linePosition = line;
            } else if (snapToLines == 0) {
                linePosition = 1.0F;
            }
        } else {
            linePosition = 1.0F;
        }
        // The first call keeps the builder's current line type. The second reapplies the line with
        // snapToLines, 1 or 0, as the type.
        cue.setLine(linePosition, cue.getLineType());
        cue.setLine(cue.getLine(), snapToLines);
        cue.setLineAnchor(this.position);
        cue.setPosition(finalSize);
        cue.setPositionAnchor(anchor);
        float width = this.width;
        float adjustedWidth = finalSize;
        // With p as finalSize, anchor 0 allows 1 - p, anchor 1 allows twice the distance to the
        // nearer edge, and anchor 2 keeps p. For example, p 0.3 with anchor 1 gives 0.6, and min
        // with a width of 1.0 keeps 0.6.
        switch (anchor) {
            case 0:
                adjustedWidth = 1.0F - finalSize;
                break;
            case 1:
                if (finalSize <= 0.5F) {
                    adjustedWidth = finalSize * 2.0F;
                } else {
                    adjustedWidth = (1.0F - finalSize) * 2.0F;
                }
                break;
            case 2:
                break;
            default:
                Log.w("WebvttCueParser", String.valueOf(anchor));
                // Any other anchor is logged, and build returns null instead of a builder.
                return null;
        }
        cue.setSize(Math.min(width, adjustedWidth));
        cue.setVerticalType(this.verticalType);
        CharSequence text = this.text;
        if (text != null) {
            cue.setText(text);
            // Setting text also clears any bitmap. A null text leaves both untouched.
            cue.setBitmap(null);
        }
        return cue;
    }
}
