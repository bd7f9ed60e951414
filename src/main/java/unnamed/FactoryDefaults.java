package unnamed;

/** The initial value SerializerFactory kind 14 hands out. */
public final class FactoryDefaults {
    public static final Object INITIAL = new Object();
}
