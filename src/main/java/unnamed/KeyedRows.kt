@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State

/*
 * The rows of MultiEncoder.composeList / ItemRow / ItemList: an item under its key with the
 * content shown for it, the row content lambda, and the per-key effect that forgets a key once
 * its row is gone from the list.
 */

/** An item known by key, with the composable content shown for it (null until ItemRow wraps it). */
class KeyedItem(@JvmField val key: Any?, @JvmField val content: ((Composer, Int) -> Any?)?) {
    /** The same item (same key) with the content ItemRow built for it. */
    constructor(item: KeyedItem, content: (Composer, Int) -> Any?) : this(item.key, content)

    companion object {
        /** Items in the natural order of their keys, null keys first (ImageGeometryUtils.mergeItems). */
        @JvmField
        val ORDER: Comparator<KeyedItem> = compareBy(nullsFirst()) { item: KeyedItem ->
            @Suppress("UNCHECKED_CAST")
            (item.key as Comparable<Any>?)
        }
    }
}

/** Kind 1: the content of one row: marks its key active and shows the item's content. */
class ItemRowLambda(@JvmField val kind: Byte) : (Composer, Int) -> Unit {
    @JvmField var activeKeys: MutableSet<Any?>? = null
    @JvmField var key: Any? = null
    @JvmField var seenKeys: MutableSet<Any?>? = null
    @JvmField var itemsState: State<*>? = null
    @JvmField var items: List<*>? = null
    @JvmField var item: KeyedItem? = null

    override fun invoke(composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            activeKeys!!.add(key)
            item!!.content?.invoke(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/** Kind 5: DisposableEffect of one key: when it ends and no row holds the key any more, the key is forgotten. */
class ItemEffectLambda(@JvmField val kind: Byte) : ResultMapper {
    @JvmField var key: Any? = null
    @JvmField var seenKeys: MutableSet<Any?>? = null
    @JvmField var activeKeys: MutableSet<Any?>? = null
    @JvmField var rowsState: State<*>? = null
    @JvmField var itemsState: State<*>? = null

    override fun map(input: Any?): Any? {
        val scope = input as DisposableEffectScope
        return scope.onDispose {
            val rows = rowsState!!.value as List<*>
            if (rows.none { (it as KeyedItem).key == key }) {
                seenKeys!!.remove(key)
                activeKeys!!.remove(key)
            }
        }
    }
}
