/*
 * Single-method contract that reports whether an object has been dismissed.
 */
package unnamed;

public interface Dismissible {
    boolean isDismissed();
}
