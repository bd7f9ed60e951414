/*
 * Runs one of many small ResultMapper callbacks, chosen by the byte given to the constructor. The
 * groups are: semantics setup on a SemanticsPropertyReceiver (kinds 2, 3, 25 and the default
 * branch); a uiMode test on Resources (5); text deletions that turn a BaseTextPreparedSelection
 * into a DeleteSurroundingTextCommand or null (10 to 15); restorers that rebuild saved state from
 * a List (16, 19, 27); and link style expansion for an AnnotatedString.Range (26). Most remaining
 * kinds only cast their argument and return Unit. The final kind field is the only state, so one
 * instance gives the same kind of answer on every call.
 */
package unnamed;

import android.content.res.Resources;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.text.StringHelpers_androidKt;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.foundation.text.selection.BaseTextPreparedSelection;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextLinkStyles;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.emoji2.text.EmojiCompat;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ByteDispatcher implements ResultMapper {
    /**
     * Fixed at construction; map switches on it, and any value without its own case, including
     * negative bytes and values above 28, falls to the default branch.
     */
    public final byte kind;

    public ByteDispatcher(byte kind) {
        this.kind = kind;
    }

    // Each kind selects one of the merged callbacks; most only check the argument type.
    @Override
    public final Object map(Object obj) {
        switch (this.kind) {
            case 0: {
                // The cast is the only work in this and the similar kinds: a wrong argument type
                // ends in ClassCastException, and otherwise Unit is returned.
                ScopeEvent event = (ScopeEvent) obj;
                return Unit.INSTANCE;
            }
            case 1: {
                ScopeTarget target = (ScopeTarget) obj;
                return Unit.INSTANCE;
            }
            case 2: {
                SemanticsPropertyReceiver c0 = (SemanticsPropertyReceiver) obj;
                // getClass() works as a non-null check, so a null receiver throws
                // NullPointerException before applyMode runs; the default branch makes the same
                // applyMode call without this check.
                c0.getClass();
                NodeUtils.applyMode(c0, 0);
                return Unit.INSTANCE;
            }
            case 3:
                NodeUtils.applyDefault((SemanticsPropertyReceiver) obj);
                return Unit.INSTANCE;
            case 4: {
                ResolvedFeature feature = (ResolvedFeature) obj;
                return Unit.INSTANCE;
            }
            case 5: {
                Resources resources = (Resources) obj;
                // Keeps only the uiMode bits selected by 48 and compares them with 32: uiMode 33
                // gives 33 & 48 = 32 and true, while 17 gives 16 and false.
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
                // Unlike the other type-check kinds, this one answers with Placeholder.INSTANCE
                // rather than Unit.
                return Placeholder.INSTANCE;
            case 9: {
                SemanticsPropertyReceiver block = (SemanticsPropertyReceiver) obj;
                return Unit.INSTANCE;
            }
            case 10: {
                BaseTextPreparedSelection textRangeUtils = (BaseTextPreparedSelection) obj;
                String str = textRangeUtils.getAnnotatedString().getText();
                // Only the low 32 bits of this packed value are used, as the offset the deletion
                // is measured from; kinds 10 to 15 all apply the same mask.
                long max = SelectionCalls.preparedSelection(textRangeUtils);
                int offsetMapping = TextRanges.c;
                int i2 = (int) (max & 4294967295L);
                int i;
                // At offset 0 there is nothing before the offset, so i stays -1 and the result is
                // null.
                if (i2 > 0) {
                    // When an EmojiCompat is available, the start of an emoji covering the char
                    // just before the offset is preferred, so a multi-char emoji goes as one unit.
                    // When it is null, or getEmojiStart returns a negative value, the code steps
                    // back one code point instead.
                    EmojiCompat b2 = Clamp.boundaryFinder();
                    if (b2 == null) {
                        if (i2 > 0) {
                            // Stepping back by code point keeps a surrogate pair together: with
                            // "ab" followed by a two-char emoji and the offset at 4, this gives 2,
                            // so both chars of the emoji are deleted.
                            i = Character.offsetByCodePoints(str, i2, -1);
                        } else {
                            i = -1;
                        }
                    } else {
                        i = b2.getEmojiStart(str, i2 - 1);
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
                DeleteSurroundingTextCommand command = null;
                if (i != -1) {
                    // Number of chars to remove before the offset; for example, offset 7 and
                    // boundary 5 give DeleteSurroundingTextCommand(2, 0).
                    int before = (int) (SelectionCalls.preparedSelection(textRangeUtils) & 4294967295L) - i;
                    command = new DeleteSurroundingTextCommand(before, 0);
                }
                return command;
            }
            case 11: {
                BaseTextPreparedSelection editState = (BaseTextPreparedSelection) obj;
                String str2 = editState.getAnnotatedString().getText();
                long j2 = SelectionCalls.preparedSelection(editState);
                int i3 = TextRanges.c;
                // The following break is measured from the same offset, and a result of -1 gives
                // null. With the offset at 3 and the next break at 5, the command deletes 0 chars
                // before and 2 after.
                int y = StringHelpers_androidKt.findFollowingBreak(str2, (int) (j2 & 4294967295L));
                DeleteSurroundingTextCommand command = null;
                if (y != -1) {
                    int after = y - (int) (SelectionCalls.preparedSelection(editState) & 4294967295L);
                    command = new DeleteSurroundingTextCommand(0, after);
                }
                return command;
            }
            case 12: {
                BaseTextPreparedSelection editState = (BaseTextPreparedSelection) obj;
                // Kinds 12 to 15 share one pattern: a null offset from the selection yields null;
                // otherwise the distance between the current offset and that offset is deleted on
                // the matching side. For example, offset 10 and previous word offset 6 give
                // DeleteSurroundingTextCommand(4, 0).
                Number f = editState.getPreviousWordOffset();
                DeleteSurroundingTextCommand command = null;
                if (f != null) {
                    int intValue = f.intValue();
                    long selection = SelectionCalls.preparedSelection(editState);
                    int i4 = TextRanges.c;
                    command = new DeleteSurroundingTextCommand((int) (selection & 4294967295L) - intValue, 0);
                }
                return command;
            }
            case 13: {
                BaseTextPreparedSelection editState = (BaseTextPreparedSelection) obj;
                // Mirror of kind 12 on the after side: offset 10 and next word offset 15 give
                // DeleteSurroundingTextCommand(0, 5).
                Number b = editState.getNextWordOffset();
                DeleteSurroundingTextCommand command = null;
                if (b != null) {
                    int intValue = b.intValue();
                    long selection = SelectionCalls.preparedSelection(editState);
                    int i4 = TextRanges.c;
                    command = new DeleteSurroundingTextCommand(0, intValue - (int) (selection & 4294967295L));
                }
                return command;
            }
            case 14: {
                BaseTextPreparedSelection editState = (BaseTextPreparedSelection) obj;
                // Deletes back to the line start, so offset 10 on a line starting at 0 removes 10
                // chars before.
                Number e = editState.getLineStartByOffset();
                DeleteSurroundingTextCommand mt02;
                if (e != null) {
                    int intValue = e.intValue();
                    long selection = SelectionCalls.preparedSelection(editState);
                    int i4 = TextRanges.c;
                    mt02 = new DeleteSurroundingTextCommand((int) (selection & 4294967295L) - intValue, 0);
                } else
                    mt02 = null;
                return mt02;
            }
            case 15: {
                BaseTextPreparedSelection editState = (BaseTextPreparedSelection) obj;
                // Deletes forward to the line end, with the same null handling as kind 14.
                Number b = editState.getLineEndByOffset();
                DeleteSurroundingTextCommand mt03;
                if (b != null) {
                    int b3 = b.intValue();
                    int i4 = TextRanges.c;
                    int p = (int) (SelectionCalls.preparedSelection(editState) & 4294967295L);
                    mt03 = new DeleteSurroundingTextCommand(0, b3 - p);
                } else
                    mt03 = null;
                return mt03;
            }
            case 16: {
                List list2 = (List) obj;
                Object obj2 = TextFieldScrollerPosition.Companion.getSaver();
                // The saved list holds the scroll offset as a Float at index 0 and, at index 1, a
                // Boolean that picks Vertical when true. For example, [12.5, true] restores a
                // vertical position at 12.5.
                Orientation axis = ((Boolean) list2.get(1)).booleanValue() ? Orientation.Vertical : Orientation.Horizontal;
                float floatValue = (Float) list2.get(0);
                return new TextFieldScrollerPosition(axis, floatValue);
            }
            case 17: {
                TextFieldValue value = (TextFieldValue) obj;
                return Unit.INSTANCE;
            }
            case 18:
                // Returns whether the argument is null; a non-null value of another type throws
                // ClassCastException.
                return ((FloatRect) obj) == null;
            case 19: {
                List list = (List) obj;
                Object fp4Var = TextFieldValue.Companion.getSaver();
                Object first = list.get(0);
                Saver textSaver = SaversKt.getAnnotatedStringSaver();
                // In the saved list, Boolean.FALSE marks an entry with no saved value just as null
                // does, and both become null here.
                Boolean absent = Boolean.FALSE;
                AnnotatedString ckVar;
                if (!Intrinsics.areEqual(first, absent) && first != null) {
                    ckVar = (AnnotatedString) textSaver.restore(first);
                } else {
                    ckVar = null;
                }
                // getClass() works as a non-null check, so a list whose text entry is FALSE or
                // null throws NullPointerException instead of building a value.
                ckVar.getClass();
                Object second = list.get(1);
                int i5 = TextRanges.c;
                Saver rangeSaver = SaversKt.getSaver(TextRange.Companion);
                TextRange a2Var;
                if (!Intrinsics.areEqual(second, absent) && second != null) {
                    a2Var = (TextRange) rangeSaver.restore(second);
                } else {
                    a2Var = null;
                }
                a2Var.getClass();
                // The restored TextRange is packed into a long before
                // SelectionCalls.textFieldValue combines it with the text.
                long j = SelectionCalls.packedRange(a2Var);
                return SelectionCalls.textFieldValue(ckVar, j);
            }
            case 20:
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
                ((SemanticsPropertyReceiver) obj).set(SemanticsProperties.INSTANCE.getLinkTestMarker(), Unit.INSTANCE);
                return Unit.INSTANCE;
            case 26: {
                AnnotatedString.Range bkVar = (AnnotatedString.Range) obj;
                Object obj3 = bkVar.getItem();
                // Only an item that is a LinkAnnotation with at least one of its four styles set
                // gets an extra range; any other range comes back alone in a one-element list.
                if (obj3 instanceof LinkAnnotation) {
                    TextLinkStyles a2Var2 = ((LinkAnnotation) obj3).getStyles();
                    if (a2Var2 != null && (a2Var2.getStyle() != null || a2Var2.getFocusedStyle() != null || a2Var2.getHoveredStyle() != null || a2Var2.getPressedStyle() != null)) {
                        Object obj4 = bkVar.getItem();
                        TextLinkStyles a2Var3 = ((LinkAnnotation) obj4).getStyles();
                        SpanStyle kc4Var;
                        // If only focused, hovered or pressed styles exist, a default SpanStyle
                        // is used for the added range.
                        if (a2Var3 == null || (kc4Var = a2Var3.getStyle()) == null) {
                            kc4Var = SelectionCalls.defaultSpanStyle();
                        }
                        AnnotatedString.Range[] ranges = new AnnotatedString.Range[2];
                        ranges[0] = bkVar;
                        // The added style range copies the link range's bounds, so a link over
                        // 3..8 yields the link range plus a SpanStyle range over 3..8.
                        ranges[1] = new AnnotatedString.Range(kc4Var, bkVar.getStart(), bkVar.getEnd());
                        return CollectionsKt.listOf(ranges);
                    }
                }
                return CollectionsKt.listOf(new AnnotatedString.Range[]{bkVar});
            }
            case 27: {
                List list5 = (List) obj;
                // The saved list is [Integer, Integer, Boolean, saved TextFieldState], in that order.
                int intValue = (Integer) list5.get(0);
                int intValue2 = (Integer) list5.get(1);
                boolean booleanValue = (Boolean) list5.get(2);
                Object stored = list5.get(3);
                // Both getClass() calls are non-null checks: a null saved state, or a restore that
                // returns null, throws NullPointerException.
                stored.getClass();
                Object m34 = TextFieldState.Saver.INSTANCE.restore(stored);
                m34.getClass();
                return new TextSelectionState((TextFieldState) m34, intValue, intValue2, booleanValue);
            }
            case 28: {
                SemanticsPropertyReceiver block = (SemanticsPropertyReceiver) obj;
                return Unit.INSTANCE;
            }
            default:
                // Makes the same applyMode call as kind 2, but without the explicit null check on
                // the receiver.
                NodeUtils.applyMode((SemanticsPropertyReceiver) obj, 0);
                return Unit.INSTANCE;
        }
    }
}
