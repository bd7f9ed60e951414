/*
 * Drives text selection from a drag gesture. onStart begins a selection when the touch lies inside
 * the laid-out text; otherwise, when layout is available, it places a collapsed cursor. onDrag
 * extends the selection from the accumulated drag distance. onStop and onCancel both call
 * commitSelection, which picks cursor or selection mode, sets handle visibility and clears the
 * gesture state. pendingCursor, isSelecting and pointerType carry state between these calls,
 * alongside the drag fields kept on textFieldState.
 */
package unnamed;

public final class SelectionGestureHandler implements GestureListener {

    public TextFieldState textFieldState;
    /**
     * Latest selection produced by this gesture, boxed. It is null outside a gesture, and
     * commitSelection then falls back to the field's own selection.
     */
    public TextRange pendingCursor;
    /**
     * If still true at commit, previousSelection is reapplied. It is set false when a drag
     * produces a different selection or when the start lands outside the text.
     */
    public boolean isSelecting;
    public PointerType pointerType;

    @Override
    public void onDown() {
    }

    @Override
    public void onUp() {
    }

    @Override
    public void onStart(long offset, PointerType pointerType) {
        TextFieldState state = this.textFieldState;
        // A start is ignored while another handle is already being dragged or when the field is
        // not editable.
        if (state.isEditable() && (SelectionHandle) state.draggingHandle.getValue() == null) {
            state.setDraggingHandle(SelectionHandle.SelectionEnd);
            state.previousDragOffset = -1;
            isSelecting = true;
            this.pointerType = pointerType;
            state.requestFocus();
            boolean handledInTextArea = false;
            SlideshowState velocityTracker = state.layoutState;
            if (velocityTracker != null) {
                LayoutResult layoutResult = velocityTracker.getLayoutResult();
                if (layoutResult != null) {
                    handledInTextArea = layoutResult.containsPosition(offset);
                }
            }
            if (handledInTextArea) {
                // Inside empty text the method returns here, so edit mode and the drag begin
                // position are left unchanged.
                if (state.getTextFieldValue().annotatedText.text.length() == 0) {
                    return;
                }
                state.enterSelectionMode(false);
                // The selection is computed from a copy whose range is TextRange.ZERO, so the old
                // selection does not bias it; the packed result becomes both previousSelection and
                // pendingCursor.
                long packed = state.updateSelection(TextFieldValue.copy(state.getTextFieldValue(), null, TextRange.ZERO, 5), offset, true, false, this.pointerType, true, Handles.of(0));
                state.previousSelection = TextRange.box(packed);
                this.pendingCursor = TextRange.box(packed);
            } else {
                SlideshowState velocityTracker1 = state.layoutState;
                if (velocityTracker1 != null) {
                    LayoutResult layoutResult1 = velocityTracker1.getLayoutResult();
                    if (layoutResult1 != null) {
                        // Outside the text, the nearest layout offset is mapped back to the
                        // original text and turned into a collapsed range: offset 7 gives the
                        // range 7 to 7, a plain cursor.
                        int transformedOffset = state.offsetMapping.toOriginalOffset(layoutResult1.offsetForPosition(offset, true));
                        TextFieldValue textFieldValue = TextFieldState.createValue(state.getTextFieldValue().annotatedText, ResultUtils.packRange(transformedOffset, transformedOffset));
                        state.enterSelectionMode(false);
                        JobHandle jobHandle = state.jobHandle;
                        if (jobHandle != null) {
                            ((HandleHolder) jobHandle).perform(0);
                        }
                        state.onValueChange.invoke(textFieldValue);
                        state.currentSelection = TextRange.box(textFieldValue.selection);
                    }
                }
                this.isSelecting = false;
            }
            state.setEditMode(EditMode.None);
            state.dragBeginPosition = offset;
            state.setDragPosition(Offsets.box(offset));
            // Resetting the total to zero makes onDrag measure positions from dragBeginPosition.
            state.dragTotalDistance = 0L;
        }
    }

    @Override
    public void onDrag(long offset) {
        TextFieldState state = this.textFieldState;
        if (state.isEditable() && state.getTextFieldValue().annotatedText.text.length() != 0) {
            // Each offset is a delta; the drag position is always dragBeginPosition plus this
            // running total.
            state.dragTotalDistance = Offsets.plus(state.dragTotalDistance, offset);
            SlideshowState velocityTracker = state.layoutState;
            if (velocityTracker != null) {
                LayoutResult layoutResult = velocityTracker.getLayoutResult();
                if (layoutResult != null) {
                    state.setDragPosition(Offsets.box(Offsets.plus(state.dragBeginPosition, state.dragTotalDistance)));
                    long packed;
                    // With no earlier selection and the pointer off the text, the adjustment is
                    // DEFAULT when the start and current points map to the same offset, and
                    // ALTERNATE otherwise.
                    if (state.previousSelection == null && !layoutResult.containsPosition(state.getDragPosition().packedValue)) {
                        // Dragging outside the text: adjustment depends on whether both ends map to the same offset
                        int baseOffset = state.offsetMapping.toOriginalOffset(layoutResult.offsetForPosition(state.dragBeginPosition, true));
                        OffsetMapping offsetMapping = state.offsetMapping;
                        int offset2 = offsetMapping.toOriginalOffset(layoutResult.offsetForPosition(state.getDragPosition().packedValue, true));
                        PointerType adjustment = baseOffset == offset2 ? PointerTypes.DEFAULT : PointerTypes.ALTERNATE;
                        TextFieldValue textFieldValue = state.getTextFieldValue();
                        long currentPosition = state.getDragPosition().packedValue;
                        packed = state.updateSelection(textFieldValue, currentPosition, false, false, adjustment, true, Handles.of(9));
                    } else {
                        TextRange previous = state.previousSelection;
                        // The base is the upper 32 bits of the earlier packed range; a packed
                        // value holding 3 in its high half and 8 in its low half gives 3.
                        int baseOffset = previous != null ? (int) (previous.packedValue >> 32) : layoutResult.offsetForPosition(state.dragBeginPosition, false);
                        int offset2 = layoutResult.offsetForPosition(state.getDragPosition().packedValue, false);
                        // Without an earlier selection, a drag that stays on the start offset
                        // changes nothing and skips the toolbar update.
                        if (state.previousSelection == null && baseOffset == offset2) {
                            return;
                        }
                        TextFieldValue textFieldValue = state.getTextFieldValue();
                        long currentPosition = state.getDragPosition().packedValue;
                        packed = state.updateSelection(textFieldValue, currentPosition, false, false, this.pointerType, true, Handles.of(9));
                    }

                    this.pendingCursor = TextRange.box(packed);
                    if (!TextRange.isEqual(packed, state.previousSelection)) {
                        this.isSelecting = false;
                    }
                }
            }

            // The toolbar is updated with false during a drag and with true in commitSelection.
            state.updateToolbar(false);
        }
    }

    public final void commitSelection() {
        TextFieldState state = this.textFieldState;
        state.setDraggingHandle((SelectionHandle) null);
        state.setDragPosition((Offsets) null);
        this.pointerType = PointerTypes.DEFAULT;
        state.updateToolbar(true);
        TextRange selection = this.pendingCursor;
        // Uses this gesture's result when there is one, else the field's current selection. A
        // collapsed range selects Cursor mode, and then only the cursor handle may show.
        boolean collapsed = TextRange.isCollapsed(selection != null ? selection.packedValue : state.getTextFieldValue().selection);
        state.setEditMode(collapsed ? EditMode.Cursor : EditMode.Selection);
        SlideshowState velocityTracker = state.layoutState;
        if (velocityTracker != null) {
            boolean showStart = !collapsed && HandleVisibility.isVisible(state, true);
            velocityTracker.showStartHandle.setValue(Boolean.valueOf(showStart));
        }
        velocityTracker = state.layoutState;
        if (velocityTracker != null) {
            boolean showEnd = !collapsed && HandleVisibility.isVisible(state, false);
            velocityTracker.showEndHandle.setValue(Boolean.valueOf(showEnd));
        }
        velocityTracker = state.layoutState;
        if (velocityTracker != null) {
            boolean showCursor = collapsed && HandleVisibility.isVisible(state, true);
            velocityTracker.showCursorHandle.setValue(Boolean.valueOf(showCursor));
        }
        if (this.isSelecting) {
            // Runs before previousSelection is cleared below, since that is the value applied.
            state.applySelection(state.previousSelection);
        }

        state.previousSelection = null;
        this.pendingCursor = null;
    }

    @Override
    public void onStop() {
        this.commitSelection();
    }

    @Override
    public final void onCancel() {
        // Cancel ends the gesture exactly as a stop does.
        this.commitSelection();
    }

}
