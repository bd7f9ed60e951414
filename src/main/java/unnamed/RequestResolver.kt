@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight

/**
 * A typeface request of the project's font-resolver copy (ActionDispatcher2 0): family (null for
 * the default), weight, style and synthesis as their int values.
 */
class ResolveRequest(
    @JvmField val fontFamily: FontFamily?,
    @JvmField val spec: FontWeight,
    @JvmField val style: Int,
    @JvmField val flags: Int,
)

/** Resolves ResolveRequests through the real font-family resolver. */
class RequestResolver(private val resolver: FontFamily.Resolver) {
    fun resolve(request: ResolveRequest): State<Any> =
        resolver.resolve(request.fontFamily, request.spec, FontStyle(request.style), FontSynthesis(request.flags))
}
