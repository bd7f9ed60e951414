package unnamed;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface TypedFactory {
    MaskSet create(int size, wv4 type, int[] items);
}
