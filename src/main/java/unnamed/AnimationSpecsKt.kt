@file:JvmName("AnimationSpecsKt")

package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * Composes [content] (PairDispatcher kinds 1 and 2 restart it). Judgement: the first commit only
 * calls it; PairDispatcher kind 0 is the same mapper applied to its first argument, so the mapper
 * is read as content that takes the composer.
 */
@Composable
fun render(content: ResultMapper) {
    content.map(currentComposer)
}
