package unnamed;

import java.util.NoSuchElementException;

/** Failures of element searches. */
public final class ElementErrors {

    /** Fails with NoSuchElementException(message); returns only to satisfy callers' flow. */
    public static void noSuchElement(String message) {
        throw new NoSuchElementException(message);
    }
}
