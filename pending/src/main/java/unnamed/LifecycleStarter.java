package unnamed;

/** Refreshes the player UI states on every player event. */
public final class LifecycleStarter implements PlayerEventListener {
  public PlayerStateGroup coordinator;

  @Override
  public final void onStart(VideoPlayer nc, PlayerEvents bun) {
    // Refreshes all four states in a fixed order; both arguments are ignored.
    PlayerStateGroup group = this.coordinator;
    ((PlaybackStateRefresher) group.playbackState).refresh();
    ((PositionStateRefresher) group.positionState).refresh();
    ((MediaStateRefresher) group.mediaState).refresh();
    ((ControlsStateRefresher) group.controlsState).refresh();
  }
}
