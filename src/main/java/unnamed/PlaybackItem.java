package unnamed;

import androidx.compose.foundation.interaction.FocusInteraction;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.PinnableContainer;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;
import androidx.compose.ui.node.ObserverModifierNode;
import androidx.compose.ui.node.SemanticsModifierNode;
import kotlin.jvm.functions.Function1;

/**
 * Focusable node (see DatabaseTransactionFunction kind 1): tells pendingCallback of focus changes,
 * pins its place while focused and reports Focus/Unfocus interactions to attrs.
 */
public abstract class PlaybackItem extends Modifier.Node implements CompositionLocalConsumerModifierNode, ObserverModifierNode, SemanticsModifierNode {
    public Function1 pendingCallback;
    public PinnableContainer.PinnedHandle pendingSubscription;
    public MutableInteractionSource attrs;
    public FocusInteraction.Focus handle;

    /** Emits interaction to source. */
    public final void attach(MutableInteractionSource source, Interaction interaction) {
        source.tryEmit(interaction);
    }
}
