/*
 * An immutable record of six fields, with value equality, a hash over all six fields and a
 * readable toString. copy builds an updated row from an existing one. key always comes from the
 * row, and each mask bit chooses whether the field it covers keeps the row's value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SourceRow {
    public final String key;
    public final String state;
    public final boolean chosenByUser;
    public final Long pinnedAt;
    public final String sort;
    public final long lastSeenAt;

    public SourceRow(String key, String state, boolean chosenByUser, Long pinnedAt, String sort, long lastSeenAt) {
        // key and state are required and throw NullPointerException when null. pinnedAt and sort
        // may be null.
        key.getClass();
        state.getClass();
        this.key = key;
        this.state = state;
        this.chosenByUser = chosenByUser;
        this.pinnedAt = pinnedAt;
        this.sort = sort;
        this.lastSeenAt = lastSeenAt;
    }

    // Set bits in mask keep the row's own value; otherwise the given value is used and chosenByUser becomes true.
    public static SourceRow copy(SourceRow row, String state, Long pinnedAt, String sort, long lastSeenAt, int mask) {
        // Bit 2 covers state, 4 chosenByUser, 8 pinnedAt, 0x10 sort and 0x20 lastSeenAt; bit 1 is
        // never read. Mask 0x3E keeps every field. Mask 0 replaces state, pinnedAt, sort and
        // lastSeenAt and sets chosenByUser to true.
        String key = row.key;
        String newState = (mask & 2) != 0 ? row.state : state;
        boolean chosenByUser = (mask & 4) != 0 ? row.chosenByUser : true;
        Long newPinnedAt = (mask & 8) != 0 ? row.pinnedAt : pinnedAt;
        String newSort = (mask & 0x10) != 0 ? row.sort : sort;
        long newLastSeenAt = (mask & 0x20) != 0 ? row.lastSeenAt : lastSeenAt;
        key.getClass();
        // A null state argument with bit 2 clear throws here.
        newState.getClass();
        return new SourceRow(key, newState, chosenByUser, newPinnedAt, newSort, newLastSeenAt);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SourceRow) {
                SourceRow row = (SourceRow) other;
                if (Intrinsics.areEqual(key, row.key) && Intrinsics.areEqual(state, row.state)
                        && chosenByUser == row.chosenByUser && Intrinsics.areEqual(pinnedAt, row.pinnedAt)
                        && Intrinsics.areEqual(sort, row.sort) && lastSeenAt == row.lastSeenAt) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds each field in with a multiplier of 31. A null pinnedAt or sort contributes 0, so
        // rows that are equal also hash equally.
        int result = HashUtils.combine(HashUtils.combine(key.hashCode() * 31, 31, state), 31, chosenByUser);
        Long pinnedAt = this.pinnedAt;
        int withPinned = (result + (pinnedAt == null ? 0 : pinnedAt.hashCode())) * 31;
        String sort = this.sort;
        int withSort = (withPinned + (sort != null ? sort.hashCode() : 0)) * 31;
        return Long.hashCode(lastSeenAt) + withSort;
    }

    @Override
    public final String toString() {
        return StringUtils.startBuilder("SourceRow(key=", key, ", state=", state, ", chosenByUser=").append(chosenByUser)
                .append(", pinnedAt=").append(pinnedAt).append(", sort=").append(sort).append(", lastSeenAt=")
                .append(lastSeenAt).append(")").toString();
    }
}
