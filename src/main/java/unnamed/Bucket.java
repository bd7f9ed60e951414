package unnamed;

/** A run of items kept as a key in ObjectSetCleaner's set: items[0 until size] are filled. */
public class Bucket {
    public Object[] items;
    public int size;
}
