/*
 * Maps one input value to a result, and the kind byte fixed at construction decides how. Each kind
 * casts the input to the type it expects, so a value of another type throws ClassCastException.
 * Many kinds run a side effect on the input and return Unit: applying block modifiers, appending
 * processors, or checking a layout node. Other kinds read a composition local from a scope, narrow
 * a layout item, build a Range from a two-element list, or convert between a packed Offset and a
 * Vector2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;

public final class DispatchFunction implements ResultMapper {
    /**
     * Selects the branch in map. Kinds 29 and above, and negative bytes, all fall to the default
     * branch, which expects a Vector2.
     */
    public final byte kind;

    public DispatchFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object map(Object value) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        // Kinds whose branch has only a cast (13, 15, 18, 19, 24, 26) still check the input's type
        // through that cast before returning Unit.
        switch (kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                {
                    Block block = (Block) value;
                    // getClass throws NullPointerException on a null input before any modifiers
                    // are applied.
                    block.getClass();
                    BlockModifiers.applyTo(block);
                    return unit;
                }
            case 6:
                {
                    ProcessorList list = (ProcessorList) value;
                    list.getClass();
                    Check first = Checks.FIRST;
                    // The four checks are appended in a fixed order after any processors already
                    // in the list. Calling this twice on the same list appends them twice.
                    ArrayList processors = list.processors;
                    processors.add(first);
                    processors.add(Checks.SECOND);
                    processors.add(Checks.THIRD);
                    processors.add(Checks.FOURTH);
                    return unit;
                }
            // Kind 7 only null-checks a Long and ignores its value.
            case 7:
                {
                    ((Long) value).getClass();
                    return unit;
                }
            case 8:
                {
                    LayoutNodeBase node = (LayoutNodeBase) value;
                    // Only a LayoutNode carries the deactivated flag. Any other LayoutNodeBase
                    // passes without a check.
                    LayoutNode layoutNode = node instanceof LayoutNode ? (LayoutNode) node : null;
                    if (layoutNode != null && layoutNode.deactivated) {
                        ErrorParams.error("Apply is called on deactivated node " + node);
                    }
                    return unit;
                }
            case 9:
                // Returns true for any ChainNode that is not a ChainTail. A null input also gives
                // true, because instanceof is false for null.
                return !((ChainNode) value instanceof ChainTail);
            case 10:
                {
                    Scope2 scope = (Scope2) value;
                    LocalKey key = Motion2.ELEMENTS;
                    scope.getClass();
                    // Takes the first element of the resolved collection. Kotlin's first throws
                    // NoSuchElementException when the collection is empty.
                    return (Element) CollectionsKt.first((Iterable) GainmapUtils.resolveLocal(scope, key));
                }
            case 11:
                {
                    Scope2 scope = (Scope2) value;
                    // Kinds 11 and 12 resolve the same local, an AndroidOwnerView. They differ
                    // only in returning its UriHandler or its sound effect.
                    StaticLocalKey key = Motion2.UPTIME;
                    scope.getClass();
                    return ((AndroidOwnerView) GainmapUtils.resolveLocal(scope, key)).getUriHandler();
                }
            case 12:
                {
                    Scope2 scope = (Scope2) value;
                    StaticLocalKey key = Motion2.UPTIME;
                    scope.getClass();
                    return ((AndroidOwnerView) GainmapUtils.resolveLocal(scope, key)).getSoundEffect();
                }
            case 13:
            case 26:
                {
                    ScopeEvent event = (ScopeEvent) value;
                    return unit;
                }
            case 14:
                {
                    LayoutItem item = (LayoutItem) value;
                    // Narrows the item to LayoutId and returns null, rather than throwing, when it
                    // is another LayoutItem.
                    return item instanceof LayoutId ? (LayoutId) item : null;
                }
            case 15:
            case 18:
            case 19:
                {
                    Block block = (Block) value;
                    return unit;
                }
            case 16:
                {
                    Integer integer = (Integer) value;
                    // Unboxing throws on null. Otherwise the same boxed Integer is returned
                    // unchanged.
                    integer.intValue();
                    return integer;
                }
            case 17:
                {
                    Block block = (Block) value;
                    // Two ByteLambda instances, of kinds 14 and 15, form the callback pair
                    // installed on the block.
                    ByteLambda first = new ByteLambda((byte) 14);
                    ByteLambda second = new ByteLambda((byte) 15);
                    BlockModifiers.setCallbacks(block, new CallbackPair(first, second));
                    return unit;
                }
            case 20:
                // Kinds 20 and 21 do the same thing: both apply the defaults to the block.
                BlockModifiers.applyDefaultsTo((Block) value);
                return unit;
            case 21:
                BlockModifiers.applyDefaultsTo((Block) value);
                return unit;
            case 22:
                {
                    List list = (List) value;
                    Object defaultRange = Range.DEFAULT;
                    // The list must hold an Integer at index 0 and a Float at index 1, and a
                    // shorter list throws IndexOutOfBoundsException. For example, [3, 0.5f] yields
                    // Range(3, 0.5f, source).
                    Object first = list.get(0);
                    first.getClass();
                    int intValue = (Integer) first;
                    Object second = list.get(1);
                    second.getClass();
                    float floatValue = (Float) second;
                    ListBackedLambda source = new ListBackedLambda((byte) 3);
                    // The whole list is kept as the lambda's backing items, not only its first two
                    // entries.
                    source.items = list;
                    return new Range(intValue, floatValue, source);
                }
            case 23:
                return NetworkStateObserver.fromValue(value);
            case 24:
                {
                    Duration2 duration = (Duration2) value;
                    return unit;
                }
            case 25:
                {
                    FilterItem item = (FilterItem) value;
                    return Boolean.TRUE;
                }
            case 27:
                {
                    ((Integer) value).getClass();
                    // Null-checks the Integer and returns 0 whatever its value.
                    return 0;
                }
            case 28:
                {
                    // The two floats are packed into the high and low 32 bits.
                    Offset offset = (Offset) value;
                    // Casting to int drops the bits that the arithmetic shift filled in, leaving
                    // the upper 32 bits. intBitsToFloat then reinterprets those bits, unchanged,
                    // as a float.
                    float x = Float.intBitsToFloat((int) (offset.packedValue >> 32));
                    float y = Float.intBitsToFloat((int) (offset.packedValue & 0xffffffffL));
                    return new Vector2(x, y);
                }
            default:
                {
                    Vector2 vector = (Vector2) value;
                    // Packs the vector's x and y through OffsetKt.packOffset and boxes the result
                    // as an Offset.
                    return Offset.box(OffsetKt.packOffset(vector.x, vector.y));
                }
        }
    }
}
