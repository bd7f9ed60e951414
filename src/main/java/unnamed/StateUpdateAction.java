/*
 * Draws pager page content. Invoked with a PagerScope, a Composer and change flags, it derives
 * display flags from its captured fields and calls ImageSheet. Three callbacks are kept in the
 * composition through rememberedValue and updateRememberedValue. Each is rebuilt only when one of
 * its own inputs changed or no value is stored yet. The composer matches remembered values by
 * position, so the three slots must be read in the same order on every run.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.runtime.LongState;
import androidx.compose.ui.unit.Density;

public final class StateUpdateAction implements Function3 {
    public final MediaItem state;
    public final boolean isEnabled;
    public final boolean isInteractive;
    public final ItemConfig config;
    public final List items;
    public final DismissState interactionHandle;
    public final Function2 focusState;
    public final Density scrollState;
    public final LongState dragState;
    public final CoroutineScope contentSource;
    public final Function0 onAction;
    public final MutableState visibilityState;
    public final GestureHandler gestureHandler;
    public final MutableState animationState;
    public final boolean isAnimated;
    public final MutableState autoHide;

    public StateUpdateAction(MediaItem state, boolean isEnabled, boolean isInteractive, ItemConfig config, List items,
            DismissState interactionHandle, Function2 focusState, Density scrollState, LongState dragState,
            CoroutineScope contentSource, Function0 onAction, MutableState visibilityState,
            GestureHandler gestureHandler, MutableState animationState, boolean isAnimated, MutableState autoHide) {
        this.state = state;
        this.isEnabled = isEnabled;
        this.isInteractive = isInteractive;
        this.config = config;
        this.items = items;
        this.interactionHandle = interactionHandle;
        this.focusState = focusState;
        this.scrollState = scrollState;
        this.dragState = dragState;
        this.contentSource = contentSource;
        this.onAction = onAction;
        this.visibilityState = visibilityState;
        this.gestureHandler = gestureHandler;
        this.animationState = animationState;
        this.isAnimated = isAnimated;
        this.autoHide = autoHide;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        PagerScope scope = (PagerScope) receiver;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        scope.getClass();
        // Runs the body unless the change flags and the composer allow skipping, in which case the
        // whole group is skipped.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            // Interaction is enabled only when isEnabled holds and, for interactive items,
            // autoHide is true. Because of short-circuiting, autoHide is read, and so observed,
            // only when isEnabled and isInteractive are both true.
            boolean isInteractionEnabled = this.isEnabled && (!this.isInteractive || (Boolean) this.autoHide.getValue());
            boolean controlsVisible = (Boolean) this.visibilityState.getValue();
            // A null config gives false.
            boolean doubleTapEnabled = this.config != null && this.config.gainmap;
            // A folder placeholder is passed only for a non-local item with a non-empty items
            // list; otherwise it is null.
            Folder placeholder = !this.state.isLocal() && !this.items.isEmpty() ? this.state.folder() : null;

            // The non-short-circuit | makes every changed call run, so the composer records each
            // input on every run. With || the later comparisons would be skipped after the first
            // change.
            boolean launchInvalid = composer.changed(this.interactionHandle) | composer.changed(this.focusState)
                    | composer.changed(this.scrollState) | composer.changed(this.dragState)
                    | composer.changedInstance(this.contentSource) | composer.changed(this.onAction);
            Object remembered = composer.rememberedValue();
            Object empty = ComposeFields.EMPTY;
            // EMPTY marks a slot that has never been written, as on the first composition.
            if (launchInvalid || remembered == empty) {
                // The task captures the six inputs checked just above, so a change in any of them
                // yields a new task.
                DeferredLaunchTask task = new DeferredLaunchTask();
                remembered = task;
                task.source = this.interactionHandle;
                task.target = this.focusState;
                task.config = this.scrollState;
                task.scope = this.contentSource;
                task.holder = this.dragState;
                task.delegate = this.onAction;
                composer.updateRememberedValue(remembered);
            }
            Function0 onGalleryAction = (Function0) remembered;

            boolean listenerInvalid = composer.changed(this.visibilityState) | composer.changed(this.isInteractive)
                    | composer.changedInstance(this.gestureHandler);
            Object rememberedListener = composer.rememberedValue();
            if (listenerInvalid || rememberedListener == empty) {
                // ListenerState of kind 5 captures the three inputs checked just above.
                ListenerState listener = new ListenerState((byte) 5);
                rememberedListener = listener;
                listener.isInteractive = this.isInteractive;
                listener.gestureHandler = this.gestureHandler;
                listener.visibilityState = this.visibilityState;
                composer.updateRememberedValue(rememberedListener);
            }
            ResultMapper onControlToggle = (ResultMapper) rememberedListener;

            boolean offsetInvalid = composer.changed(this.animationState);
            Object rememberedOffset = composer.rememberedValue();
            if (offsetInvalid || rememberedOffset == empty) {
                // ArrayHolder of kind 20 keeps only animationState, the one input it is rebuilt
                // for.
                ArrayHolder holder = new ArrayHolder((byte) 20);
                rememberedOffset = holder;
                holder.value = this.animationState;
                composer.updateRememberedValue(rememberedOffset);
            }
            Function0 animateOffset = (Function0) rememberedOffset;

            MediaItem.Companion companion = MediaItem.Companion;
            // The trailing 0 passes no changed flags, so ImageSheet compares all its parameters
            // itself.
            ImageSheetKt.ImageSheet(this.state, isInteractionEnabled, controlsVisible, doubleTapEnabled, onGalleryAction,
                    onControlToggle, animateOffset, placeholder, this.isAnimated, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
