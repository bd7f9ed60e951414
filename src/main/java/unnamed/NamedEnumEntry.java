/*
 * NamedEntry subtype adding nothing beyond its superclass constructor.
 */
package unnamed;

public final class NamedEnumEntry extends NamedEntry {
    public NamedEnumEntry(String str, byte b) {
        super(str, b);
    }
}
