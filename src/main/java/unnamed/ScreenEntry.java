package unnamed;

import kotlin.jvm.functions.Function2;

/** A screen shown by GalleryScreenLambda kind 8: its composable content. */
public final class ScreenEntry {
    public final Function2 content;

    public ScreenEntry(Function2 content) {
        this.content = content;
    }
}
