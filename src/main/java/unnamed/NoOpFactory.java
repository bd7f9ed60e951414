package unnamed;

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

/**
 * Implements NestedScrollConnection without overriding anything, so only its default members apply.
 */
public final class NoOpFactory implements NestedScrollConnection {}
