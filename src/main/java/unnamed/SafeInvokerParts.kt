package unnamed

/** Handles one request with its response (SafeInvoker guards a [Delegate] with it). */
interface Handler {
    fun handle(request: Request, response: Response)
}

/** A request a [Handler] receives. */
interface Request

/** The response a [Handler] answers a [Request] with. */
interface Response

/** Does the dispatch SafeInvoker guards. */
interface Delegate {
    fun dispatch(request: Request, response: Response)
}

/** Receives a failure, as a kotlin Result value (ResultKt.createFailure). */
interface ErrorSink {
    fun onError(result: Any?)
}
