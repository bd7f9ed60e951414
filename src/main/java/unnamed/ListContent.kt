@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.runtime.Composer

/**
 * Composable content over a list, by kind. Kind 3 (ImageGeometryUtils.itemListContent): shows the
 * content of every KeyedItem row of items, in list order, each in a group keyed by its key.
 */
class ListContent(@JvmField val kind: Byte) : (Composer, Int) -> Unit {
    @JvmField
    var items: List<*>? = null

    override fun invoke(composer: Composer, changed: Int) {
        when (kind.toInt()) {
            3 -> if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                for (item in items!!) {
                    val row = item as KeyedItem
                    composer.startMovableGroup(-1, row.key)
                    row.content?.invoke(composer, 0)
                    composer.endMovableGroup()
                }
            } else {
                composer.skipToGroupEnd()
            }
            else -> throw IllegalStateException("ListContent kind $kind")
        }
    }
}
