/*
 * ValueSource that returns whatever long is stored in its field.
 */
package unnamed;

public final class LongValueProvider implements ValueSource {
   public long value;

   @Override
   public final long getValue() {
      return this.value;
   }
}
