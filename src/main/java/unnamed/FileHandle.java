package unnamed;

/** One of the files PhotoGridContent hands to PhotoGridLayout.render; only named, nothing is called on it. */
public interface FileHandle {
}
