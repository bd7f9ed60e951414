// The rest of GalleryStartupCoroutine, as the first commit wrote it (README, "What waits under
// pending/"): its showWhatsNew is built in GalleryStartupCoroutine.kt.

package unnamed

import android.content.Context
import android.content.res.Resources
import sh.hnet.gallery.GalleryApplication
import sh.hnet.gallery.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

import androidx.compose.runtime.MutableState
/**
 * None of these methods touches a field of the class; each works only on its parameters.
 */
class GalleryStartupCoroutine {

    // showWhatsNew's last push (GalleryStartupCoroutine.kt pushes hu3 and iu3 as Settings and
    // SettingsAbout): wu3 is a route the first commit tells nowhere.
            // Pushed in this order, so wu3 ends on top, above hu3 and iu3.
            backStack.e(wu3)

    /**
     * Formats the label of item into the format chosen for kind, then passes the message to host.f
     * with an action carrying repository and the counts read for item.
     */
    suspend fun showStatusMessage(
        repository: jc4,
        item: qb4,
        kind: vb4,
        host: si2,
        formats: LinkedHashMap<vb4, String>,
        labels: LinkedHashMap<qb4, String>,
    ) {
        val counts = repository.b.h().a(item.a, kind, System.currentTimeMillis()) as Map<*, *>
        val format = rg2.L(kind, formats) as String
        val label = labels[item]
        // An item missing from labels is formatted with an empty string instead of failing.
        val message = String.format(format, label ?: "")
        val action = jl1(20)
        action.l = repository
        action.m = counts
        host.f(message, action)
    }

    /**
     * Claims recomposer for this job, registers the observers, wakes the fl3 entries of the
     * current compositions, then runs block with frameClock; finally undoes each registration.
     */
    suspend fun runRecomposer(scope: CoroutineScope, recomposer: nl3, block: ml3, frameClock: ih) {
        val job = q20.N(scope.f())
        // Marks the recomposer as running under this job
        synchronized(recomposer.c) {
            val error = recomposer.e
            if (error != null) {
                throw error
            }
            // Enum states compare by declaration order, so any state at or before ShuttingDown
            // rejects the start.
            if ((recomposer.u.value as jl3) <= jl3.ShuttingDown) {
                throw IllegalStateException("Recomposer shut down")
            }
            // Only one job may drive the recomposer, so a second concurrent call fails here rather
            // than sharing it.
            if (recomposer.d != null) {
                throw IllegalStateException("Recomposer already running")
            }
            recomposer.d = job
            if (recomposer.D() != null) {
                ae0.a("called outside of runRecomposeAndApplyChanges")
            }
        }
        val applyObserver = rj2(7)
        applyObserver.l = recomposer
        ma4.b(ma4.a)
        synchronized(ma4.d) {
            ma4.i = s90.x0(ma4.i, applyObserver)
        }
        val unregister = z3(26)
        unregister.l = applyObserver
        val info = recomposer.y
        // Retries until current.b(info) returns the same object or z.i accepts replacing current,
        // so a concurrent change between the read and the swap is not lost.
        while (true) {
            val current = nl3.z.value as e93
            val updated = current.b(info)
            if (current === updated || nl3.z.i(current, updated)) break
        }
        try {
            val compositions = synchronized(recomposer.c) {
                recomposer.J()
            }
            for (i in 0 until compositions.size) {
                for (entry in (compositions[i] as re0).p.m) {
                    (entry as? fl3)?.b()
                }
            }
            c40.p(u43(block, frameClock, null, 5))
        } finally {
            // Undo the registration above, whether the block ended normally or not
            unregister.g()
            synchronized(recomposer.c) {
                // Clears d only while it still holds this job, leaving any other job stored there
                // untouched.
                if (recomposer.d === job) {
                    recomposer.d = null
                }
                if (recomposer.D() != null) {
                    ae0.a("called outside of runRecomposeAndApplyChanges")
                }
            }
            while (true) {
                val current = nl3.z.value as e93
                val updated = current.c(info)
                if (current === updated || nl3.z.i(current, updated)) break
            }
        }
    }

    /**
     * Waits at most three seconds for LoadFactCoroutine, whose result is ignored, then shows the
     * removal notice and calls onDone even if that load timed out.
     */
    suspend fun showRemovedMessage(
        host: si2,
        resources: Resources,
        onDone: (Long) -> Unit,
        id: Long,
        application: GalleryApplication,
        state: MutableState<Any?>,
    ) {
        withTimeoutOrNull(3000L, LoadFactCoroutine(application, id, null, 1) as suspend CoroutineScope.() -> Any?)
        state.value = false
        val message = resources.getString(R.string.main_removed_notice)
        host.f(message, null)
        onDone(id)
    }

    /**
     * Runs loader on the current items and stores the outcome, paired with key, in result; a null
     * items value is treated as an empty list.
     */
    suspend fun loadItems(key: el2, loader: um2, items: MutableState<Any?>, result: MutableState<Any?>) {
        val list = items.value as List<*>? ?: emptyList<Any>()
        val loaded = loader.a(key, list)
        result.value = e63(key, loaded)
    }

}
