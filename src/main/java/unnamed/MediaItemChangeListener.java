package unnamed;

import androidx.media3.common.Format;
import androidx.media3.transformer.EditedMediaItem;

/**
 * The project's copy of media3 transformer's OnMediaItemChangedListener (package-private there):
 * told when a sequence moves on to a media item, with its duration, its track format (null when
 * none was decoded) and whether it is the last one.
 */
public interface MediaItemChangeListener {
    void onMediaItemChanged(EditedMediaItem editedMediaItem, long durationUs, Format trackFormat, boolean isLast);
}
