/*
 * Snapshot of one selectable text's selection offsets and layout, used to build selection anchors
 * and ranges and to classify whether start and end are crossed.
 */
package unnamed;

import androidx.compose.foundation.text.selection.CrossStatus;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.Selection.AnchorInfo;
import androidx.compose.foundation.text.selection.SelectionHelpersKt;
import androidx.compose.ui.text.TextLayoutResult;

public final class SelectionInfo {
    public final long id;
    public final int startOffset;
    public final int start;
    public final int end;
    public final int prevOffset;
    public final TextLayoutResult text;

    public SelectionInfo(long j, int i, int i2, int i3, int i4, TextLayoutResult textLayoutData) {
        this.id = j;
        this.startOffset = i;
        this.start = i2;
        this.end = i3;
        this.prevOffset = i4;
        this.text = textLayoutData;
    }

    public final AnchorInfo anchorAt(int i) {
        // Each anchor carries the text direction at that offset plus this selectable's id.
        return new AnchorInfo(SelectionHelpersKt.getTextDirectionForOffset(this.text, i), i, this.id);
    }

    public final CrossStatus getCrossing() {
        int i = this.start;
        int i2 = this.end;
        // Example: start 2 and end 5 is NOT_CROSSED, 5 and 2 is CROSSED, and equal offsets are
        // COLLAPSED.
        return i < i2 ? CrossStatus.NOT_CROSSED : i > i2 ? CrossStatus.CROSSED : CrossStatus.COLLAPSED;
    }

    public final Selection createRange(int i, int i2) {
        // The crossed flag is true only when the first offset is after the second, so
        // createRange(7, 3) is crossed and (3, 3) is not.
        return new Selection(anchorAt(i), anchorAt(i2), i > i2);
    }

    @Override
    public final String toString() {
        int i = this.start;
        int i2 = this.end;
        return "SelectionInfo(id=" + this.id + ", range=(" + i + "-" + SelectionHelpersKt.getTextDirectionForOffset(this.text, i) + "," + i2 + "-" + SelectionHelpersKt.getTextDirectionForOffset(this.text, i2) + "), prevOffset=" + this.prevOffset + ")";
    }
}
