package unnamed;

import android.content.res.Resources;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;

/**
 * One mapper class serves many unrelated callbacks. The byte given at construction picks the
 * branch, and any kind not listed (29 and up, or negative) takes the default branch.
 */
public final class ByteDispatcher implements ResultMapper {
    public final byte kind;

    public ByteDispatcher(byte kind) {
        this.kind = kind;
    }

    // Each kind selects one of the merged callbacks; most only check the argument type.
    @Override
    public final Object map(Object obj) {
        switch (this.kind) {
            case 0: {
                ScopeEvent event = (ScopeEvent) obj;
                return Unit.INSTANCE;
            }
            case 1: {
                ScopeTarget target = (ScopeTarget) obj;
                return Unit.INSTANCE;
            }
            case 2: {
                Block c0 = (Block) obj;
                // getClass() throws a NullPointerException on a null Block before applyMode runs.
                c0.getClass();
                NodeUtils.applyMode(c0, 0);
                return Unit.INSTANCE;
            }
            case 3:
                NodeUtils.applyDefault((Block) obj);
                return Unit.INSTANCE;
            case 4: {
                ResolvedFeature feature = (ResolvedFeature) obj;
                return Unit.INSTANCE;
            }
            case 5: {
                Resources resources = (Resources) obj;
                // Masking uiMode with 48 keeps the night-mode bits. Only the value 32 (night on)
                // returns true; "undefined" and "off" both return false.
                if ((resources.getConfiguration().uiMode & 48) == 32) {
                    return true;
                }
                return false;
            }
            case 6: {
                ScopeTarget target = (ScopeTarget) obj;
                return Unit.INSTANCE;
            }
            case 7:
                ((Float) obj).getClass();
                return Unit.INSTANCE;
            case 8:
                ((Integer) obj).getClass();
                // Unlike the other no-op kinds, this one returns Placeholder.INSTANCE rather than
                // Unit.
                return Placeholder.INSTANCE;
            case 9: {
                Block block = (Block) obj;
                return Unit.INSTANCE;
            }
            case 10: {
                TextEditState textRangeUtils = (TextEditState) obj;
                String str = textRangeUtils.content.text;
                long max = textRangeUtils.selection;
                int offsetMapping = PackedRange.ZERO;
                // The mask keeps the low 32 bits of the packed selection, which is the offset the
                // deletion is measured from. For example, 0x0000000300000007 gives 7.
                int i2 = (int) (max & 4294967295L);
                int i;
                // At offset 0 nothing precedes the offset, so i stays -1 and null is returned.
                if (i2 > 0) {
                    BoundaryFinder b2 = Clamp.boundaryFinder();
                    // Without a boundary finder, the code steps back one code point, so a
                    // surrogate pair is removed as a unit.
                    if (b2 == null) {
                        if (i2 > 0) {
                            i = Character.offsetByCodePoints(str, i2, -1);
                        } else {
                            i = -1;
                        }
                    } else {
                        i = b2.precedingBreak(str, i2 - 1);
                        // A negative result from the finder falls back to the same one-code-point
                        // step.
                        if (i < 0) {
                            if (i2 > 0) {
                                i = Character.offsetByCodePoints(str, i2, -1);
                            } else {
                                i = -1;
                            }
                        }
                    }
                } else {
                    i = -1;
                }
                DeleteCommand command = null;
                if (i != -1) {
                    // With offset 7 and a boundary at 5, this builds DeleteCommand(2, 0): two
                    // chars before, none after.
                    int before = (int) (textRangeUtils.selection & 4294967295L) - i;
                    command = new DeleteCommand(before, 0);
                }
                return command;
            }
            case 11: {
                TextEditState editState = (TextEditState) obj;
                String str2 = editState.content.text;
                long j2 = editState.selection;
                int i3 = PackedRange.ZERO;
                // A result of -1 from nextOffset means there is nothing after the offset, so null
                // is returned.
                int y = Clamp.nextOffset(str2, (int) (j2 & 4294967295L));
                DeleteCommand command = null;
                if (y != -1) {
                    int after = y - (int) (editState.selection & 4294967295L);
                    command = new DeleteCommand(0, after);
                }
                return command;
            }
            case 12: {
                TextEditState editState = (TextEditState) obj;
                // Kinds 12 to 15 share one pattern. A null boundary gives a null command. "Before"
                // boundaries yield a count before the offset; "after" boundaries yield a count
                // after it.
                Number f = editState.boundaryBefore();
                DeleteCommand command = null;
                if (f != null) {
                    int intValue = f.intValue();
                    long selection = editState.selection;
                    int i4 = PackedRange.ZERO;
                    command = new DeleteCommand((int) (selection & 4294967295L) - intValue, 0);
                }
                return command;
            }
            case 13: {
                TextEditState editState = (TextEditState) obj;
                Number b = editState.boundaryAfter();
                DeleteCommand command = null;
                if (b != null) {
                    int intValue = b.intValue();
                    long selection = editState.selection;
                    int i4 = PackedRange.ZERO;
                    command = new DeleteCommand(0, intValue - (int) (selection & 4294967295L));
                }
                return command;
            }
            case 14: {
                TextEditState editState = (TextEditState) obj;
                Number e = editState.outerBoundaryBefore();
                DeleteCommand mt02;
                if (e != null) {
                    int intValue = e.intValue();
                    long selection = editState.selection;
                    int i4 = PackedRange.ZERO;
                    mt02 = new DeleteCommand((int) (selection & 4294967295L) - intValue, 0);
                } else
                    mt02 = null;
                return mt02;
            }
            case 15: {
                TextEditState editState = (TextEditState) obj;
                Number b = editState.outerBoundaryAfter();
                DeleteCommand mt03;
                if (b != null) {
                    int b3 = b.intValue();
                    int i4 = PackedRange.ZERO;
                    int p = (int) (editState.selection & 4294967295L);
                    mt03 = new DeleteCommand(0, b3 - p);
                } else
                    mt03 = null;
                return mt03;
            }
            case 16: {
                List list2 = (List) obj;
                Object obj2 = ScrollPosition.SAVER;
                // The saved list is [Float position, Boolean vertical]. True maps to Vertical and
                // anything else to Horizontal.
                Axis axis = ((Boolean) list2.get(1)).booleanValue() ? Axis.Vertical : Axis.Horizontal;
                float floatValue = (Float) list2.get(0);
                return new ScrollPosition(axis, floatValue);
            }
            case 17: {
                FieldValue value = (FieldValue) obj;
                return Unit.INSTANCE;
            }
            case 18:
                // This returns true only for a null argument.
                return ((FloatRect) obj) == null;
            case 19: {
                List list = (List) obj;
                Object fp4Var = FieldValue.SAVER;
                // The saved list is [text, range]. An entry that is null or Boolean.FALSE restores
                // as null, and the getClass calls below then throw, so both entries must be
                // present.
                Object first = list.get(0);
                Saver textSaver = Savers.ANNOTATED;
                Boolean absent = Boolean.FALSE;
                StyledText ckVar;
                if (!Ops.same(first, absent) && first != null) {
                    ckVar = (StyledText) ((ResultMapper) textSaver.restore).map(first);
                } else {
                    ckVar = null;
                }
                ckVar.getClass();
                Object second = list.get(1);
                int i5 = PackedRange.ZERO;
                Saver rangeSaver = Savers.RANGE;
                PackedRange a2Var;
                if (!Ops.same(second, absent) && second != null) {
                    a2Var = (PackedRange) ((ResultMapper) rangeSaver.restore).map(second);
                } else {
                    a2Var = null;
                }
                a2Var.getClass();
                long j = a2Var.value;
                return new FieldValue(ckVar, j, null);
            }
            case 20:
            // Kinds 20 and 22 share this branch.
            case 22: {
                List list4 = (List) obj;
                return Unit.INSTANCE;
            }
            case 21: {
                InputEvent event = (InputEvent) obj;
                return Unit.INSTANCE;
            }
            case 23: {
                InputEvent event = (InputEvent) obj;
                return Unit.INSTANCE;
            }
            case 24: {
                LayoutResult result = (LayoutResult) obj;
                return Unit.INSTANCE;
            }
            case 25:
                ((Block) obj).set(Sinks.FLAG, Unit.INSTANCE);
                return Unit.INSTANCE;
            case 26: {
                StyledRange bkVar = (StyledRange) obj;
                Object obj3 = bkVar.item;
                // A Link with at least one style set gets a second range over the same span. A
                // Link with no styles, or any other item, is returned alone.
                if (obj3 instanceof Link) {
                    LinkStyles a2Var2 = ((Link) obj3).styles();
                    if (a2Var2 != null && (a2Var2.style != null || a2Var2.focusedStyle != null || a2Var2.hoveredStyle != null || a2Var2.pressedStyle != null)) {
                        Object obj4 = bkVar.item;
                        LinkStyles a2Var3 = ((Link) obj4).styles();
                        SpanFormat kc4Var;
                        // If only focused, hovered or pressed styles exist, a default SpanFormat
                        // is used for the added range.
                        if (a2Var3 == null || (kc4Var = a2Var3.style) == null) {
                            kc4Var = new SpanFormat(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535);
                        }
                        StyledRange[] ranges = new StyledRange[2];
                        ranges[0] = bkVar;
                        ranges[1] = new StyledRange(bkVar.start, bkVar.end, kc4Var);
                        return CollectionsKt.listOf(ranges);
                    }
                }
                return CollectionsKt.listOf(new StyledRange[]{bkVar});
            }
            case 27: {
                List list5 = (List) obj;
                // The saved list is [Integer, Integer, Boolean, saved TextState], in that order.
                int intValue = (Integer) list5.get(0);
                int intValue2 = (Integer) list5.get(1);
                boolean booleanValue = (Boolean) list5.get(2);
                Object stored = list5.get(3);
                stored.getClass();
                Object m34 = ((ResultMapper) TextState.SAVER.restore).map(stored);
                m34.getClass();
                return new SelectionState((TextState) m34, intValue, intValue2, booleanValue);
            }
            case 28: {
                Block block = (Block) obj;
                return Unit.INSTANCE;
            }
            default:
                // The default behaves like kind 2 but without the explicit null check.
                NodeUtils.applyMode((Block) obj, 0);
                return Unit.INSTANCE;
        }
    }
}
