package unnamed;

import androidx.compose.ui.platform.ClipEntry;

/**
 * Something that takes a clip for the clipboard; a null clip clears it (ClipboardWriter).
 */
public interface ClipboardSink {
    void setClip(ClipEntry clip);
}
