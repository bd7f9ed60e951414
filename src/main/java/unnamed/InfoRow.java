package unnamed;

import java.util.List;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

/**
 * One row of the info panel (PhotoInfoContent): a drawable id, a title and the lines under it, a
 * click action and the coordinates (latitude, longitude) of a location row. The last argument is
 * the default mask of the row's form (icon, title, lines, editable, onClick, location): bit 3
 * clear means the caller made the row editable (the date row); bits 4 and 5 mark onClick and
 * location left at their default, null.
 */
public final class InfoRow {
    public final int icon;
    public final String title;
    public final List lines;
    public final boolean editable;
    public final Function0 onClick;
    public final Pair location;

    public InfoRow(int icon, String title, List lines, Function0 onClick, Pair location, int mask) {
        this.icon = icon;
        this.title = title;
        this.lines = lines;
        this.editable = (mask & 8) == 0;
        this.onClick = onClick;
        this.location = location;
    }
}
