package unnamed

/**
 * The runner runThrough expects: it runs a block with itself as the block's scope and returns
 * the block's result.
 */
class DefaultBlockRunner : BlockRunner, BlockScope {
    suspend fun <R> run(block: suspend (BlockScope) -> R): R = block(this)
}
