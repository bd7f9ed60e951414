package unnamed;

/**
 * How a frame widget steps through its source: IN_ORDER shows the items in the source's order,
 * SHUFFLE in a shuffled order. WidgetState.option stores the name.
 */
public enum WidgetOption {
    IN_ORDER,
    SHUFFLE
}
