@file:JvmName("NodeUpdates")

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/**
 * Updater.set for Java callers (its JVM name, set-impl, is not callable from Java): hands value
 * to setter for the node being composed when the node is new or value differs from the one
 * remembered for it.
 */
fun <T, V> set(setter: Function2<T, V, Unit>, composer: Composer, value: V) {
    Updater<T>(composer).set(value, setter)
}
