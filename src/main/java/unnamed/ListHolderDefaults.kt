package unnamed

/** The slideshow seconds a slide stays on screen, stored as the value under slide_seconds. */
object ListHolderDefaults {
    @JvmField
    val values: List<Int> = listOf(3, 5, 10, 15, 30)

    /** A missing value or one not among the options gives 5 seconds. */
    @JvmStatic
    fun resolve(seconds: Int?): Int = if (seconds != null && seconds in values) seconds else 5
}
