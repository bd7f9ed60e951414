package unnamed

import androidx.compose.material3.Shapes
import java.util.WeakHashMap

/**
 * The slot MultiEncoder.getOrInitSpec keeps its ColorPalette in, one per Shapes instance: the
 * material3 1.4 Shapes has no field for it.
 */
private val cachedPalettes = WeakHashMap<Shapes, ColorPalette>()

var Shapes.cachedPalette: ColorPalette?
    get() = synchronized(cachedPalettes) { cachedPalettes[this] }
    set(value) {
        synchronized(cachedPalettes) {
            if (value == null) cachedPalettes.remove(this) else cachedPalettes[this] = value
        }
    }
