package unnamed;

/**
 * Holds a function and the next Transformer and declares no methods of its own.
 */
public final class FunctionChain implements Transformer {
    public ResultMapper function;
    public Transformer next;
}
