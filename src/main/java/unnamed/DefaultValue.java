package unnamed;

/**
 * The singleton ArrangementKind holds in its static defaultValue field; nothing in the code reads
 * it yet.
 */
public final class DefaultValue {
}
