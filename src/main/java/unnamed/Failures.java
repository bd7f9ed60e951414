package unnamed;

import java.util.NoSuchElementException;

import kotlin.KotlinNothingValueException;
import kotlin.NoWhenBranchMatchedException;

/**
 * Failures - Throws for the branches the compiled code reaches only when a value is missing or
 * no when-branch matched, and after a call that never returns normally.
 */
public final class Failures {

    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    /** What Kotlin throws when a call typed Nothing returns after all (KotlinNothingValueException is internal to Kotlin code). */
    public static void noReturn() {
        throw new KotlinNothingValueException();
    }

    public static void noSuchElement() {
        throw new NoSuchElementException();
    }

    public static void noSuchElement(String message) {
        throw new NoSuchElementException(message);
    }

    private Failures() {
    }
}
