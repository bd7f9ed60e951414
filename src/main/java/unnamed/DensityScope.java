package unnamed;

/**
 * The project's form of Compose's Density under its own method names: dp, sp, px and packed-size
 * conversions, plus the look-ahead flag of the scope measuring.
 */
public interface DensityScope {
    long convertDpToLong(float f);

    long convertLongToLong(long j);

    long convertDpToPxLong(float f);

    float convertDpToSp(float f);

    float convertIntToDp(int i);

    float convertDpToPxFloat(float f);

    int roundTextUnitToPx(long j);

    float textUnitToPx(long j);

    float getDensity();

    int roundToPx(float f);

    long convertPackedLong(long j);

    float getFontScale();

    float toDpFromSize(long j);

    boolean isLookingAhead();
}
