package unnamed;

import java.util.Set;

/** Set of supported {@link ItemTree}s. */
public abstract class SupportedInputTypes {

  public static final Set supportedTypes =
      ArraysKt.toSet(
          new ItemTree[] {
            PrimaryItemTree.INSTANCE,
            SecondaryItemTree.INSTANCE,
            TertiaryItemTree.INSTANCE,
            QuaternaryItemTree.INSTANCE
          });

  public static final boolean isSupported(ItemTree inputType) {
    // Eligibility is checked first, so ineligible types skip the set lookup. A null input throws.
    return inputType.isEligible() && supportedTypes.contains(inputType);
  }
}
