package unnamed

import android.hardware.biometrics.BiometricPrompt

/**
 * The vault unlock prompt's callback: a successful authentication goes to [onSuccess]; an error
 * (the user cancelled, too many attempts) ends the prompt and goes to [onCancel]. A single failed
 * attempt keeps the prompt open.
 */
class AuthCallbackAdapter(
    private val onSuccess: (BiometricPrompt.AuthenticationResult) -> Unit,
    private val onCancel: () -> Unit,
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        onSuccess(result)
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
        onCancel()
    }
}
