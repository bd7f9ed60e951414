package unnamed;

import java.util.List;

/** The release notes of one app version, one entry per note. */
public final class VersionInfo {
    public final List notes;

    public VersionInfo(List notes) {
        this.notes = notes;
    }

    public final int count() {
        return notes.size();
    }
}
