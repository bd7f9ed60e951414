/*
 * Snapshot of a list of shown entries, a position index and a yearsAgo count, exposed through
 * AroundState by getShown. Equality, hashing and the text form all use the same three fields, so
 * two snapshots with equal lists and equal numbers compare equal and hash alike.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class AroundSnapshot implements AroundState {
    public ArrayList shown;
    public int index;
    public int yearsAgo;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AroundSnapshot) {
                AroundSnapshot aroundSnapshot = (AroundSnapshot) obj;
                if (this.shown.equals(aroundSnapshot.shown) && this.index == aroundSnapshot.index && this.yearsAgo == aroundSnapshot.yearsAgo) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Both this and equals dereference shown, so shown must be set before either is called.
        return Integer.hashCode(this.yearsAgo) + HashUtils.combine(this.index, this.shown.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        ArrayList arrayList = this.shown;
        int i = this.index;
        return StringUtils.concat(new StringBuilder("Around(shown=").append(arrayList).append(", index=").append(i).append(", yearsAgo="), this.yearsAgo, ")");
    }

    @Override
    public final List getShown() {
        return this.shown;
    }
}
