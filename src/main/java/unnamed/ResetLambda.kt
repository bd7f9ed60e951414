/*
 * A suspend action keyed by kind: 0 loads media with false, and any other value syncs the index.
 */
package unnamed

class ResetLambda(
    private val owner: MediaIndexSync,
    private val kind: Byte,
) : suspend () -> Unit {

    override suspend fun invoke() {
        when (this.kind.toInt()) {
            0 -> {
                this.owner.loadMedia(false)
            }
            1 -> {
                this.owner.syncIndex()
            }
            else -> {
                this.owner.syncIndex()
            }
        }
    }
}
