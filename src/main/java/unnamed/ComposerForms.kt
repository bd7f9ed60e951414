@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * The runtime's Composer calls in the argument order MultiEncoder's explicit-composer code uses:
 * shouldExecute with the changed flags first, endGroup(isNode) for endNode / endReplaceGroup, and
 * composableLambda with the key first and the composer last. Each hands on to the one runtime call.
 */
object ComposerForms {
    @JvmStatic
    fun Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)

    @JvmStatic
    fun Composer.endGroup(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

    @JvmStatic
    fun composableLambda(key: Int, block: Any, composer: Composer): ComposableLambda =
        androidx.compose.runtime.internal.composableLambda(composer, key, true, block)
}
