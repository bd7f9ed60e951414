/*
 * A stateless singleton result meaning no selection; callers reuse INSTANCE.
 */
package unnamed;

/** Nothing to show. */
public final class EmptySelection extends SelectionResult {
    public static final EmptySelection INSTANCE = new EmptySelection();

    private EmptySelection() {
    }
}
