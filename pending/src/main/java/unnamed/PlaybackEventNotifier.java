/*
 * Turns player, media-load and audio callbacks into listener events. Each callback builds an
 * EventTime snapshot and a small callback object, then hands both with an integer flag to
 * sendEvent, which stores the time in pendingEvents under the flag and dispatches through
 * listeners. Event times come from the primary period in periodState, its tertiary period, or a
 * window and period supplied by a load callback. setPlayer must run first, because every time
 * generator dereferences player; timeline changes and discontinuities rebuild periodState.primary
 * before their own event is timed.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

import java.io.IOException;
import java.lang.invoke.VarHandle;
import androidx.media3.common.util.Assertions;

public final class PlaybackEventNotifier implements PlayerEventListener, MetadataSink, ErrorListener {

    /**
     * Replaced wholesale by setPlayer; entries already registered carry over into the new set.
     */
    public ListenerSet listeners;
    public TrackSelector trackSelector;
    public Clock clock;
    /**
     * Cleared by onPositionDiscontinuity when the reason is 1.
     */
    public boolean playWhenReady;
    public Player player;
    public HandlerWrapper handler;
    public TrackSelectorResult timeline;
    /**
     * Keyed by event flag and holding the latest EventTime for it. A second event with the same
     * flag overwrites the first, as between onPlayerError and onPlayerErrorChanged (both 10) and
     * between onMediaMetadataChanged and onTrackInfoChanged (both 27).
     */
    public SparseArray pendingEvents;
    /**
     * Holds the primary, secondary and tertiary period ids, the item list, and a lookup from
     * period id to Timeline used when timing events.
     */
    public MediaItemHelper periodState;

    public final EventTime generateCurrentEventTime() {
        return this.generateEventTime((MediaPeriodId) this.periodState.primary);
    }

    /**
     * Uses the timeline stored for mediaPeriodId when the lookup has one, taking the window index
     * from that timeline's period. Otherwise it falls back to the player's current window, which a
     * null id always does.
     */
    public final EventTime generateEventTime(MediaPeriodId mediaPeriodId) {
        // Throws NullPointerException before any lookup if setPlayer has not run.
        this.player.getClass();
        Timeline timeline;
        if (mediaPeriodId == null) {
            timeline = null;
        } else {
            timeline = (Timeline) ((TimelineMap) this.periodState.lookup).get(mediaPeriodId);
        }

        if (mediaPeriodId != null && timeline != null) {
            return this.createEventTime(timeline, timeline.getPeriod(mediaPeriodId.periodUid, trackSelector).windowIndex, mediaPeriodId);
        } else {
            int windowIndex = player.getCurrentWindowIndex();
            Timeline currentTimeline = player.getCurrentTimeline();
            // A window index past the current timeline's window count is timed against
            // Timeline.EMPTY; for example, index 3 on a timeline with three windows (indices 0 to
            // 2) gets EMPTY.
            Timeline eventTimeline =
                    windowIndex >= currentTimeline.getWindowCount()
                            ? Timeline.EMPTY
                            : currentTimeline;
            return this.createEventTime(eventTimeline, windowIndex, null);
        }
    }

    /**
     * Fills every EventTime field: the event's own timeline, window, period and position, plus a
     * snapshot of the player's current timeline, window, primary period, position and buffered
     * duration.
     */
    public final EventTime createEventTime(Timeline timeline, int windowIndex, MediaPeriodId mediaPeriodId) {
        // An empty timeline cannot hold the period, so the id is dropped and the event is timed as
        // having no period.
        if (timeline.isEmpty()) {
            mediaPeriodId = null;
        }

        // The clock's elapsedRealtime counts from boot and is unaffected by wall-clock changes.
        long realtimeMs = this.clock.elapsedRealtime();
        // True only when the event's timeline equals the player's and the window index matches;
        // this decides whether the player's live position applies.
        boolean inSameWindow =
                timeline.equals(player.getCurrentTimeline()) && windowIndex == player.getCurrentWindowIndex();

        long eventPositionMs;
        // The position is chosen in order. An ad period uses the player's position only if it is
        // the ad now playing (same window, ad group and ad index), else 0. A content event in the
        // current window uses the content position. An empty timeline gives 0. Any other case uses
        // the window's default position, passed through usToMs.
        if (mediaPeriodId != null && mediaPeriodId.isAd()) {
            boolean adSame =
                    inSameWindow
                            && player.getCurrentAdGroupIndex() == mediaPeriodId.adGroupIndex
                            && player.getCurrentAdIndex() == mediaPeriodId.adIndex;
            eventPositionMs = adSame ? player.getCurrentPosition() : 0L;
        } else if (inSameWindow) {
            Player currentPlayer = player;
            // verifyThread runs before playbackInfo is read, both here and for the buffered
            // duration below.
            currentPlayer.verifyThread();
            eventPositionMs = currentPlayer.getContentPosition(currentPlayer.playbackInfo);
        } else if (timeline.isEmpty()) {
            eventPositionMs = 0L;
        } else {
            eventPositionMs =
                    AudioFormatUtils.usToMs(timeline.getWindow(windowIndex, this.timeline, 0L).defaultPositionUs);
        }

        // These snapshot values always describe the player itself, whichever period the event
        // belongs to.
        MediaPeriodId currentPeriodId = (MediaPeriodId) this.periodState.primary;
        Timeline playerTimeline = player.getCurrentTimeline();
        int playerWindow = player.getCurrentWindowIndex();
        long playerPositionMs = player.getCurrentPosition();
        Player currentPlayer = player;
        currentPlayer.verifyThread();
        long bufferedMs =
                AudioFormatUtils.usToMs(currentPlayer.playbackInfo.bufferedDurationUs);

        EventTime eventTime = new EventTime();
        eventTime.realtimeMs = realtimeMs;
        eventTime.timeline = timeline;
        eventTime.windowIndex = windowIndex;
        eventTime.mediaPeriodId = mediaPeriodId;
        eventTime.eventPositionMs = eventPositionMs;
        eventTime.currentTimeline = playerTimeline;
        eventTime.currentWindowIndex = playerWindow;
        eventTime.currentMediaPeriodId = currentPeriodId;
        eventTime.currentPositionMs = playerPositionMs;
        eventTime.bufferedDurationMs = bufferedMs;
        // Orders all field writes before the EventTime is returned and passed on to listeners.
        VarHandle.storeStoreFence();
        return eventTime;
    }

    /**
     * Used by load callbacks. An id the lookup knows delegates to generateEventTime, which takes
     * the window index from the stored timeline rather than from windowIndex. An unknown id is
     * built on Timeline.EMPTY with the given index. A null id uses the current timeline, or EMPTY
     * when windowIndex is out of range.
     */
    public final EventTime generatePeriodEventTime(int windowIndex, MediaPeriodId mediaPeriodId) {
        this.player.getClass();
        if (mediaPeriodId != null) {
            Timeline timeline = (Timeline) ((TimelineMap) this.periodState.lookup).get(mediaPeriodId);
            return timeline != null ? this.generateEventTime(mediaPeriodId) : this.createEventTime(Timeline.EMPTY, windowIndex, mediaPeriodId);
        } else {
            Timeline currentTimeline = player.getCurrentTimeline();
            Timeline eventTimeline =
                    windowIndex >= currentTimeline.getWindowCount()
                            ? Timeline.EMPTY
                            : currentTimeline;
            return this.createEventTime(eventTimeline, windowIndex, null);
        }
    }

    /**
     * Times an event against the tertiary period; used for the cue, audio config, volume, mute,
     * skip-silence and surface-size callbacks.
     */
    public final EventTime generateReadingEventTime() {
        return this.generateEventTime((MediaPeriodId) this.periodState.tertiary);
    }

    public final void sendEvent(EventTime eventTime, int eventFlag, EventListenerCallback callback) {
        // Recorded before dispatch, so code that reads pendingEvents during listeners.send sees
        // this event's time.
        this.pendingEvents.put(eventFlag, eventTime);
        this.listeners.send(eventFlag, callback);
    }

    /**
     * Binds the notifier to a player and to the looper that will deliver listener calls.
     */
    public final void setPlayer(Player player, Looper targetLooper) {
        Clock clock = this.clock;
        // Rebinding is allowed only when no player is set yet or the period item list is empty;
        // otherwise checkState throws IllegalStateException.
        Assertions.checkState(this.player == null || ((ChannelMaskSet) this.periodState.items).isEmpty());
        this.player = player;
        // The handler comes from the clock and runs on targetLooper.
        this.handler = clock.createHandler(targetLooper, null);
        ListenerSet existing = this.listeners;
        ListenerUpdate update = new ListenerUpdate((byte) 0);
        update.first = this;
        update.second = player;
        VarHandle.storeStoreFence();
        // The new ListenerSet runs on targetLooper and its thread and keeps the old entries and
        // thread-check setting; update carries this notifier and the new player into it.
        this.listeners = new ListenerSet(existing.entries, targetLooper, targetLooper.getThread(), clock, update, existing.threadChecksEnabled);
    }

    @Override
    public final void onCuesChanged(CueGroup cueGroup) {
        EventTime eventTime = this.generateReadingEventTime();
        EventValue eventValue = new EventValue((byte) 0);
        eventValue.value = cueGroup;
        VarHandle.storeStoreFence();
        this.sendEvent(eventTime, 25, eventValue);
    }

    @Override
    public final void onEvents(Player player, Events events) {
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        // Player-state callbacks like this one time the event at the primary period and send a
        // fresh EventAction or Logger with one fixed flag.
        EventTime eventTime = this.generateCurrentEventTime();
        EventAction action = new EventAction((byte) 12);
        VarHandle.storeStoreFence();
        this.sendEvent(eventTime, 7, action);
    }

    @Override
    public final void onLoadCanceled(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        // Load callbacks time the event at the window and period the load belongs to, not at the
        // playing period.
        EventTime eventTime = this.generatePeriodEventTime(windowIndex, mediaPeriodId);
        Logger logger = new Logger((byte) 4);
        VarHandle.storeStoreFence();
        this.sendEvent(eventTime, 1001, logger);
    }

    @Override
    public final void onLoadCompleted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        EventTime eventTime = this.generatePeriodEventTime(windowIndex, mediaPeriodId);
        Logger logger = new Logger((byte) 2);
        VarHandle.storeStoreFence();
        this.sendEvent(eventTime, 1002, logger);
    }

    @Override
    public final void onLoadError(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        EventTime eventTime = this.generatePeriodEventTime(windowIndex, mediaPeriodId);
        EventAction action = new EventAction((byte) 28);
        VarHandle.storeStoreFence();
        this.sendEvent(eventTime, 1003, action);
    }

    @Override
    public final void onLoadStarted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int retryCount) {
        EventTime eventTime = this.generatePeriodEventTime(windowIndex, mediaPeriodId);
        EventAction action = new EventAction((byte) 24);
        VarHandle.storeStoreFence();
        this.sendEvent(eventTime, 1000, action);
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        EventTime eventTime = this.generateCurrentEventTime();
        EventAction action = new EventAction((byte) 7);
        VarHandle.storeStoreFence();
        this.sendEvent(eventTime, 1, action);
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata metadata) {
        EventTime eventTime = this.generateCurrentEventTime();
        EventAction action = new EventAction((byte) 1);
        VarHandle.storeStoreFence();
        this.sendEvent(eventTime, 27, action);
    }

    @Override
    public final void onPlaylistMetadataChanged(PlaylistMetadata metadata) {
        EventTime eventTime = this.generateCurrentEventTime();
        EventAction action = new EventAction((byte) 2);
        VarHandle.storeStoreFence();
        this.sendEvent(eventTime, 14, action);
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        EventTime eventTime = this.generateCurrentEventTime();
        EventAction action = new EventAction((byte) 0);
        VarHandle.storeStoreFence();
        this.sendEvent(eventTime, 2, action);
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int reason) {
        EventTime eventTime = this.generateCurrentEventTime();
        EventAction action = new EventAction((byte) 20);
        VarHandle.storeStoreFence();
        this.sendEvent(eventTime, 4, action);
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        MediaPeriodId mediaPeriodId;
        EventTime eventTime;
        // The instanceof test is also false for a null error, which then takes the current-period
        // branch; an error that carries a period id is timed at that period.
        if (error instanceof PlaybackException && (mediaPeriodId = error.mediaPeriodId) != null) {
            eventTime = this.generateEventTime(mediaPeriodId);
        } else {
            eventTime = this.generateCurrentEventTime();
        }

        EventSource source = new EventSource((byte) 4);
        source.value = error;
        VarHandle.storeStoreFence();
        this.sendEvent(eventTime, 10, source);
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
        MediaPeriodId mediaPeriodId;
        EventTime eventTime;
        if (error instanceof PlaybackException && (mediaPeriodId = error.mediaPeriodId) != null) {
            eventTime = this.generateEventTime(mediaPeriodId);
        } else {
            eventTime = this.generateCurrentEventTime();
        }

        EventAction action = new EventAction((byte) 15);
        VarHandle.storeStoreFence();
        this.sendEvent(eventTime, 10, action);
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady) {
        EventTime eventTime = this.generateCurrentEventTime();
        EventAction action = new EventAction((byte) 3);
        VarHandle.storeStoreFence();
        this.sendEvent(eventTime, 3, action);
    }

    @Override
    public final void onPlaybackFlagsChanged(int reason, boolean value) {
        EventTime eventTime = this.generateCurrentEventTime();
        EventAction action = new EventAction((byte) 16);
        VarHandle.storeStoreFence();
        this.sendEvent(eventTime, 5, action);
    }

    @Override
    public final void onPositionDiscontinuity(PositionInfo oldRef, PositionInfo newRef, int reason) {
        if (reason == 1) {
            this.playWhenReady = false;
        }

        MediaItemHelper state = this.periodState;
        Player player = this.player;
        player.getClass();
        // The primary period is rebuilt from the player before the event is timed, so the event
        // reflects the position after the jump.
        state.primary = MediaItemHelper.buildPeriodState(player, (ChannelMaskSet) state.items, (MediaPeriodId) state.secondary, (TrackSelector) state.context);
        EventTime eventTime = this.generateCurrentEventTime();
        EventIndex index = new EventIndex();
        // The cast keeps only the low eight bits, so a reason of 300 would be stored as 44.
        index.reason = (byte) reason;
        VarHandle.storeStoreFence();
        this.sendEvent(eventTime, 11, index);
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
        EventTime eventTime = this.generateCurrentEventTime();
        EventAction action = new EventAction((byte) 14);
        VarHandle.storeStoreFence();
        this.sendEvent(eventTime, 6, action);
    }

    @Override
    public final void onSeekProcessed() {
    }

    @Override
    public final void onTrackInfoChanged(TrackInfo trackInfo) {
        EventTime eventTime = this.generateCurrentEventTime();
        EventAction action = new EventAction((byte) 18);
        VarHandle.storeStoreFence();
        this.sendEvent(eventTime, 27, action);
    }

    @Override
    public final void onShuffleModeChanged(int mode) {
        EventTime eventTime = this.generateCurrentEventTime();
        Logger logger = new Logger((byte) 10);
        VarHandle.storeStoreFence();
        this.sendEvent(eventTime, 8, logger);
    }

    @Override
    public final void onSkipSilenceEnabledChanged(int state) {
        EventTime eventTime = this.generateReadingEventTime();
        Logger logger = new Logger((byte) 7);
        VarHandle.storeStoreFence();
        this.sendEvent(eventTime, 21, logger);
    }

    @Override
    public final void onAudioConfigChanged(AudioConfig config) {
        EventTime eventTime = this.generateReadingEventTime();
        Logger logger = new Logger((byte) 14);
        VarHandle.storeStoreFence();
        this.sendEvent(eventTime, 20, logger);
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
        EventTime eventTime = this.generateReadingEventTime();
        EventAction action = new EventAction((byte) 23);
        VarHandle.storeStoreFence();
        this.sendEvent(eventTime, 24, action);
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
        MediaItemHelper state = this.periodState;
        Player player = this.player;
        player.getClass();
        state.primary = MediaItemHelper.buildPeriodState(player, (ChannelMaskSet) state.items, (MediaPeriodId) state.secondary, (TrackSelector) state.context);
        // The lookup is refreshed from the player's current timeline, not from the timeline
        // argument. This happens before generateCurrentEventTime so that the new primary period
        // can be found in it.
        state.updateLookup(player.getCurrentTimeline());
        EventTime eventTime = this.generateCurrentEventTime();
        EventAction action = new EventAction((byte) 6);
        VarHandle.storeStoreFence();
        this.sendEvent(eventTime, 0, action);
    }

    @Override
    public final void onUpstreamDiscarded(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        EventTime eventTime = this.generatePeriodEventTime(windowIndex, mediaPeriodId);
        // Unlike the other callbacks, this callback object carries the event time itself together
        // with the load data.
        ListenerUpdate update = new ListenerUpdate((byte) 1);
        update.first = eventTime;
        update.second = mediaLoadData;
        VarHandle.storeStoreFence();
        this.sendEvent(eventTime, 1004, update);
    }

    @Override
    public final void onVolumeChanged(float volume) {
        EventTime eventTime = this.generateReadingEventTime();
        EventAction action = new EventAction((byte) 8);
        VarHandle.storeStoreFence();
        this.sendEvent(eventTime, 22, action);
    }

    @Override
    public final void onMutedChanged(boolean muted) {
        EventTime eventTime = this.generateReadingEventTime();
        Logger logger = new Logger((byte) 5);
        VarHandle.storeStoreFence();
        this.sendEvent(eventTime, 23, logger);
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        EventTime eventTime = this.generateCurrentEventTime();
        Logger logger = new Logger((byte) 17);
        VarHandle.storeStoreFence();
        this.sendEvent(eventTime, 12, logger);
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        EventTime eventTime = this.generateCurrentEventTime();
        EventAction action = new EventAction((byte) 5);
        VarHandle.storeStoreFence();
        this.sendEvent(eventTime, 13, action);
    }

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean muted) {
        EventTime eventTime = this.generateCurrentEventTime();
        EventAction action = new EventAction((byte) 10);
        VarHandle.storeStoreFence();
        // Flag -1 is a valid SparseArray key, so this event is recorded like any other.
        this.sendEvent(eventTime, -1, action);
    }

    @Override
    public final void onMetadataReceived(MetadataEntries entries) {
        EventTime eventTime = this.generateCurrentEventTime();
        EventAction action = new EventAction((byte) 11);
        VarHandle.storeStoreFence();
        this.sendEvent(eventTime, 28, action);
    }
}
