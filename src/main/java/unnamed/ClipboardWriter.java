/*
 * Writes a ClipEntry to the host's native clipboard, or clears the primary clip when given null.
 */
package unnamed;

import androidx.compose.ui.platform.AndroidClipboardManager;
import androidx.compose.ui.platform.ClipEntry;

public final class ClipboardWriter implements ClipboardSink {
    public AndroidClipboardManager host;

    @Override
    public final void setClip(ClipEntry clip) {
        // host must be assigned before setClip runs.
        final AndroidClipboardManager host = this.host;
        if (clip == null) {
            host.getNativeClipboard().clearPrimaryClip();
        } else {
            host.getNativeClipboard().setPrimaryClip(clip.getClipData());
        }
    }
}
