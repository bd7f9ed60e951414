package unnamed

/** A float the caller reads back after a suspending step has stored it (ValueAnimationCoroutine). */
class FloatHolder {
    @JvmField var value: Float = 0f
}
