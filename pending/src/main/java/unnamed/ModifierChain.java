package unnamed;

/**
 * A chainable modifier: combine joins two chains, and fold walks them with an accumulator.
 */
public interface ModifierChain {

    ModifierChain combine(ModifierChain other);

    Object fold(SuspendFunction2 operation, Object initial);

    NodeModifier measure(Transformer transform);

    ModifierChain chain(Transformer transform);
}
