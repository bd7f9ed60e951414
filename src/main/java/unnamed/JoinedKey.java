/*
 * Holds two final references as one composite key, with value equality on both parts and null
 * allowed in either. hashCode keeps equal keys consistent with equals, and toString shows both
 * parts.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class JoinedKey {

    public final Object left;

    public final Object right;

    public JoinedKey(Object obj, Object obj2) {
        this.left = obj;
        this.right = obj2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof JoinedKey)) {
            return false;
        }
        JoinedKey joinedKey = (JoinedKey) other;
        return Intrinsics.areEqual(this.left, joinedKey.left) && Intrinsics.areEqual(this.right, joinedKey.right);
    }

    @Override
    public final int hashCode() {
        Object obj = this.left;
        // Enums contribute their ordinal rather than their identity hash, so the hash is the same
        // in every run; for example, left ordinal 2 and right hash 5 give 2 * 31 + 5 = 67.
        int iOrdinal = obj instanceof Enum ? ((Enum) obj).ordinal() : obj != null ? obj.hashCode() : 0;
        Object obj2 = this.right;
        int iOrdinal2 = obj2 instanceof Enum ? ((Enum) obj2).ordinal() : obj2 != null ? obj2.hashCode() : 0;
        return (iOrdinal * 31) + iOrdinal2;
    }

    @Override
    public final String toString() {
        return "JoinedKey(left=" + this.left + ", right=" + this.right + ")";
    }
}
