package unnamed;

import androidx.compose.runtime.Composer;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Row contents chosen by kind. Kind 0: the row of ComposeHelpers.AspectRatioSection, each crop
 * aspect preset of items drawn as a frame of its ratio, scale times the base size.
 */
public final class SectionLambda implements Function3 {
    public final byte kind;
    public List items;
    public float scale;

    public SectionLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object rowScope, Object composerObject, Object changedObject) {
        if (this.kind != 0) {
            throw new IllegalStateException("SectionLambda kind " + this.kind);
        }
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            for (Object item : this.items) {
                EditorSlots.aspectFrame((CropPreset) item, this.scale, composer, 0);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
