package unnamed;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

/**
 * Comparator whose kind byte selects the ordering. Kind 10 orders search options by the captured
 * count function (the number of items each option matches), most matches first, so option 0 is
 * the fullest one.
 */
public final class ComparatorLambda implements Comparator<Object> {
    public Function1 captured;
    public final byte kind;

    public ComparatorLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            default: {
                int first = ((Number) this.captured.invoke(a)).intValue();
                int second = ((Number) this.captured.invoke(b)).intValue();
                return Integer.compare(second, first);
            }
        }
    }
}
