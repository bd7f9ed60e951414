package unnamed;

/** Default {@link BridgeHolder} for a {@link Bridge}. */
public class DefaultBridgeHolder extends BridgeHolder {

  /**
   * Creates a new instance with the provided {@link Bridge}.
   *
   * @param defaultImpl the default implementation bridge
   */
  public DefaultBridgeHolder(Bridge defaultImpl) {
    super(defaultImpl);
  }

  /**
   * Uses the base class's no-argument constructor; no bridge is supplied.
   */
  public DefaultBridgeHolder() {}
}
