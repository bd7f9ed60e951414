@file:JvmName("IntentViews")

package unnamed

import android.content.Intent
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * An item standing for an intent (DateTimeHeaderContent kind 1): a button named by the intent's
 * action; tapping it hands the intent to onResult, unless it is a placeholder. onQuery is not run.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun intentItem(intent: Intent, placeholder: Boolean, onQuery: Function0<*>?, onResult: Function1<Any?, *>?) {
    TextButton(onClick = { onResult?.invoke(intent) }, enabled = !placeholder && onResult != null) {
        Text(intent.action ?: "")
    }
}
