package unnamed;

import androidx.compose.animation.core.SpringSpec;

/** Holds the size animation spec SerializerFactory kind 8 remembers. */
public final class SpecHolder {
    public SpringSpec spec;
}
