package unnamed;

public interface Resolver {
    Resource resolve(ValueKey valueKey);

    /**
     * Redeclaring hashCode adds no abstract method, so resolve stays the only one.
     */
    @Override
    int hashCode();
}
