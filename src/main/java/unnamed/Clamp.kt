package unnamed

import android.content.ContentResolver
import androidx.emoji2.text.EmojiCompat
import java.io.File
import java.io.IOException

object Clamp {
    /** Replaces the content of item with the bytes of file (mode "wt" truncates the old content). */
    @JvmStatic
    fun writeTo(resolver: ContentResolver, item: MediaItem, file: File) {
        val out = resolver.openOutputStream(item.contentUri(), "wt")
            ?: throw IOException("Cannot write ${item.contentUri()}")
        out.use { target -> file.inputStream().use { it.copyTo(target) } }
    }
    /** A map whose value for a key is either one entry or an ObjectSet of entries. */
    @JvmStatic
    fun newMap(): ObjectMap = ObjectMap()

    /** Adds value to the entries of key in a map made by newMap. */
    @JvmStatic
    fun addEntry(map: ObjectMap, key: Any?, value: Any?) {
        val old = map.get(key)
        when {
            old == null -> map.put(key, value)
            old is ObjectSet -> old.add(value)
            old != value -> map.put(key, ObjectSet().also { it.add(old); it.add(value) })
        }
    }

    /** Removes value from the entries of key; a key left without entries is removed. */
    @JvmStatic
    fun removeEntry(map: ObjectMap, key: Any?, value: Any?) {
        val old = map.get(key)
        if (old is ObjectSet) {
            old.remove(value)
            if (old.isEmpty) map.remove(key)
        } else if (old != null && old == value) {
            map.remove(key)
        }
    }

    /** Removes value from the entries of every key; keys left without entries are removed. */
    @JvmStatic
    fun removeFromAll(map: ObjectMap, value: Any?) {
        for (index in map.keys.indices) {
            if (!map.isFull(index)) continue
            val entries = map.values[index]
            if (entries is ObjectSet) {
                entries.remove(value)
                if (entries.isEmpty) map.removeIndex(index)
            } else if (entries == value) {
                map.removeIndex(index)
            }
        }
    }

    /** EmojiCompat when it is configured and loaded, else null (foundation's private getEmojiCompatIfLoaded). */
    @JvmStatic
    fun boundaryFinder(): EmojiCompat? =
        if (EmojiCompat.isConfigured()) EmojiCompat.get().takeIf { it.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED } else null
}
