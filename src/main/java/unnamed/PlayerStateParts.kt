package unnamed

/**
 * The player UI states LifecycleStarter (a Player.Listener) refreshes, in this order, on every
 * player event: each re-reads what it shows from the player.
 */
class PlayerStateGroup {
    @JvmField var playbackState: Any? = null
    @JvmField var positionState: Any? = null
    @JvmField var mediaState: Any? = null
    @JvmField var controlsState: Any? = null
}

interface PlaybackStateRefresher {
    fun refresh()
}

interface PositionStateRefresher {
    fun refresh()
}

interface MediaStateRefresher {
    fun refresh()
}

interface ControlsStateRefresher {
    fun refresh()
}
