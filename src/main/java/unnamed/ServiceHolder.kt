package unnamed

import kotlinx.coroutines.flow.StateFlow

/**
 * The gallery screen's view model (MediaGalleryLoader variant 0's holder): its service's store
 * holds the user's folder order, folder keys ("volume:path") as a StateFlow.
 */
class ServiceHolder(@JvmField val service: Service) : BaseStyleHolder() {
    class Service(private val store: Store) {
        fun store(): Store = store
    }

    class Store(@JvmField val folderOrder: Setting)

    class Setting(@JvmField val flow: StateFlow<List<String>?>)
}
