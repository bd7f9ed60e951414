package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * The project's owner-layer copy (ActionDispatcher2 5 records it): the block that draws the
 * layer's content on a canvas, null when there is nothing to draw.
 */
public final class LayerDrawNode {
    public Function2 drawBlock;
}
