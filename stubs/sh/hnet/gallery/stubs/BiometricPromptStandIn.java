package sh.hnet.gallery.stubs;

import java.util.concurrent.Executor;

import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's biometric prompt (a Robolectric shadow of BiometricPrompt, registered
 * in robolectric.properties): no fingerprint or screen lock is asked for. It authenticates, handing
 * back the CryptoObject it was given, only while {@link #accept} is set by a test's own call or by
 * the start command's --screen-lock; otherwise it answers as if the user canceled.
 */
@Implements(BiometricPrompt.class)
public class BiometricPromptStandIn {
    public static volatile boolean accept;

    @Implementation
    protected void authenticate(BiometricPrompt.CryptoObject crypto, CancellationSignal cancel, Executor executor,
            BiometricPrompt.AuthenticationCallback callback) {
        executor.execute(() -> {
            if (accept) {
                callback.onAuthenticationSucceeded(new BiometricPrompt.AuthenticationResult(crypto,
                        BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC));
            } else {
                callback.onAuthenticationError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Canceled");
            }
        });
    }
}
