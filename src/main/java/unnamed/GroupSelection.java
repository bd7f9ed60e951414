package unnamed;

/** The catalog group being shown, by its id. */
public final class GroupSelection implements GallerySelection {
    public int groupId;
}
