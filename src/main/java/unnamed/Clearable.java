package unnamed;

/** Something that can be emptied, as ObjectSetCleaner is. */
public interface Clearable {
    void clear();
}
