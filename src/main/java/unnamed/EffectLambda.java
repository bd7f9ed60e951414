package unnamed;

import androidx.compose.runtime.MutableState;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 8: SideEffect handing the root screen's selection map, menu state and opened-item state
 * to the view model.
 */
public final class EffectLambda implements Function0<Unit> {
    public final byte kind;
    public MutableState first;
    public GalleryViewModel second;
    public Map third;
    public MutableState fourth;

    public EffectLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        second.selection = third;
        second.menuState = fourth;
        second.openedMediaState = first;
        return Unit.INSTANCE;
    }
}
