package unnamed

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

@Suppress("UNCHECKED_CAST")
private fun runContent(body: @Composable () -> Unit, composer: Composer, changed: Int) {
    ((body as Any) as Function2<Composer, Int, Unit>).invoke(composer, changed)
}

/**
 * StatusLabelContent's title (kind 6): a button showing the label; a click hands the flipped
 * highlighted flag to scope.
 */
class TitleContent(@JvmField val kind: Byte) : Function2<Composer, Int, Unit> {
    @JvmField var highlighted: Boolean = false
    @JvmField var scope: ResultMapper? = null
    @JvmField var label: String? = null

    private val body: @Composable () -> Unit = {
        TextButton(onClick = { scope?.invoke(!highlighted) }) { Text(label ?: "") }
    }

    override fun invoke(composer: Composer, changed: Int) = runContent(body, composer, changed)
}

/** StatusLabelContent's button (kind 1): a button showing the label that runs handler. */
class ButtonContent(@JvmField val kind: Byte) : Function2<Composer, Int, Unit> {
    @JvmField var handler: Function0<*>? = null
    @JvmField var label: String? = null

    private val body: @Composable () -> Unit = {
        TextButton(onClick = { handler?.invoke() }, enabled = handler != null) { Text(label ?: "") }
    }

    override fun invoke(composer: Composer, changed: Int) = runContent(body, composer, changed)
}
