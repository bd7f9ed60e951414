package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

/** A remembered semantics block. kind 15 (ComposeContentLambda's title) marks the node a heading. */
class PropertyLambda(@JvmField val kind: Byte) : ResultMapper {
    override fun map(input: Any?): Any? {
        (input as SemanticsPropertyReceiver).heading()
        return Unit
    }
}
