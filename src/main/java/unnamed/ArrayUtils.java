package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** Each value of values times factor, in order (LoadSettingsBlock kind 7). */
    public static List scaleAll(List values, double factor) {
        ArrayList scaled = new ArrayList<>(values.size());
        for (Object value : values) {
            scaled.add(((Number) value).doubleValue() * factor);
        }
        return scaled;
    }
}
