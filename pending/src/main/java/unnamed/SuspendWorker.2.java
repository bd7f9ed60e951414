/*
 * Two fragments of a suspend body that work directly on a PlaybackController's fields. The first
 * builds one PlayerItem for uri, wraps it in a one-item MaskSet, turns that into holders through
 * createSources and installs them with setSourcesInternal. The second stops the controller and
 * then removes all of its holders. It rebuilds the shuffle order without the removed indices and
 * builds a PlaylistTimeline from what is left. It then picks a masked window position and state,
 * sends the new order to the internal loop's handler, and publishes the result through
 * updateState.
 */
package unnamed;

// SuspendWorker.invokeSuspend(), kind 4, the video branch, as the first commit wrote it between
// "Uri uri = ..." and "((PlaybackController) captured2).prepare();" (its two comment lines stay in
// the build): an inlined copy of media3's ExoPlayerImpl.setMediaItem over its private fields. The
// build hands on to ExoPlayer.setMediaItem(MediaItem.fromUri(uri)) instead.
                                int defaultValue = PlayerItem.defaultValue;
                                /**
                                 * Each part of the item (headers, configuration, locale provider,
                                 * metadata, source) is created before the PlayerItem that holds
                                 * them, so the item can be filled in one pass below.
                                 */
                                HeadersHolder headersHolder = new HeadersHolder();
                                ListCursor cursor = ChannelMaskSet.emptyCursor;
                                MaskSet emptySet = MaskSet.EMPTY;
                                List emptyList = Collections.EMPTY_LIST;
                                ListCursor cursor1 = ChannelMaskSet.emptyCursor;
                                MaskSet emptySet1 = MaskSet.EMPTY;
                                ConfigSource source = ConfigSource.DEFAULT;
                                /**
                                 * The configuration carries only uri, with nulls for the next two
                                 * fields, an empty list, an empty set and the same long constant
                                 * that is used for the offsets below.
                                 */
                                ConfigurationHolder channelSetup = new ConfigurationHolder(uri, null, null, emptyList, emptySet1, -9223372036854775807L);
                                HeadersAdapter headerCommand = new HeadersAdapter(headersHolder);
                                LocaleProvider localeProvider = new LocaleProvider();
                                /**
                                 * All five limits start at the same constants, one long for the
                                 * three offsets and one float for both speeds, so no limit on the
                                 * item is set from uri.
                                 */
                                localeProvider.targetOffset = -9223372036854775807L;
                                localeProvider.minOffset = -9223372036854775807L;
                                localeProvider.maxOffset = -9223372036854775807L;
                                localeProvider.minSpeed = -3.4028235E38F;
                                localeProvider.maxSpeed = -3.4028235E38F;
                                /**
                                 * The fence keeps the locale provider's field writes from being
                                 * reordered after the stores that publish it into channelData.
                                 */
                                VarHandle.storeStoreFence();
                                ItemMetadata metadata = ItemMetadata.EMPTY;
                                PlayerItem channelData = new PlayerItem();
                                channelData.id = "";
                                channelData.configuration = channelSetup;
                                channelData.locale = localeProvider;
                                channelData.metadata = metadata;
                                channelData.headers = headerCommand;
                                channelData.source = source;
                                /**
                                 * This second fence does the same for channelData before it is
                                 * handed to ChannelMaskSet.of.
                                 */
                                VarHandle.storeStoreFence();
                                MaskSet sources = ChannelMaskSet.of(channelData);
                                playbackController.checkThread();
                                /**
                                 * The thread check runs again before each controller call that
                                 * follows, not once for the pair.
                                 */
                                ArrayList holders = playbackController.createSources(sources);
                                playbackController.checkThread();
                                /**
                                 * The holders replace the controller's sources with -1 as the
                                 * index and the same long constant as the position.
                                 */
                                playbackController.setSourcesInternal(holders, -1, -9223372036854775807L, true);

// SuspendWorker.invokeSuspend(), kind 4, the other branch after its first line (playbackController),
// around the comment line that stays in the build: inlined copies of ExoPlayerImpl.stop() and
// removeMediaItems(0, Integer.MAX_VALUE) over its private fields. The build hands on to
// ExoPlayer.stop() and ExoPlayer.clearMediaItems() instead.
                                playbackController.checkThread();
                                /**
                                 * The controller is stopped before its holders are removed below.
                                 */
                                playbackController.stopInternal(null);
                                Object emptyMarker = EmptyMarker.EMPTY;
                                ListCursor cursor = ChannelMaskSet.emptyCursor;
                                MaskSet emptySet = MaskSet.EMPTY;
                                long position = playbackController.playbackInfo.positionUs;
                                new EmptyMarker(emptySet);
                                PlaybackController controller = (PlaybackController) captured2;
                                ArrayList holders = controller.holders;
                                controller.checkThread();
                                int size = holders.size();
                                /**
                                 * Integer.MAX_VALUE is never smaller than a list size, so count
                                 * always equals size, and this branch removes every holder.
                                 */
                                int count = Math.min(Integer.MAX_VALUE, size);
                                /**
                                 * With no holders nothing changes: the controller sends no message
                                 * and does not call updateState.
                                 */
                                if (size > 0 && count != 0) {
                                    PlaybackState oldInfo = controller.playbackInfo;
                                    // Window index, content position and timeline are read from
                                    // the state before removal, because the position is worked out
                                    // from the old timeline.
                                    int windowIndex = controller.windowIndexOf(oldInfo);
                                    long contentPosition = controller.contentPositionOf(oldInfo);
                                    MediaTimeline oldTimeline = oldInfo.timeline;
                                    // Incremented once for each removal batch, matching the single
                                    // message sent to the internal handler further down.
                                    controller.pendingAcks++;
                                    // Removing from the highest index down keeps each lower index
                                    // j valid, because the list never shifts under a pending
                                    // removal.
                                    for (int j = count - 1; j >= 0; j--) {
                                        holders.remove(j);
                                    }
                                    RandomOrder order = controller.shuffleOrder;
                                    int[] indices = order.indices;
                                    // The new order holds one slot fewer for each removed holder,
                                    // assuming indices lists each removed index once.
                                    int[] remaining = new int[indices.length - count];
                                    int removed = 0;
                                    for (int j = 0; j < indices.length; j++) {
                                        int value = indices[j];
                                        // Entries inside [0, count) point at removed holders and
                                        // are dropped. Any other non-negative entry is shifted
                                        // down by count, and negative entries are kept as they
                                        // are. For example, with count 2, an entry 3 found after
                                        // both removed entries goes to target j - 2 as 1.
                                        if (value >= 0 && value < count) {
                                            removed++;
                                        } else {
                                            int target = j - removed;
                                            if (value >= 0) {
                                                value -= count;
                                            }
                                            remaining[target] = value;
                                        }
                                    }
                                    // The new order's Random is seeded from the old order's
                                    // generator, so its sequence follows from the old one rather
                                    // than from the clock.
                                    long nextLong = order.random.nextLong();
                                    Random random = new Random(nextLong);
                                    controller.shuffleOrder = new RandomOrder(remaining, random);
                                    ArrayList currentHolders = controller.holders;
                                    RandomOrder currentOrder = controller.shuffleOrder;
                                    PlaylistTimeline newTimeline = new PlaylistTimeline(currentHolders, currentOrder);
                                    Pair pair;
                                    // The position is looked up in the old timeline only when both
                                    // timelines have windows, using the content position converted
                                    // to micros.
                                    if (!oldTimeline.isEmpty() && !newTimeline.isEmpty()) {
                                        pair = oldTimeline.periodPosition(controller.window, controller.period, windowIndex, AudioFormatUtils.toMicros(contentPosition));
                                        Object first = pair.first;
                                        // The old period is gone from the new timeline, so the
                                        // code looks for a following window. If one exists, it
                                        // masks to that window's default position, converted back
                                        // to millis; otherwise it masks to index -1 and the long
                                        // constant.
                                        if (newTimeline.indexOfPeriod(first) == -1) {
                                            int nextWindow = PlaybackLoop.findNextWindow(controller.window, controller.period, controller.shuffleEnabled ? 1 : 0, false, first, oldTimeline, newTimeline);
                                            if (nextWindow != -1) {
                                                WindowInfo window = controller.window;
                                                newTimeline.getWindow(nextWindow, window, 0L);
                                                pair = controller.maskWindowPosition(newTimeline, nextWindow, AudioFormatUtils.toMillis(window.defaultPositionUs));
                                            } else {
                                                pair = controller.maskWindowPosition(newTimeline, -1, -9223372036854775807L);
                                            }
                                        }
                                    } else {
                                        int newIndex;
                                        // Emptying a non-empty timeline clears both the index and
                                        // the position. In every other case the old window index
                                        // and content position are kept as they were.
                                        if (!oldTimeline.isEmpty() && newTimeline.isEmpty()) {
                                            newIndex = -1;
                                            contentPosition = -9223372036854775807L;
                                        } else {
                                            newIndex = windowIndex;
                                        }
                                        pair = controller.maskWindowPosition(newTimeline, newIndex, contentPosition);
                                    }
                                    PlaybackState newInfo = controller.maskTimeline(oldInfo, newTimeline, pair);
                                    int state = newInfo.state;
                                    // When the state is neither 1 nor 4, the current window was
                                    // one of the removed ones and no following window exists for
                                    // its period, the masked state is forced to 4.
                                    if (state != 1 && state != 4 && windowIndex >= 0 && windowIndex < count) {
                                        Object periodUid = oldInfo.periodId.uid;
                                        if (PlaybackLoop.findNextWindow(controller.window, controller.period, controller.shuffleEnabled ? 1 : 0, false, periodUid, oldTimeline, newTimeline) == -1) {
                                            newInfo = PlaybackController.withState(newInfo, 4);
                                        }
                                    }
                                    PlaybackLoop internal = controller.internal;
                                    RandomOrder newOrder = controller.shuffleOrder;
                                    // Message 20 carries the new shuffle order, with 0 and count
                                    // as the removed range.
                                    internal.handler.obtain(newOrder, 20, 0, count).send();
                                    // The third argument tells updateState whether the period uid
                                    // differs from the one in the controller's current playback
                                    // info.
                                    controller.updateState(newInfo, 0, !newInfo.periodId.uid.equals(controller.playbackInfo.periodId.uid), 4, controller.currentPositionOf(newInfo), -1);
                                }
