package unnamed;

import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import kotlin.jvm.functions.Function1;

/**
 * The project's graphics-layer copy (ActionDispatcher2 4 is its clip-draw block): its content,
 * drawn by draw, and the clip path applied when clipping is on and the layer has a shape.
 */
public final class DrawLayer {
    public final Function1 content;
    public Path clipPath;
    public boolean clipEnabled;
    public boolean hasShape;

    public DrawLayer(Function1 content) {
        this.content = content;
    }

    public final void draw(DrawScope scope) {
        this.content.invoke(scope);
    }
}
