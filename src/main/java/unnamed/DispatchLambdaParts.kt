package unnamed

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.Player
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/*
 * The classes DispatchLambda's kinds read, with only the members they use. Kind 4 (the vault
 * setup's device-security check, a DisposableEffect body) is the one joined; nothing constructs the
 * other kinds yet, and the bodies of the lambdas they hand on are not known (they throw).
 */

/** What a DisposableEffect body returns when there is nothing to undo (DispatchLambda kind 4). */
class EmptyDisposable : DisposableEffectResult {
    override fun dispose() {}
}

/** Disposers returned by DispatchLambda kinds 0, 6 and 10 (kinds 19, 21, 23; bodies not written). */
class DisposeLambda(@JvmField val kind: Byte) : DisposableEffectResult {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null

    override fun dispose() = throw UnsupportedOperationException("DisposeLambda kind $kind")
}

/** Kind 3 runs [handler] in the scope it is launched in (DispatchLambda kind 1). */
class LaunchBlock(private val handler: () -> Unit, completion: Continuation<*>?, private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = handler()
}

/** DispatchLambda kind 0: holders registered while shown. */
class Registry {
    @JvmField val items = ArrayList<StateHolder2>()
}

class StateHolder2 {
    /** The animated colour state of one part of a list item (ContentComposer reads its value, a Color). */
    @JvmField var state: State<*>? = null
}

/** DispatchLambda kind 2: a lazily filled entry and the policy applied under [lock]. */
class PolicyOwner(@JvmField val lock: Any, @JvmField val policy: EntryPolicy)

class FlaggedContent(@JvmField val flag: Boolean)

interface EntryPolicy {
    fun applyTo(key: Any?, content: FlaggedContent)
    fun applyDefault(key: Any?)
}

/** DispatchLambda kind 3: an amount gathered before it is handed on. */
class AtomicSum {
    @JvmField var pending = 0f
}

interface LongSink {
    fun add(amount: Float)
}

/** DispatchLambda kind 5: seeks of a player at most once per 500 ms. */
class Throttle(@JvmField val player: Player) {
    @JvmField var latest: Long? = null
    @JvmField var pending = false
    @JvmField var lastTime = 0L
}

/** DispatchLambda kind 8: positions recorded as they change. */
class Tracker(@JvmField val sink: Sink) {
    interface Sink {
        fun record(position: Long)
    }
}

/** DispatchLambda kind 10: a view attached to a native view. */
interface Geometry {
    fun attach(view: View)
}

/** DispatchLambda kind 11: a drag applying the movement since the last call. */
interface Offsetter {
    fun offsetBy(dx: Float, dy: Float)
}

class DragInfo {
    @JvmField var lastOffset = 0L
}

class AnimationState3(@JvmField val valueState: MutableState<Any?>)

class PackedOffset(@JvmField val packed: Long)

/** DispatchLambda kind 12: content set into a view once its lifecycle allows. */
class Observer(@JvmField val scheduler: ContentScheduler) : LifecycleObserver {
    @JvmField var attached = false
    @JvmField var content: ComposableLambda? = null
    @JvmField var lifecycleOwner: Lifecycle? = null
}

interface ContentScheduler {
    fun post(content: ComposableLambda)
}

class AccessibilityState(@JvmField val view: View, private val owner: LifecycleOwner) {
    fun getLifecycleOwner(): LifecycleOwner = owner

    // Read and written by AccessibilityCallbacks, the one listener registered for this host.
    @JvmField var accessibilityEnabled = false
    @JvmField var touchExplorationEnabled = false
    @JvmField var registered = false
    @JvmField var registrations = 0
    @JvmField var cachedState: Any? = null
    @JvmField val cache = EntryCache()
    @JvmField val layoutCache = LayoutCache()
    @JvmField var cacheHolder: CacheHolder? = null
    @JvmField val focusHolder = FocusHolder()
    @JvmField val managerHolder = ManagerHolder(view)

    /** State cached for the old configuration is dropped, to be rebuilt. */
    fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        cachedState = null
    }
}

/** Posted to a view by DispatchLambda kind 12 (kind 6; body not written). */
class ViewPoster(@JvmField val kind: Byte) : Runnable {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null

    override fun run() = throw UnsupportedOperationException("ViewPoster kind $kind")
}

/** Composable content of DispatchLambda kind 12 (kind 3; body not written). */
class Callback(@JvmField val kind: Byte) : (Any?, Any?) -> Unit {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null

    override fun invoke(composer: Any?, changed: Any?) = throw UnsupportedOperationException("Callback kind $kind")
}

/** DispatchLambda kinds 13 and 14: heights placed at. */
class HeightOffsetProvider(@JvmField val highHeight: Float)

class SizeProvider(@JvmField val fallbackHeight: Float)
