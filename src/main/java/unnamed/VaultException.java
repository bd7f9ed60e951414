package unnamed;

import java.io.IOException;

/** A vault file that is not one, is damaged or cut, or was sealed with another key. */
public final class VaultException extends IOException {
    public VaultException(String message, Throwable cause) {
        super(message, cause);
    }
}
