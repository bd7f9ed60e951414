package unnamed;

import kotlin.jvm.functions.Function3;

/** What a bottom sheet shows (GalleryScreenLambda kind 11): its column content. */
public final class SheetLayout {
    public final Function3 content;

    public SheetLayout(Function3 content) {
        this.content = content;
    }
}
