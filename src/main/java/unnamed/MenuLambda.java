/*
 * Closes the menu, pauses the player and passes the current edit range to
 * VideoEditor.saveVideoEdit. The save also gets the scope, context, resources, item, action
 * handler, result mapper and the export and result states it reports into.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import androidx.compose.runtime.MutableState;
import androidx.media3.common.Player;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import sh.hnet.gallery.GalleryApplication;

/**
 * The video editor's menu actions: kind 0 saves the captured frame as a photo beside the video,
 * kind 1 saves the trimmed video without its sound; both as a copy (VideoEditor.saveVideoEdit).
 */
public final class MenuLambda implements Function0 {
    public final byte kind;
    public MutableState menuExpanded;
    public MutableState capturedFrame;
    public Player player;
    public CoroutineScope scope;
    public MutableState editState;
    public MutableState exporting;
    public MutableState exportProgress;
    public Resources resources;
    public Context context;
    public MediaItem mediaItem;
    public GalleryApplication application;
    public MediaActionHandler actionHandler;
    public boolean optionEnabled;
    public MediaRepository repository;
    public Function0 closeAction;
    public ResultMapper resultMapper;
    public MutableState exportTask;
    public MutableState actionResult;
    public MutableState actionError;
    public MutableState actionTarget;
    public MutableState actionPending;

    public MenuLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        menuExpanded.setValue(false);
        player.pause();
        // editState must hold an EditState when an action is chosen; a null value would throw at
        // edit.range.
        EditState edit = (EditState) editState.getValue();
        // Kind 0 passes the captured frame and false for the kind == 1 argument. Kind 1 passes no
        // frame and true, so the trimmed video is saved without sound.
        FrameCapture frame = kind == 0 ? (FrameCapture) capturedFrame.getValue() : null;
        VideoEditor.saveVideoEdit(scope, context, resources, mediaItem, edit.range, frame, kind == 1, actionHandler,
                exporting, exportProgress, exportTask, actionResult, actionError, resultMapper);
        return Unit.INSTANCE;
    }
}
