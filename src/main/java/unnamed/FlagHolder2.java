/*
 * Mutable serializable boolean flag whose string form is its value.
 */
package unnamed;

import java.io.Serializable;

public final class FlagHolder2 implements Serializable {
    public boolean enabled;

    @Override
    public final String toString() {
        return String.valueOf(this.enabled);
    }
}
