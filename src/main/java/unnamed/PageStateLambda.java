package unnamed;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0: the slider row's release (GalleryScreenLambda's default kind): counts one more release
 * in the page state held in first, which the row's owner observes.
 */
public final class PageStateLambda implements Function0 {
    public final byte kind;
    public MutableIntState first;

    public PageStateLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        first.setIntValue(first.getIntValue() + 1);
        return Unit.INSTANCE;
    }
}
