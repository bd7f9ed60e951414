package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.ui.unit.Dp

/** How ApplyScaleAction animates a scale: the spec it hands to animateTo. */
class ScaleConfig(@JvmField val spec: AnimationSpec<Dp>)
