package unnamed;

/**
 * A CancellableJob that produces a value or derives one from a QueryContext.
 */
public interface ValueSupplier extends CancellableJob {
  Object produce();
  Object transform(QueryContext challenge);
}
