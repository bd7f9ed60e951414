package unnamed;

public final class ClipboardWriter implements ClipboardSink {
    public AndroidContext host;

    @Override
    public final void setClip(ClipData2 clip) {
        final AndroidContext host = this.host;
        // A null clip clears the primary clip instead of setting one.
        if (clip == null) {
            host.clipboardManager().clearPrimaryClip();
        } else {
            host.clipboardManager().setPrimaryClip(clip.clipData);
        }
    }
}
