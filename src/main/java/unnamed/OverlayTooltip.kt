@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipScope
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/*
 * The pieces of MultiEncoder.ComposeOverlay (a TooltipBox): the provider callback and the
 * anchored position provider that share the remembered anchor state, the anchor and tooltip
 * content lambdas, and SectionContent's effect on the interaction source.
 */

/** Kind 21: stores the anchor bounds the tooltip popup is placed against in state. */
class AnchorBoundsCallback(@JvmField val kind: Byte) : (IntRect) -> Unit {
    @JvmField var state: MutableState<Any?>? = null

    override fun invoke(bounds: IntRect) {
        state!!.value = bounds
    }
}

/** Hands the anchor bounds to onAnchor, then places the popup as provider does. */
class AnchoredProvider(
    @JvmField val onAnchor: (IntRect) -> Unit,
    @JvmField val provider: PopupPositionProvider,
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        onAnchor(anchorBounds)
        return provider.calculatePosition(anchorBounds, windowSize, layoutDirection, popupContentSize)
    }
}

/** Kind 0: the content the tooltip is anchored to (state = the shared anchor bounds). */
class TooltipContentLambda(@JvmField val kind: Byte) : (Composer, Int) -> Unit {
    @JvmField var state: MutableState<Any?>? = null
    @JvmField var content: ((Composer, Int) -> Any?)? = null

    override fun invoke(composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            content!!.invoke(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/** Kind 23: the tooltip popup: a plain tooltip showing first, placed by second. */
@OptIn(ExperimentalMaterial3Api::class)
class ContentPairLambda(@JvmField val kind: Byte) : (TooltipScope, Composer, Int) -> Unit {
    @JvmField var first: ((Composer, Int) -> Any?)? = null
    @JvmField var second: AnchoredProvider? = null

    override fun invoke(scope: TooltipScope, composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
            ComposeCalls.plainTooltip(scope, first!!, composer)
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/**
 * SectionContent's effect while the overlay is shown: keyboard focus on the anchor's interaction
 * source shows the tooltip and losing it dismisses it (TooltipBox itself answers long press and
 * hover).
 */
@OptIn(ExperimentalMaterial3Api::class)
class SectionEffect(
    @JvmField val source: MutableInteractionSource?,
    @JvmField val tooltip: TooltipState,
    completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val interactions = source ?: return
        interactions.interactions.collect { interaction ->
            when (interaction) {
                is FocusInteraction.Focus -> scope.launch { tooltip.show() }
                is FocusInteraction.Unfocus -> tooltip.dismiss()
            }
        }
    }
}
