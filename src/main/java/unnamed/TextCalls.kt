@file:JvmName("TextCalls")

package unnamed

import androidx.compose.ui.text.EmojiSupportMatch

/**
 * The name ui-text's EmojiSupportMatch gives the packed [value] ("EmojiSupportMatch.Default", ...,
 * "Invalid(value=7)"), for Java callers holding the bare int (the class's constructor is private;
 * a value class hashes to its value).
 */
fun emojiSupportMatchName(value: Int): String =
    listOf(EmojiSupportMatch.Default, EmojiSupportMatch.None, EmojiSupportMatch.All)
        .firstOrNull { it.hashCode() == value }?.toString() ?: "Invalid(value=$value)"
