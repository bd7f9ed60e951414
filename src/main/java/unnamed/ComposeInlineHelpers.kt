@file:JvmName("ComposeInlineHelpers")

package unnamed

import androidx.compose.runtime.Composer

/**
 * The end of an inlined layout's body: runs its trailing content with the changed bits given,
 * then closes the layout node when endNode is set.
 */
fun contentAndEnd(changed: Int, content: Function2<Composer, Int, Any?>, composer: Composer, endNode: Boolean) {
    content.invoke(composer, changed)
    if (endNode) composer.endNode()
}
