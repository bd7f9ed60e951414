package unnamed;

/** A box around one value; ValueMapper kind 1 hands back what it holds. */
public final class Holder {
    public Object value;
}
