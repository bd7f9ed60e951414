package unnamed;

import java.util.List;

/** Title, message and confirm label of the media-list result dialog, with the items it is about. */
public final class MediaDialogContentText {
    public final String title;
    public final String message;
    public final String confirmLabel;
    public final List items;

    public MediaDialogContentText(String title, String message, String confirmLabel, List items) {
        this.title = title;
        this.message = message;
        this.confirmLabel = confirmLabel;
        this.items = items;
    }
}
