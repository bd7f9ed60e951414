package unnamed;

import java.util.Set;

/**
 * Set hash code as java.util.Set defines it: the sum of the elements' hash codes (0 for null).
 */
public final class Fractions {

    private Fractions() {
    }

    public static int setHashCode(Set set) {
        int hash = 0;
        for (Object element : set) {
            hash += element != null ? element.hashCode() : 0;
        }
        return hash;
    }
}
