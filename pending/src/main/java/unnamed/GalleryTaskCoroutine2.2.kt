// GalleryTaskCoroutine2, kind 1 (invokeSuspend), as the first commit wrote it: the legacy text input
// method request built field by field. The build hands this on to the library's own
// LegacyTextInputMethodRequest(view, requestAdapter, inputMethod), whose constructor sets the same.

                val session = TextInputSession()
                session.view = view
                session.inputMethod = inputMethod
                session.editCommandHandler = EditCallback(17.toByte())
                session.imeActionHandler = EditCallback(18.toByte())
                session.value = EditorValue(4, TextRanges.EMPTY, "")
                session.imeOptions = ImeSettings.DEFAULT
                session.connections = ArrayList<Any?>()
                val initializer = LazyInitializer(27.toByte())
                initializer.capturedFirst = session
                session.baseConnection = Coroutines.lazy(LazyMode.NONE, initializer)
                val anchorController = CursorAnchorController()
                anchorController.requestAdapter = requestAdapter
                anchorController.inputMethod = inputMethod
                anchorController.lock = Any()
                anchorController.anchorBuilder = CursorAnchorInfo.Builder()
                anchorController.matrixValues = Matrices.identity()
                anchorController.matrix = Matrix()
                session.cursorAnchorController = anchorController
