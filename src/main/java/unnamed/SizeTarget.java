package unnamed;

/**
 * Something that takes a width and a height (SizeApplier hands it both at once).
 */
public interface SizeTarget {
    void setSize(int width, int height);
}
