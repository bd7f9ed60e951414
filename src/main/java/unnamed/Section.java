/*
 * Value holder that pairs a title, which may be null, with a list of blocks; equality, hashing and
 * the text form all use both fields.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class Section {
    public List blocks;
    public String title;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Section)) {
            return false;
        }
        Section section = (Section) other;
        return Intrinsics.areEqual(this.title, section.title) && Intrinsics.areEqual(this.blocks, section.blocks);
    }

    @Override
    public final int hashCode() {
        String str = this.title;
        // A null title hashes as 0, but blocks is used directly, so hashCode needs a non-null
        // blocks list; equals accepts null in either field.
        return this.blocks.hashCode() + ((str == null ? 0 : str.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "Section(title=" + this.title + ", blocks=" + this.blocks + ")";
    }
}
