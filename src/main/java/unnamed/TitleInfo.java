package unnamed;

import java.time.LocalDate;
import java.util.Objects;

/** The floating date label of the Photos grid: its date, whether it shows, and its top offset (px). */
public final class TitleInfo {
    public final LocalDate date;
    public final boolean visible;
    public final float offset;

    public TitleInfo(LocalDate date, boolean visible, float offset) {
        this.date = date;
        this.visible = visible;
        this.offset = offset;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TitleInfo)) {
            return false;
        }
        TitleInfo info = (TitleInfo) other;
        return Objects.equals(date, info.date) && visible == info.visible && offset == info.offset;
    }

    @Override
    public int hashCode() {
        return Objects.hash(date, visible, offset);
    }
}
