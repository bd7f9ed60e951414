@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

/**
 * The static throwOnFailure(result) form that the coroutine bodies call; hands on to the standard
 * library's Result.throwOnFailure (kotlin.ResultKt), which Kotlin source reaches only as an
 * extension.
 */
object ResultChecks {
    fun throwOnFailure(result: Result<*>) = result.throwOnFailure()

    /** The same for a result's raw value, as kotlin.ResultKt.throwOnFailure(Object) takes it. */
    @JvmName("throwOnFailureValue")
    fun throwOnFailure(result: Any?) = Result<Any?>(result).throwOnFailure()
}
