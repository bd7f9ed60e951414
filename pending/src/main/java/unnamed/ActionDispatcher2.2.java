/*
 * Turns a raw drag value into scrolling for a lazy grid model (case 9) and a lazy list model (case
 * 13), and attaches a TextureView to a video player (case 20). Both scroll branches negate the
 * value and add it to the model's scrollToBeConsumed. They then try to slide the current layout by
 * the rounded pixel amount without a measure pass, and force a remeasure when that fails. They
 * tell the prefetch handler how far the content moved and report how much of the delta was used.
 * The player branch swaps surface listeners and sets or clears the player's output surface.
 */
package unnamed;

// ActionDispatcher2.invoke(), case 9, as the first commit wrote it after its first line (model): an
// inlined copy of foundation's LazyGridState scroll-delta lambda over its private fields. The build
// hands on to LazyGridState.dispatchRawDelta instead.
        ObservableValue measureState = model.measurementState;
        boolean prefetchEnabled = model.prefetchEnabled;
        /**
         * The sign is flipped, so a value of 10 becomes a delta of -10. A negative delta needs
         * canScrollBackward and a positive one needs canScrollForward; otherwise the case breaks
         * and nothing is consumed.
         */
        delta = -((Float) value);
        if (delta < 0.0F && !model.canScrollBackward() || delta > 0.0F && !model.canScrollForward()) {
          break;
        }
        /**
         * Whatever is left over from the last scroll must already be within half a pixel. A larger
         * amount is reported as an illegal state before the new delta is added.
         */
        if (!(Math.abs(model.scrollToBeConsumed) <= 0.5F)) {
          Checks.reportIllegalState("entered drag with non-zero pending scroll");
        }
        if (Math.abs(model.scrollToBeConsumed += delta) > 0.5F) {
          float pending = model.scrollToBeConsumed;
          int pendingPx = CloseableKt.roundToInt(pending);
          // shiftedBy returns null when the layout cannot simply be moved by pendingPx. The flag
          // passed is the opposite of isLookingAhead.
          GridLayoutInfo shifted =
              ((GridLayoutInfo) model.layoutState.getValue()).shiftedBy(pendingPx, !model.isLookingAhead);
          GridLayoutInfo applied = null;
          // applied becomes shifted only when there is no approach layout, or when the approach
          // layout can be shifted as well, in which case it is replaced by its shifted form. In
          // every other case applied stays null and the remeasure path below runs.
          if (shifted != null) {
            GridLayoutInfo approach = model.approachLayout;
            if (approach != null) {
              GridLayoutInfo shiftedApproach = approach.shiftedBy(pendingPx, true);
              if (shiftedApproach != null) {
                model.approachLayout = shiftedApproach;
                applied = shifted;
              }
            } else {
              applied = shifted;
            }
          } else {
            applied = shifted;
          }

          if (applied != null) {
            // Commit the shifted layout without a remeasure.
            model.applyMeasureResult(applied, model.isLookingAhead, true);
            model.remeasureTrigger.setValue(unit);
            // scrolled is how much of pending the layout took up; pending -10 with -3 left in
            // scrollToBeConsumed gives -7. Prefetch is told only when a handler exists and
            // prefetching was enabled when the case began.
            float scrolled = pending - model.scrollToBeConsumed;
            PrefetchHandler prefetch = model.getPrefetchHandler();
            if (prefetch != null && prefetchEnabled) {
              prefetch.onScroll((GridMeasureScope) measureState.getValue(), scrolled, applied);
            }
          } else {
            // Without a shiftable layout, a full remeasure is forced if a Remeasurement is
            // attached. The prefetch handler then receives the model's current layout instead of a
            // shifted one.
            Remeasurement remeasurement = model.remeasurement;
            if (remeasurement != null) {
              remeasurement.forceRemeasure();
            }
            float scrolled = pending - model.scrollToBeConsumed;
            GridLayoutInfo layout = model.currentLayout();
            PrefetchHandler prefetch = model.getPrefetchHandler();
            if (prefetch != null && prefetchEnabled) {
              prefetch.onScroll((GridMeasureScope) measureState.getValue(), scrolled, layout);
            }
          }
        }

        /**
         * If at most half a pixel is left, the whole delta counts as consumed. Otherwise the
         * leftover is subtracted and cleared, so a delta of -10 with -3 remaining reports -7
         * consumed.
         */
        if (Math.abs(model.scrollToBeConsumed) <= 0.5F) {
          consumed = delta;
          break;
        }
        delta -= model.scrollToBeConsumed;
        model.scrollToBeConsumed = 0.0F;
        consumed = delta;

// ActionDispatcher2.invoke(), case 13, likewise after its first line: the LazyListState
// scroll-delta lambda. The build hands on to LazyListState.dispatchRawDelta instead.
        ListMeasureScope measureScope = model.measureScope;
        boolean prefetchEnabled = model.prefetchEnabled;
        delta = -((Float) value);
        if (delta < 0.0F && !model.canScrollBackward() || delta > 0.0F && !model.canScrollForward()) {
          break;
        }
        // Same flow as the grid branch above.
        if (!(Math.abs(model.scrollToBeConsumed) <= 0.5F)) {
          Checks.reportIllegalState("entered drag with non-zero pending scroll");
        }
        /**
         * The list branch marks hasScrolled before trying to consume anything; the grid branch has
         * no such step.
         */
        model.hasScrolled = true;
        if (Math.abs(model.scrollToBeConsumed += delta) > 0.5F) {
          float pending = model.scrollToBeConsumed;
          int pendingPx = Math.round(pending);
          ListLayoutInfo shifted =
              ((ListLayoutInfo) model.layoutState.getValue()).shiftedBy(pendingPx, !model.isLookingAhead);
          ListLayoutInfo applied = null;
          if (shifted != null) {
            ListLayoutInfo approach = model.approachLayout;
            if (approach != null) {
              ListLayoutInfo shiftedApproach = approach.shiftedBy(pendingPx, true);
              if (shiftedApproach != null) {
                model.approachLayout = shiftedApproach;
                applied = shifted;
              }
            } else {
              applied = shifted;
            }
          } else {
            applied = shifted;
          }

          if (applied != null) {
            model.applyMeasureResult(applied, model.isLookingAhead, true);
            model.remeasureTrigger.setValue(unit);
            float scrolled = pending - model.scrollToBeConsumed;
            ListPrefetchHandler prefetch = model.getPrefetchHandler();
            if (prefetch != null && prefetchEnabled) {
              prefetch.onScroll(measureScope, scrolled, applied);
            }
          } else {
            Remeasurement remeasurement = model.remeasurement;
            if (remeasurement != null) {
              remeasurement.forceRemeasure();
            }
            float scrolled = pending - model.scrollToBeConsumed;
            ListLayoutInfo layout = model.currentLayout();
            ListPrefetchHandler prefetch = model.getPrefetchHandler();
            if (prefetch != null && prefetchEnabled) {
              prefetch.onScroll(measureScope, scrolled, layout);
            }
          }
        }

        /**
         * This reaches the same result as the grid's ending: any leftover beyond half a pixel is
         * taken off the consumed delta and reset to zero.
         */
        if (!(Math.abs(model.scrollToBeConsumed) <= 0.5F)) {
          delta -= model.scrollToBeConsumed;
          model.scrollToBeConsumed = 0.0F;
        }
        consumed = delta;
        break;

// ActionDispatcher2.invoke(), case 20, inside its "if (view.getTag() != player)": an inlined copy of
// media3's ExoPlayerImpl.setVideoTextureView over its private fields. The build hands on to
// ExoPlayer.setVideoTextureView(view) instead.
          player.checkThread();

          /**
           * A null view clears the player's surface. Otherwise the new view takes over the
           * player's surface listener and supplies the surface.
           */
          if (view == null) {
            player.clearSurface();
          } else {
            player.detachSurfaceListeners();
            player.textureView = view;

            // An existing listener on the view is replaced either way; the only effect of finding
            // one is a logged warning.
            if (view.getSurfaceTextureListener() != null) {
              AnimationSpecsKt.logWarning("ExoPlayerImpl", "Replacing existing SurfaceTextureListener.");
            }

            view.setSurfaceTextureListener(player.surfaceListener);
            SurfaceTexture textureSurface;

            // The texture is read only when the view reports it available, so a view without one
            // yet takes the null branch below.
            if (view.isAvailable()) {
              textureSurface = view.getSurfaceTexture();
            } else {
              textureSurface = null;
            }

            // With no texture, the player gets a null surface and a 0 by 0 size. With one, a new
            // Surface wraps it, is kept as ownedSurface, and the view's width and height are
            // reported.
            if (textureSurface == null) {
              player.setSurface(null);
              player.onSurfaceSizeChanged(0, 0);
            } else {
              Surface newSurface = new Surface(textureSurface);
              player.setSurface(newSurface);
              player.ownedSurface = newSurface;
              player.onSurfaceSizeChanged(view.getWidth(), view.getHeight());
            }
          }
