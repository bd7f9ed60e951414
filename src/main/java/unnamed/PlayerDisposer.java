package unnamed;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateSet;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * DisposableEffects over a player, chosen by kind. Kind 10 is the slideshow's video player: when a
 * video plays to its end, the index of its page (playedIndex) becomes the shown index, which lets
 * the page change effect move on; a video that fails to play has its id put in loaded (the ids the
 * slideshow skips), so the run moves past it. When the slideshow leaves, the player is released.
 */
public final class PlayerDisposer implements Function1<DisposableEffectScope, DisposableEffectResult> {
    public final byte kind;
    public ExoPlayer player;
    public MutableIntState playedIndex;
    public MutableIntState shownIndex;
    public SnapshotStateList stack;
    public SnapshotStateSet loaded;

    public PlayerDisposer(byte kind) {
        this.kind = kind;
    }

    @Override
    public final DisposableEffectResult invoke(DisposableEffectScope scope) {
        if (this.kind != 10) {
            throw new IllegalStateException("PlayerDisposer kind " + this.kind);
        }
        final ExoPlayer player = this.player;
        final MutableIntState playedIndex = this.playedIndex;
        final MutableIntState shownIndex = this.shownIndex;
        final SnapshotStateList stack = this.stack;
        final SnapshotStateSet loaded = this.loaded;
        final Player.Listener listener = new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_ENDED) {
                    shownIndex.setIntValue(playedIndex.getIntValue());
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                PageEntry top = (PageEntry) CollectionsKt.lastOrNull(stack);
                if (top != null) {
                    loaded.add(top.id);
                }
            }
        };
        player.addListener(listener);
        return new DisposableEffectResult() {
            @Override
            public void dispose() {
                player.removeListener(listener);
                player.release();
            }
        };
    }
}
