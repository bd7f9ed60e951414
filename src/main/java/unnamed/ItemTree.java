package unnamed;

import java.util.List;
import kotlin.collections.EmptyList;
import kotlinx.serialization.descriptors.SerialKind;

/**
 * The defaults describe a tree that is not empty, not expanded and uses EmptyList.INSTANCE as its annotations.
 */
public interface ItemTree {
    int indexOf(String str);
    String getName();
    SerialKind getType();
    int size();
    String getItemName(int i);

    default boolean isEmpty() {
        return false;
    }

    default List getAnnotations() {
        return EmptyList.INSTANCE;
    }

    default boolean isExpanded() {
        return false;
    }

    List getChildren(int i);
    ItemTree getChild(int i);
    boolean hasChild(int i);
}
