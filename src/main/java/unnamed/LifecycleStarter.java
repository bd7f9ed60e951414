/*
 * Listener that refreshes four player UI state groups after each batch of player events.
 */
package unnamed;

import androidx.media3.common.Player;

/** Refreshes the player UI states on every player event. */
public final class LifecycleStarter implements Player.Listener {
  public PlayerStateGroup coordinator;

  @Override
  public final void onEvents(Player nc, Player.Events bun) {
    // All four refresh on every call, in the same order, whatever events the set holds; each field
    // must be of its concrete refresher type.
    PlayerStateGroup group = this.coordinator;
    ((PlaybackStateRefresher) group.playbackState).refresh();
    ((PositionStateRefresher) group.positionState).refresh();
    ((MediaStateRefresher) group.mediaState).refresh();
    ((ControlsStateRefresher) group.controlsState).refresh();
  }
}
