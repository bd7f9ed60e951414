/*
 * Mutable holder exposing one snapshot reference through the state-provider interface.
 */
package unnamed;

public final class StateHolder3 implements StateProvider {
    public StateSnapshot state;
}
