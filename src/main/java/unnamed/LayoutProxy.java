package unnamed;

import androidx.compose.ui.text.TextLayoutResult;

/** A text layout a (CaseLambda kind 11). Only the members CaseLambda kind 11 uses; nothing in the build constructs that kind yet. */
public final class LayoutProxy {
    public TextLayoutResult a;
}
