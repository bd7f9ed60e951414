package unnamed;

import androidx.compose.foundation.interaction.Interaction;

/**
 * An interaction after which TitleUpdater (kind 1) also redraws its IndicationNode
 * (InteractionLambda kind 9); only named.
 */
public interface TrackedInteraction extends Interaction {
}
