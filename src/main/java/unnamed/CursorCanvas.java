package unnamed;

import androidx.compose.ui.graphics.Brush;

/** The draw scope CaseLambda kind 11 draws the cursor in: b() draws the content, F(dp) gives pixels, k the size, d(...) draws a line. Only the members CaseLambda kind 11 uses; nothing in the build constructs that kind yet. */
public abstract class CursorCanvas {
    public DrawSize k;

    public abstract void b();

    public abstract float F(float dp);

    public abstract void d(Brush brush, long start, long end, float width, float alpha);
}
