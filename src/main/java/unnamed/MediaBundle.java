package unnamed;

import java.util.ArrayList;

/** Loaded media for the timeline state: every item (trashed ones included) and the photos shown. */
public final class MediaBundle {
    public ArrayList mediaItems;
    public ArrayList photos;
}
