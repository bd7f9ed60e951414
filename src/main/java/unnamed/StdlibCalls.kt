package unnamed

import kotlin.math.roundToInt

/**
 * Kotlin stdlib extension functions (kotlin.ranges, kotlin.math, kotlin.collections, kotlin.text)
 * and Result.getOrThrow as plain calls taking the receiver first, the form the first commit's Kotlin
 * code calls them in (MultiEncoder, the suspend lambdas). Each hands on to the one stdlib function
 * it is named after.
 */
object StdlibCalls {
    @JvmStatic
    fun until(from: Int, to: Int): IntRange = from until to

    @JvmStatic
    fun coerceInt(value: Int, minimum: Int, maximum: Int): Int = value.coerceIn(minimum, maximum)

    @JvmStatic
    fun coerceDouble(value: Double, minimum: Double, maximum: Double): Double = value.coerceIn(minimum, maximum)

    @JvmStatic
    fun roundToInt(value: Double): Int = value.roundToInt()

    /** Float.mod: the remainder of a floored division, with the sign of other. */
    @JvmStatic
    fun floorMod(value: Float, other: Float): Float = value.mod(other)

    @JvmStatic
    fun max(values: DoubleArray): Double = values.max()

    @JvmStatic
    fun first(list: List<*>): Any? = list.first()

    @JvmStatic
    fun last(list: List<*>): Any? = list.last()

    @JvmStatic
    fun toList(values: Iterable<*>): List<Any?> = values.toList()

    @JvmStatic
    fun contains(text: CharSequence, char: Char): Boolean = text.contains(char)
}
