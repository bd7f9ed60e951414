// OverscrollBlock.runCase11 and runCase12, as the first commit wrote them: the text field's
// selection gestures with their observers built field by field, and its selection handle
// gesture jobs. The build hands these on to the library's TextFieldSelectionState
// (textFieldSelectionGestures / selectionHandleGestures), whose private classes they copy.

    // runCase11
        val layout = secondArg as TextLayoutHolder
        val pressObserver = PressObserver()
        pressObserver.owner = controller
        pressObserver.target = layout
        pressObserver.lastIndex = -1
        // packed pair of NaN floats: no position yet
        pressObserver.lastPosition = 9205357640488583168L
        pressObserver.enabled = true
        val dragObserver = DragObserver()
        dragObserver.owner = controller
        dragObserver.target = layout
        dragObserver.lastIndex = -1
        // This uses the same packed value as the press observer's last position.
        dragObserver.startPosition = 9205357640488583168L
        dragObserver.dragOffset = 0L
        dragObserver.handle = SelectionHandle.SelectionEnd
        dragObserver.enabled = true
        dragObserver.adjustment = SelectionAdjustments.defaultMode
        GestureDetectors.detectSelection(pointerScope, pressObserver, dragObserver)

    // runCase12
        scope.launch { SelectionGestureTask(controller, pointerScope, 4).invoke(this) }
        // When this tracking job completes for any reason, including cancellation, SelectionReset
        // runs with the controller.
        val tracking = scope.launch { PointerTrackingTask(pointerScope, controller, started).invoke(this) }
        val reset = SelectionReset(2)
        reset.first = controller
        tracking.invokeOnCompletion(reset)
        return scope.launch { PointerTrackingTask(controller, pointerScope, started).invoke(this) }
