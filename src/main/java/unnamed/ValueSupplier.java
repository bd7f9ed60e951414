/*
 * A Job that produces a value and transforms a QueryContext.
 */
package unnamed;

import kotlinx.coroutines.Job;

public interface ValueSupplier extends Job {
  Object produce();
  Object transform(QueryContext challenge);
}
