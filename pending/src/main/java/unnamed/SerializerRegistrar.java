package unnamed;

/** Registers a factory of kind 5 when the class is loaded. */
public final class SerializerRegistrar implements RegistryEntry {

  static {
    // Runs once, when the class is initialized, not once per instance.
    BaseKey.register(new KindedFactory((byte) 5));
  }
}
