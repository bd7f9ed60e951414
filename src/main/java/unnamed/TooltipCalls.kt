/*
 * Exposes three material3 tooltip composables as plain top-level functions; JvmName places them in
 * class TooltipCalls, so Java reaches them as static methods. tooltipBox takes a position provider
 * such as tooltipPositionProvider returns, and its tooltip slot runs with the TooltipScope that
 * plainTooltip needs.
 */
@file:JvmName("TooltipCalls")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package unnamed

import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipScope
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.PopupPositionProvider

/** material3 tooltip composables in a plain-named lowered form, for ComposeCalls (Java). */
@Composable
fun tooltipPositionProvider(): PopupPositionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider()

/**
 * focusable and content are passed by name, so they bind to those parameters whatever optional
 * parameters TooltipBox has between them.
 */
@Composable
fun tooltipBox(
    positionProvider: PopupPositionProvider,
    tooltip: @Composable TooltipScope.() -> Unit,
    state: TooltipState,
    modifier: Modifier,
    focusable: Boolean,
    content: @Composable () -> Unit,
) = TooltipBox(positionProvider, tooltip, state, modifier, focusable = focusable, content = content)

@Composable
fun plainTooltip(scope: TooltipScope, content: @Composable () -> Unit) {
    // with(scope) makes scope the receiver PlainTooltip is called on.
    with(scope) { PlainTooltip(content = content) }
}
