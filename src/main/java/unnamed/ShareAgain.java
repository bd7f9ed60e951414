/*
 * Value class whose equality, hash and text form come from its id list and removeLocation flag.
 */
package unnamed;

import java.util.List;

// Request to share ids again, with location removed (removeLocation) or kept, from the share toggle.
public final class ShareAgain {
    public List ids;
    public boolean removeLocation;
    
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ShareAgain) {
                ShareAgain shareAgain = (ShareAgain) other;
                // Equal only when the id lists are equal and the flags match, so the same ids with
                // different flags are different requests.
                return ids.equals(shareAgain.ids) && removeLocation == shareAgain.removeLocation;
            }
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, which is added to 31 times the
        // list's hash; ids must be non-null here and in equals.
        return Boolean.hashCode(removeLocation) + ids.hashCode() * 31;
    }
    
    @Override
    public final String toString() {
        return "ShareAgain(ids=" + ids + ", removeLocation=" + removeLocation + ")";
    }
}
