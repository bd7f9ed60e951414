package unnamed;

import java.util.List;

/**
 * The defaults describe a tree that is not empty, not expanded and uses e41.k as its annotations.
 */
public interface ItemTree {
    int indexOf(String str);
    String getName();
    vv2 getType();
    int size();
    String getItemName(int i);

    default boolean isEmpty() {
        return false;
    }

    default List getAnnotations() {
        return e41.k;
    }

    default boolean isExpanded() {
        return false;
    }

    List getChildren(int i);
    ItemTree getChild(int i);
    boolean hasChild(int i);
}
