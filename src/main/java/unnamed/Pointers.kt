@file:JvmName("Pointers")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "INVISIBLE_SETTER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.updateState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sh.hnet.gallery.GalleryApplication

/**
 * The place data of the app (GalleryApplication's place reader, null when there is none), remembered
 * at this point of the composition: null until it is read off the main thread.
 */
fun rememberGeoData(composer: Composer): GeoDataReader? {
    val app = composer.consume(LocalContext).applicationContext as GalleryApplication
    var remembered = composer.rememberedValue()
    if (remembered === Composer.Empty) {
        remembered = mutableStateOf(if (app.cacheLazy.isInitialized()) app.cacheLazy.value as GeoDataReader? else null)
        composer.updateRememberedValue(remembered)
    }
    @Suppress("UNCHECKED_CAST")
    val state = remembered as MutableState<GeoDataReader?>
    val load: suspend (CoroutineScope) -> Unit = {
        if (state.value == null) state.value = withContext(Dispatchers.IO) { app.cacheLazy.value as GeoDataReader? }
    }
    @Suppress("UNCHECKED_CAST")
    ComposeCalls.launchedEffect(app, load as Function2<Any?, Any?, Any?>, composer)
    return state.value
}

/** The language of place names: Polish when the first locale's language is "pl", else English. */
fun currentNameStyle(composer: Composer): NameLanguage =
    if (composer.consume(LocalConfiguration).locales.get(0).language == "pl") NameLanguage.POLISH else NameLanguage.ENGLISH

/**
 * One frame of a running animation (the project's copy of animation-core's
 * doAnimationFrameWithScale): the play time is the time since the start stretched by
 * durationScale (0 jumps to the end), the scope takes the value and velocity at that time, ends
 * when the animation is finished there, is copied into state, and block sees the frame.
 */
fun update(
    scope: AnimationScope<Any?, AnimationVector>,
    frameTimeNanos: Long,
    durationScale: Float,
    anim: Animation<Any?, AnimationVector>,
    state: AnimationState<Any?, AnimationVector>,
    block: (AnimationScope<Any?, AnimationVector>) -> Unit
) {
    val playTimeNanos =
        if (durationScale == 0f) anim.durationNanos
        else ((frameTimeNanos - scope.startTimeNanos) / durationScale).toLong()
    scope.lastFrameTimeNanos = frameTimeNanos
    scope.value = anim.getValueFromNanos(playTimeNanos)
    scope.velocityVector = anim.getVelocityVectorFromNanos(playTimeNanos)
    if (anim.isFinishedFromNanos(playTimeNanos)) {
        scope.finishedTimeNanos = scope.lastFrameTimeNanos
        scope.isRunning = false
    }
    scope.updateState(state)
    block(scope)
}
