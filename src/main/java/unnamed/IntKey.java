/*
 * Key wrapper whose equality and hash depend only on its int value.
 */
package unnamed;

public final class IntKey extends BaseKey {
	public int key;

	@Override
	public final boolean equals(Object other) {
		return other instanceof IntKey && ((IntKey)other).key == key;
	}

	@Override
	public final int hashCode() {
		return key * 31;
	}
}
