@file:JvmName("FormatUtils")

package unnamed

import java.util.Locale

/** A time in the video editor's trim bar: [ms] as m:ss.t (tenths), digits in [locale]. */
fun formatTime(ms: Long, locale: Locale): String {
    val tenths = ms.coerceAtLeast(0L) / 100
    return String.format(locale, "%d:%02d.%d", tenths / 600, tenths / 10 % 60, tenths % 10)
}
