/*
 * Holds three shared constants, two Markers and one SpecKind, each built from a byte code.
 */
package unnamed;

public final class SpecConstants {
    
    public static final Marker FIRST_SPEC = new Marker((byte) 28);
    public static final SpecKind SECOND_SPEC = new SpecKind((byte) 1);
    public static final Marker THIRD_SPEC = new Marker((byte) 29);
}
