/*
 * Plain mutable holder that pairs a byte array with a name.
 */
package unnamed;

public final class NamedBytes {
    public byte[] data;
    public String name;
}
