package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;

/** Maps every element of a list. */
public final class ListTransforms {
    private ListTransforms() {
    }

    /** The outcome of mapEach: the mapped elements, in order. */
    public static final class Mapped {
        public final List result;

        Mapped(List result) {
            this.result = result;
        }
    }

    public static Mapped mapEach(List list, Function1 transform) {
        final ArrayList result = new ArrayList(list.size());
        for (Object element : list) {
            result.add(transform.invoke(element));
        }
        return new Mapped(result);
    }
}
