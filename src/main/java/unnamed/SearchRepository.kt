package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/** The search results the viewer pages through in search mode: the last search's state. */
class SearchRepository {
    @JvmField val state = MutableStateFlow<SearchState?>(null)

    fun toMediaItem(hit: SearchHit): MediaItem = hit.item
}

/** A search's state; only SearchResults carries items. */
interface SearchState

/** A finished search: the hits in result order. */
class SearchResults(@JvmField val items: List<SearchHit>) : SearchState

/** One media item a search found. */
class SearchHit(@JvmField val item: MediaItem)

/** The viewer's hook into search mode; the code gives it nothing more to do than be composed. */
object SearchObserver {
    @JvmStatic
    fun observe(kind: Int, composer: Composer) {
    }
}

/** Kind 1: closes the viewer once the search it pages through has no results any more. */
class SearchStateEffect(
    private val onClose: Function0<Any?>,
    private val searchState: State<Any?>,
    completion: kotlin.coroutines.Continuation<Any?>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (searchState.value !is SearchResults) onClose()
    }
}
