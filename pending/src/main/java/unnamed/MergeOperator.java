package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * kind 0 maps a Color2 to an Integer, or to FALSE when its value is 16. Any other kind merges two
 * o2 values.
 */
public final class MergeOperator implements Function2 {
    public static final MergeOperator ZERO_KIND = new MergeOperator((byte) 0);
    public static final MergeOperator ONE_KIND = new MergeOperator((byte) 1);
    public final byte kind;

    public MergeOperator(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                pq3 receiver = (pq3) first;
                long color = ((Color2) second).a;
                return color == 16 ? Boolean.FALSE : Integer.valueOf(ImageGeometryUtils.u0(color));
            default:
                o2 parentAction = (o2) first;
                o2 childAction = (o2) second;
                String label = childAction.a;
                // The parent's label and action win when the parent is non-null and its field is
                // non-null; otherwise the child's is used.
                if (parentAction != null && (label = parentAction.a) == null) {
                    label = childAction.a;
                }
                vi1 action = childAction.b;
                if (parentAction != null && (action = parentAction.b) == null) {
                    action = childAction.b;
                }
                return new o2(label, action);
        }
    }
}
