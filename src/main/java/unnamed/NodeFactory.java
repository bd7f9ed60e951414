/*
 * A SuspendAction that creates a SuspendAction from a ModifierChain, an int and a BufferOverflow.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

public interface NodeFactory extends SuspendAction {
    SuspendAction create(ModifierChain modifier, int kind, BufferOverflow context);
}
