/*
 * Decides whether a serial descriptor belongs to the four unsigned integer types.
 */
package unnamed;

import java.util.Set;
import kotlin.collections.ArraysKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.UByteSerializer;
import kotlinx.serialization.internal.UIntSerializer;
import kotlinx.serialization.internal.ULongSerializer;
import kotlinx.serialization.internal.UShortSerializer;

/** Set of supported {@link SerialDescriptor}s. */
public abstract class SupportedInputTypes {

  /**
   * Holds the descriptors of UInt, ULong, UByte and UShort, looked up with their equals.
   */
  public static final Set supportedTypes =
      ArraysKt.toSet(
          new SerialDescriptor[] {
            UIntSerializer.INSTANCE.getDescriptor(),
            ULongSerializer.INSTANCE.getDescriptor(),
            UByteSerializer.INSTANCE.getDescriptor(),
            UShortSerializer.INSTANCE.getDescriptor()
          });

  public static final boolean isSupported(SerialDescriptor inputType) {
    // Both tests must pass, so a descriptor in the set that does not report itself as inline is
    // rejected.
    return inputType.isInline() && supportedTypes.contains(inputType);
  }
}
