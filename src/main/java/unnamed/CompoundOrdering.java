/*
 * Compares two values by asking each comparator in the array in turn and letting the first one
 * that tells them apart decide; equality, hashing and the text form all follow the array's
 * contents and order.
 */
package unnamed;

import com.google.common.collect.Ordering;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

/** Ordering to concatenate the order of one or more other orderings. */
public final class CompoundOrdering extends Ordering implements Serializable {

  /**
   * The order of the array is the priority order; a later comparator only breaks ties left by the
   * earlier ones.
   */
  public Comparator[] comparators;

  @Override
  public final int compare(Object left, Object right) {
    int i = 0;
    while (true) {
      Comparator[] comparators = this.comparators;
      // Running out of comparators, which an empty array does at once, means the values count as
      // equal.
      if (i >= comparators.length) {
        return 0;
      }
      int result = comparators[i].compare(left, right);
      if (result != 0) {
        return result;
      }
      i++;
    }
  }

  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof CompoundOrdering) {
      CompoundOrdering other = (CompoundOrdering) object;
      // Requires the same comparators in the same order, compared element by element with their
      // own equals.
      return Arrays.equals(comparators, other.comparators);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Built from the same array as equals, so equal orderings hash alike.
    return Arrays.hashCode(comparators);
  }

  @Override
  public final String toString() {
    return StringUtils.concat(
        new StringBuilder("Ordering.compound("), Arrays.toString(comparators), ")");
  }

  public CompoundOrdering() {
    super();
  }
}
