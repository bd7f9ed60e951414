package unnamed;

import java.util.List;

/**
 * A widget tap: the media ids the widget was showing from, the tapped one, and the album the
 * frame shows (null when its source is not a user album).
 */
public final class WidgetOpenRequest {
    public List ids;
    public long startId;
    public String album;
}
