package unnamed

/** The sequence of request codes of CaseLambda kind 0: the first from b, each next from c (kotlin generateSequence). */
class GeneratorSequence(@JvmField val kind: Byte) : Sequence<Any> {
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<Any> = generateSequence(b as () -> Any?, c as (Any) -> Any?).iterator()
}
