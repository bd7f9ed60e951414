package unnamed

/** Slideshow transition, stored by name under slide_transition. */
enum class TransitionType {
    CROSSFADE,
    KEN_BURNS;

    companion object {
        /** A missing or unknown name gives CROSSFADE, the transition a slideshow starts with. */
        @JvmStatic
        fun fromValue(value: String?): TransitionType = entries.firstOrNull { it.name == value } ?: CROSSFADE
    }
}
