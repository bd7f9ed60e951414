/*
 * Mutable holder for a single object reference.
 */
package unnamed;

public final class ValueHolder {
	public Object value;
}
