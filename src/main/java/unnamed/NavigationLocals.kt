package unnamed

import androidx.compose.runtime.staticCompositionLocalOf

/** The composition locals a shown screen gets (GalleryScreenLambda kind 8). */
object NavigationLocals {
    @JvmField
    val localRegistry = staticCompositionLocalOf<ScopeRegistry?> { null }
}
