package unnamed;

import androidx.compose.ui.graphics.painter.Painter;

/** The painter DrawableLambda's default kind draws, tinted with the colour its slot is handed. */
public final class DrawableHolder {
    public Painter painter;
}
