package unnamed;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * AnimatedVisibility content of the root screen's panels; first is the one-slot holder of the
 * last panel shown, so the panel still draws while it animates out. Kind 8, the info panel
 * (second its state, third the opened item); kind 9, the editor (second the opened item, third
 * its state) in ComposeHelpers.MediaLocationDialog (a video in VideoEditor.videoEditor), closed by
 * back and after a save.
 */
public final class PanelContentLambda implements Function3<AnimatedVisibilityScope, Composer, Integer, Unit> {
    public final byte kind;
    public Object[] first;
    public MutableState second;
    public MutableState third;

    public PanelContentLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(AnimatedVisibilityScope scope, Composer composer, Integer changed) {
        Object panel = first[0];
        if (panel == null) {
            composer.startReplaceGroup(-1);
            composer.endReplaceGroup();
        } else if (kind == 8) {
            composer.startReplaceGroup(-2);
            MutableState infoState = second;
            GalleryComponents.infoPanel((InfoPanel) panel, (Function0) () -> {
                infoState.setValue(null);
                return Unit.INSTANCE;
            }, composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-3);
            MutableState editState = third;
            // A video opens in the video editor, a photo in the image editor.
            if (((EditPanel) panel).item.isVideo) {
                VideoEditor.videoEditor(((EditPanel) panel).item, (Function0) () -> {
                    editState.setValue(null);
                    return Unit.INSTANCE;
                }, (Function1) saved -> {
                    editState.setValue(null);
                    return Unit.INSTANCE;
                }, composer, 0);
            } else
            ComposeHelpers.MediaLocationDialog(((EditPanel) panel).item, (Function0) () -> {
                editState.setValue(null);
                return Unit.INSTANCE;
            }, (Function1) saved -> {
                editState.setValue(null);
                return Unit.INSTANCE;
            }, composer, 0);
            composer.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
