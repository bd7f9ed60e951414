package unnamed;

public abstract class LazyHolder {

    /**
     * This is built once, when LazyHolder is first initialised, and shared by every reader.
     */
    public static final LocalValue lazyValue = LocalValues.create(new ValueFactory((byte) 21));
}
