/*
 * Coroutine body that produces the bitmap for one app widget from a media item, sized from the
 * widget's options. For a video, its first frame is scaled to cover the widget size and then
 * center-cropped to it. Any missing or non-numeric dimension, a null frame, or any exception gives
 * null. Other items are passed to WidgetUpdater.decodeWidgetBitmap.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;

import java.io.IOException;

import sh.hnet.gallery.GalleryApplication;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import kotlinx.coroutines.CoroutineScope;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

public final class WidgetThumbnailTask extends SuspendLambdaBase implements Function2<Object, Object, Object> {

    public final GalleryApplication application;
    public final MediaItem source;
    public final AppWidgetManager manager;
    public final int widgetId;

    public WidgetThumbnailTask(final GalleryApplication application, final MediaItem item, final AppWidgetManager manager, final int widgetId, final Continuation continuation) {
        super(2, continuation);
        this.application = application;
        this.source = item;
        this.manager = manager;
        this.widgetId = widgetId;
    }

    @Override
    public final Continuation create(final Continuation continuation, final Object scope) {
        // Copies the captured fields onto a new instance bound to the given continuation; the
        // scope argument is not stored.
        return new WidgetThumbnailTask(this.application, this.source, this.manager, this.widgetId, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        final CoroutineScope coroutineScope = (CoroutineScope) scope;
        // Each call runs a fresh copy, so one instance can be invoked several times.
        return ((WidgetThumbnailTask) this.create((Continuation) continuation, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(o);
        final WidgetUpdater instance = WidgetUpdater.INSTANCE;
        final Bundle appWidgetOptions = this.manager.getAppWidgetOptions(this.widgetId);
        // Null check on the options bundle.
        appWidgetOptions.getClass();
        final MediaItem source = this.source;
        if (source.isVideo) {
            // Target size in pixels: first is the width and second is the height, as the scale
            // ratios below use them.
            final Pair widgetSize = WidgetUpdater.getWidgetSize(this.application, appWidgetOptions);
            final int intValue = ((Number) widgetSize.getFirst()).intValue();
            final int intValue2 = ((Number) widgetSize.getSecond()).intValue();
            final MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(this.application, source.contentUri());
                // Key 24 is METADATA_KEY_VIDEO_ROTATION; a missing or non-integer value counts as
                // 0 degrees.
                final String extractMetadata = mediaMetadataRetriever.extractMetadata(24);
                Integer parse;
                if (extractMetadata == null || (parse = StringsKt.toIntOrNull(extractMetadata)) == null) {
                    parse = 0;
                }
                // Key 18 is METADATA_KEY_VIDEO_WIDTH; without it, no thumbnail is made.
                final String extractMetadata2 = mediaMetadataRetriever.extractMetadata(18);
                if (extractMetadata2 == null) {
                    return null;
                }
                Float numericString = null;
                Float innerAnyOf = null;
                Label_0177:
                {
                    try {
                        // A string that fails isNumeric, or that parseFloat rejects, leaves
                        // innerAnyOf null.
                        if (NumericStrings.isNumeric(extractMetadata2)) {
                            innerAnyOf = Float.parseFloat(extractMetadata2);
                            break Label_0177;
                        }
                    } catch (final NumberFormatException ignored) {
                        break Label_0177;
                    }
                    innerAnyOf = null;
                }
                if (innerAnyOf == null) {
                    return null;
                }
                final float n = innerAnyOf;
                // Key 19 is METADATA_KEY_VIDEO_HEIGHT, parsed the same way as the width.
                final String extractMetadata3 = mediaMetadataRetriever.extractMetadata(19);
                if (extractMetadata3 == null) {
                    return null;
                }
                try {
                    if (NumericStrings.isNumeric(extractMetadata3)) {
                        numericString = Float.parseFloat(extractMetadata3);
                    }
                } catch (final NumberFormatException ignored2) {
                }
                if (numericString == null) {
                    return null;
                }
                // width and height, swapped when the video is rotated by 90 or 270 degrees
                float n2 = n;
                float n3 = numericString;
                if (parse % 180 != 0) {
                    n2 = numericString;
                    n3 = n;
                }
                // Cover scale: the larger ratio makes both scaled sides reach the widget size. For
                // example, a 300x200 widget and a 1200x600 video give max(0.25, 0.333), which
                // scales the video to 400x200.
                final float n4 = Math.max(intValue / n2, intValue2 / n3);
                int n5 = MathKt.roundToInt(n2 * n4);
                // Rounding can land one pixel short, so each side is raised to at least the widget
                // size.
                if (n5 < intValue) {
                    n5 = intValue;
                }
                int n6 = MathKt.roundToInt(n4 * n3);
                if (n6 < intValue2) {
                    n6 = intValue2;
                }
                // Requests the frame at time 0 with option 2 (OPTION_CLOSEST_SYNC), scaled toward
                // n5 by n6.
                final Bitmap scaledFrameAtTime = mediaMetadataRetriever.getScaledFrameAtTime(0L, 2, n5, n6);
                if (scaledFrameAtTime == null) {
                    return null;
                }
                final int min = Math.min(intValue, scaledFrameAtTime.getWidth());
                final int min2 = Math.min(intValue2, scaledFrameAtTime.getHeight());
                // Center crop to at most the widget size; for example, a 400x200 frame for a
                // 300x200 widget is cut from x 50, y 0.
                final Bitmap bitmap = Bitmap.createBitmap(scaledFrameAtTime, (scaledFrameAtTime.getWidth() - min) / 2, (scaledFrameAtTime.getHeight() - min2) / 2, min, min2);
                bitmap.getClass();
                // createBitmap may return the source itself when nothing is cut, and recycling it
                // then would ruin the returned bitmap.
                if (bitmap != scaledFrameAtTime) {
                    scaledFrameAtTime.recycle();
                }
                return bitmap;
            } catch (final Exception ignored3) {
            } finally {
                // release() declares IOException since API 29; a failed release leaves nothing to do.
                try {
                    mediaMetadataRetriever.release();
                } catch (final IOException ignored4) {
                }
            }
            // Reached after any exception in the video path, with the retriever already released.
            return null;
        }
        // Non-video items are decoded by WidgetUpdater using the same options bundle.
        return WidgetUpdater.decodeWidgetBitmap(this.application, source, appWidgetOptions);
    }
}
