package unnamed

import android.hardware.biometrics.BiometricPrompt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs after the unlock prompt succeeded: the cipher it authorised decrypts the stored key and the
 * index is loaded (EncryptedStoreRefresher kind 1), then [onAuthenticated] or, if that failed,
 * [onCancel] is called.
 */
class AuthCallbackState(
    private val manager: VaultFileManager,
    private val onAuthenticated: () -> Unit,
    private val onCancel: () -> Unit,
) : (BiometricPrompt.AuthenticationResult) -> Unit {
    override fun invoke(result: BiometricPrompt.AuthenticationResult) {
        val cipher = result.cryptoObject?.cipher
        if (cipher == null) {
            onCancel()
            return
        }
        manager.scope.launch {
            val unlocked = withContext(Dispatchers.IO) {
                EncryptedStoreRefresher(manager.vaultRepository, cipher, 1.toByte()).invoke(this)
            }
            if (unlocked == true) onAuthenticated() else onCancel()
        }
    }
}
