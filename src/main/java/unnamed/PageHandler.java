package unnamed;

import java.util.List;

/**
 * What the slideshow pager shows: the media ids in order and the id it starts from (reported back
 * while no page is current yet).
 */
public final class PageHandler {
    public final List ids;
    public final long initialId;

    public PageHandler(List ids, long initialId) {
        this.ids = ids;
        this.initialId = initialId;
    }
}
