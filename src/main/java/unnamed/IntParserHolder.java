package unnamed;

import java.util.List;

/** Holds the latest list of values handed to update (LoadSettingsBlock kind 6). */
public final class IntParserHolder {
    public volatile List values;

    public final void update(List values) {
        this.values = values;
    }
}
