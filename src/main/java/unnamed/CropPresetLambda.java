package unnamed;

import androidx.compose.runtime.MutableState;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click actions chosen by kind. Kind 7: a chip of ComposeHelpers.AspectRatioPicker, handing
 * onAspectChange the params refitted to its preset (keeping the portrait/landscape choice).
 * Kind 17: the confirm button of the MediaListScreen dialog: closes it, deletes its items for good
 * (MediaActionHandler.updateSelection with state null) and ends the selection.
 */
public final class CropPresetLambda implements Function0 {
    public final byte kind;
    // kind 7
    public CropPreset preset;
    public EditParams params;
    public Function1 onAspectChange;
    public Dimensions imageSize;
    // kind 17
    public MutableState result;
    public List items;
    public MediaActionHandler notifier;
    public SelectionState selection;

    public CropPresetLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 7:
                this.onAspectChange.invoke(ImageGeometryUtilsKt.setAspect(this.params, this.preset, this.params.aspectInverted, this.imageSize));
                return Unit.INSTANCE;
            case 17:
                this.result.setValue(null);
                this.notifier.updateSelection(this.items, null, () -> Unit.INSTANCE);
                this.selection.clear();
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("CropPresetLambda kind " + this.kind);
        }
    }
}
