@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.text.input.internal.TextLayoutState
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

/**
 * The project's own form of foundation's TextFieldMagnifierNodeImpl28 as CoroutineBody kind 2 (its
 * restartAnimationJob body) reads it: the text field states the magnifier follows, the magnifier
 * size, and the animatable of the magnifier centre. The library node keeps these private.
 */
internal class ObservingNode(
    @JvmField var textFieldState: TransformedTextFieldState,
    @JvmField var textFieldSelectionState: TextFieldSelectionState,
    @JvmField var textLayoutState: TextLayoutState,
) {
    @JvmField val magnifierSize: MutableState<IntSize> = mutableStateOf(IntSize.Zero)
    @JvmField val animatable: Animatable<Offset, AnimationVector2D> =
        Animatable(Offset.Unspecified, Offset.VectorConverter)
}
