/*
 * Turns an image at a content URI into an edited file. The edit bakes in EXIF orientation, quarter
 * turns and crop, applies optional GPU tone mapping, draws annotations and carries any gainmap
 * into the result. saveEdited drives the flow: it reads the source's EXIF, has decodeEdited build
 * the edited bitmap strip by strip through a region decoder, compresses it into a cache
 * subdirectory and then copies a fixed list of EXIF tags onto the new file. decodeEdited draws the
 * pixels, the gainmap and the annotations with display transforms built by buildDisplayTransform
 * from the same edits, so all three line up in the output. formatFor picks encoder settings from a
 * media item's MIME type.
 */
package unnamed;

import android.content.ContentResolver;
import androidx.exifinterface.media.ExifInterface;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorSpace;
import android.graphics.Gainmap;
import android.graphics.HardwareBufferRenderer;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RecordingCanvas;
import android.graphics.Rect;
import android.graphics.RenderNode;
import android.hardware.HardwareBuffer;
import android.hardware.SyncFence;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.OptionalDouble;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.DoubleUnaryOperator;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class ImageEditor {

    /**
     * The three MIME types that formatFor maps to their own encoder; formatFor encodes any other
     * type as JPEG.
     */
    public static final Set<String> supportedMimeTypes = SetsKt.setOf(new String[]{"image/jpeg", "image/png", "image/webp"});

    /**
     * Both fields are public and set from outside; saveEdited and decodeEdited use them without a
     * null check, so they must be assigned before either is called.
     */
    public Context context;
    public ContentResolver contentResolver;

    /**
     * Returns null when the source can't be opened or a region fails to decode, otherwise the
     * written file. useSourceImage chooses originalUri over contentUri. Every throwable, checked
     * ones included, reaches the caller unchanged through sneakyThrow, although the method
     * declares none.
     */
    public final File saveEdited(MediaItem item, EditParams edits, OutputFormat format, boolean useSourceImage) {
        try {
            var sourceUri = useSourceImage ? item.originalUri() : item.contentUri();

            // EXIF is read from its own descriptor, which try-with-resources closes at once; the
            // ExifInterface object is kept and read again at the end to copy tags.
            ExifInterface exif; {
                var fd = contentResolver.openFileDescriptor(sourceUri, "r");
                if (fd == null) { Log.w("ImageEditor", "No file"); return null; }
                try (fd) {
                    exif = new ExifInterface(fd.getFileDescriptor());
                }
            }

            Orientation orientation1; {
                // A missing Orientation tag reads as 1, and 1 or any value outside 2..8 yields
                // IDENTITY.
                var value = exif.getAttributeInt("Orientation", 1);
                // Maps the EXIF orientation code to a rotation in degrees plus a mirror flag.
                // Example: 6 gives 90 degrees without mirroring, so decodeEdited treats a
                // 4000x3000 source as 3000x4000.
                orientation1 = switch (value) {
                    case 2 -> { yield new Orientation(0, true); }
                    case 3 -> { yield new Orientation(180, false); }
                    case 4 -> { yield new Orientation(180, true); }
                    case 5 -> { yield new Orientation(90, true); }
                    case 6 -> { yield new Orientation(90, false); }
                    case 7 -> { yield new Orientation(270, true); }
                    case 8 -> { yield new Orientation(270, false); }
                    default -> { yield Orientation.IDENTITY; }
                };
            }

            Bitmap bitmap; {
                // A second descriptor is opened for the region decoder. The decoder is recycled in
                // finally, so its native memory is freed even when decodeEdited throws.
                var fd = contentResolver.openFileDescriptor(sourceUri, "r");
                if (fd == null) { Log.w("ImageEditor", "No file"); return null; }
                try (fd) {
                    var decoder = BitmapRegionDecoder.newInstance(fd);
                    try {
                        bitmap = decodeEdited(decoder, orientation1, edits, sourceUri);
                    } finally {
                        decoder.recycle();
                    }
                }
            }

            // A null from decodeEdited ends the save before any file is created.
            if (bitmap == null) { return null; }

            // Output goes to an "edit" folder in the cache dir; mkdirs is harmless when the folder
            // already exists.
            var outputDirectory = new File(context.getCacheDir(), "edit");
            outputDirectory.mkdirs();

            // The name joins System.nanoTime() and the format extension, e.g. edit-123456789.jpg,
            // so successive saves get separate files.
            var file = new File(outputDirectory, "edit-" + System.nanoTime() + format.extension);

            try (var stream = new FileOutputStream(file)) {
                // A false from compress becomes an exception, and finally recycles the bitmap
                // either way, so the pixels can't be used after this block.
                if (!bitmap.compress(format.format, format.quality, stream)) { throw new IllegalStateException("Not encoded"); }
            } finally {
                bitmap.recycle();
            }

            // The EXIF dimensions written below are those of the encoded result, not of the
            // source.
            var width = bitmap.getWidth();
            var height = bitmap.getHeight();

            // Rewriting EXIF is best effort: any exception is swallowed and the image file is
            // still returned.
            try {
                var exif2 = new ExifInterface(file);

                // Only tags in exifTags that the source actually has are copied; absent ones are
                // skipped instead of being written as empty values.
                for (var tag : (List<String>) exifTags) {
                    var value = exif.getAttribute(tag);
                    if (value != null) {
                        exif2.setAttribute(tag, value);
                    }
                }

                // Orientation is reset to 1 because decodeEdited has already rotated and mirrored
                // the pixels; keeping the source value would make viewers turn the image a second
                // time.
                exif2.setAttribute("Orientation", "1");
                exif2.setAttribute("PixelXDimension", String.valueOf(width));
                exif2.setAttribute("PixelYDimension", String.valueOf(height));

                exif2.saveAttributes();
            } catch (Exception ignored) { }

            return file;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Tags carried from the source to the edited file: timestamps, GPS, camera and exposure
     * settings, and authorship fields. Orientation and pixel sizes are left out because saveEdited
     * writes its own values for them.
     */
    public static final List<String> exifTags = CollectionsKt.listOf(new String[]{
            "DateTime",
            "DateTimeOriginal",
            "DateTimeDigitized",
            "OffsetTime",
            "OffsetTimeOriginal",
            "OffsetTimeDigitized",
            "SubSecTime",
            "SubSecTimeOriginal",
            "SubSecTimeDigitized",
            "GPSLatitude",
            "GPSLatitudeRef",
            "GPSLongitude",
            "GPSLongitudeRef",
            "GPSAltitude",
            "GPSAltitudeRef",
            "GPSTimeStamp",
            "GPSDateStamp",
            "GPSImgDirection",
            "GPSImgDirectionRef",
            "Make",
            "Model",
            "LensMake",
            "LensModel",
            "FNumber",
            "ExposureTime",
            "PhotographicSensitivity",
            "FocalLength",
            "FocalLengthIn35mmFilm",
            "Flash",
            "WhiteBalance",
            "ExposureBiasValue",
            "MeteringMode",
            "Artist",
            "Copyright",
            "ImageDescription"
    });

    /**
     * Renders the edited bitmap. It returns null only when a region decode fails or a strip's
     * corner list is empty. It throws InterruptedException from the tone-map wait and
     * IllegalStateException when a GPU tile fails or times out.
     */
    public final Bitmap decodeEdited(BitmapRegionDecoder decoder, Orientation orientation1, EditParams edits, Uri sourceUri) throws InterruptedException {
        var sourceImageSize = new Dimensions(decoder.getWidth(), decoder.getHeight());

        // 90 and 270 degree orientations swap width and height: a 4000x3000 source with 90 degrees
        // gives 3000x4000.
        var dimensions1 = orientation1.degrees % 180 == 0 ? sourceImageSize : new Dimensions(sourceImageSize.height, sourceImageSize.width);

        var annotations = edits.annotations;

        // An odd number of quarter turns swaps the axes again, so 3000x4000 with one turn becomes
        // 4000x3000.
        var dimensions2 = edits.quarterTurns % 2 == 0 ? dimensions1 : new Dimensions(dimensions1.height, dimensions1.width);

        var scaleFactors = edits.cropRect;

        // The crop rect's width and height act as fractions of the rotated size, each clamped to
        // at least one pixel. Example: 4000x3000 with 0.5 and 0.25 gives 2000x750; a crop of
        // 0.0001 on 3000 still gives 1.
        var dimensions3 = new Dimensions(
                MathKt.roundToInt(Math.max(1.0, dimensions2.width * scaleFactors.width())),
                MathKt.roundToInt(Math.max(1.0, dimensions2.height * scaleFactors.height()))
        );

        var outputWidth = MathKt.roundToInt(dimensions3.width);
        var outputHeight = MathKt.roundToInt(dimensions3.height);

        // transform1 maps source pixel coordinates to output coordinates and is used to draw
        // tiles. Its inverse maps output coordinates back to the source to find which source
        // region each strip needs.
        var transform1 = ImageGeometryUtilsKt.buildDisplayTransform(sourceImageSize, orientation1, edits);
        var transform2 = transform1.invert();

        ColorSpace colorSpace; {
            ColorSpace temp;
            // A bounds-only decode reports the source color space without allocating pixels. Any
            // failure, a null stream or no reported space falls back to sRGB.
            try {
                var options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                try (var inputStream = contentResolver.openInputStream(sourceUri)) {
                    if (inputStream != null) {
                        BitmapFactory.decodeStream(inputStream, null, options);
                    }
                }
                temp = options.outColorSpace;
            } catch (Exception ignored) {
                temp = null;
            }
            if (temp != null) {
                colorSpace = temp;
            } else {
                colorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
            }
        }

        // The output and every decoded tile share this color space, so drawing tiles converts no
        // colors. Pixels no strip covers stay fully transparent.
        var bitmap = Bitmap.createBitmap(
                outputWidth, outputHeight, Bitmap.Config.ARGB_8888,
                true, colorSpace
        );
        var canvas = new Canvas(bitmap);

        var paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Gainmap state starts empty and is filled from the first decoded tile that carries a
        // gainmap; later tiles reuse the same bitmap, canvas and scale.
        Bitmap gainmapBitmap = null;
        Gainmap gainmap = null;
        double gainmapScale = 0.0;
        Canvas gainmapCanvas = null;

        var options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPreferredColorSpace = colorSpace;

        // Output is built in strips of 256 rows, so only one decoded source region is held at a
        // time. Example: 600 output rows give strips 0-256, 256-512 and 512-600.
        final int strip = 256;

        for (var outputTop = 0; outputTop < outputHeight; outputTop += strip) {
            var outputBottom = Math.min(outputHeight, outputTop + strip);

            // All four strip corners are mapped back because rotation can turn a strip's top edge
            // into a source column; the bounding box of all four covers the needed source area.
            List<PointD> corners = CollectionsKt.listOf(new PointD[]{
                    new PointD(0, outputTop), new PointD(outputWidth, outputTop),
                    new PointD(0, outputBottom), new PointD(outputWidth, outputBottom)
            });
            var mapped = new ArrayList<PointD>(CollectionsKt.collectionSizeOrDefault(corners, 10));
            for (var corner : corners) {
                mapped.add(transform2.mapPoint(corner));
            }

            OptionalDouble minX = mapped.stream().mapToDouble(p -> p.x).min();
            if (!minX.isPresent()) { Failures.noSuchElement(); return null; }
            // Each edge is padded by 2 pixels past floor/ceil and clamped to the decoder's bounds,
            // so bitmap filtering at strip edges has neighbours to sample. Example: mapped x from
            // 100.4 to 612.7 gives left 98 and right 615.
            var left = Math.max(0, (int) Math.floor(minX.getAsDouble()) - 2);

            OptionalDouble minY = mapped.stream().mapToDouble(p -> p.y).min();
            if (!minY.isPresent()) { Failures.noSuchElement(); return null; }
            var low = Math.max(0, (int) Math.floor(minY.getAsDouble()) - 2);

            OptionalDouble maxX = mapped.stream().mapToDouble(p -> p.x).max();
            if (!maxX.isPresent()) { Failures.noSuchElement(); return null; }
            var right = Math.min(decoder.getWidth(), (int) Math.ceil(maxX.getAsDouble()) + 2);

            OptionalDouble maxY = mapped.stream().mapToDouble(p -> p.y).max();
            if (!maxY.isPresent()) { Failures.noSuchElement(); return null; }
            var high = Math.min(decoder.getHeight(), (int) Math.ceil(maxY.getAsDouble()) + 2);

            var rect = new Rect(left, low, right, high);

            // If the clamped region is empty, the strip gets no source pixels and is skipped,
            // leaving it transparent.
            if (rect.width() <= 0 || rect.height() <= 0) { continue; }

            Bitmap tile; {
                var temp = decoder.decodeRegion(rect, options);
                // One failed region decode abandons the whole edit and returns null.
                if (temp == null) { Log.w("ImageEditor", "Not decoded"); return null; }
                tile = temp;
            }

            // Tile
            {
                // Clipping to the strip's rows stops the padded tile from drawing over
                // neighbouring strips. save/restore keeps transform1 from stacking up across
                // strips.
                var saveCount = canvas.save();
                canvas.clipRect(0, outputTop, outputWidth, outputBottom);

                try {
                    var matrix = new Matrix();
                    matrix.setValues(transform1.toMatrixValues());
                    canvas.concat(matrix);
                    // The tile's pixel (0,0) is source pixel (rect.left, rect.top), so the
                    // translate puts it back in source space before transform1 applies.
                    canvas.translate(rect.left, rect.top);
                    canvas.drawBitmap(tile, 0, 0, paint);
                } finally {
                    canvas.restoreToCount(saveCount);
                }
            }

            // Gainmap
            {
                var tileGainmap = tile.getGainmap();
                if (tileGainmap != null) {
                    var gainmapContents1 = tileGainmap.getGainmapContents();

                    if (gainmapBitmap == null) {
                        // The scale is taken from the first gainmap tile. Example: a 516-pixel
                        // tile with a 129-pixel gainmap gives 0.25, so a 2000x750 output gets a
                        // 500x188 gainmap (187.5 rounds up).
                        gainmapScale = gainmapContents1.getWidth() / (double) tile.getWidth();

                        var outputWidth2 = Math.max(1, MathKt.roundToInt(outputWidth * gainmapScale));
                        var outputHeight2 = Math.max(1, MathKt.roundToInt(outputHeight * gainmapScale));

                        var gainmapConfig = gainmapContents1.getConfig();
                        if (gainmapConfig == null) {
                            gainmapConfig = Bitmap.Config.ARGB_8888;
                        }

                        gainmapBitmap = Bitmap.createBitmap(outputWidth2, outputHeight2, gainmapConfig);
                        gainmapCanvas = new Canvas(gainmapBitmap);
                        gainmap = tileGainmap;
                    }

                    var saveCount = gainmapCanvas.save();
                    // The clip uses the same strip rows scaled into gainmap space.
                    gainmapCanvas.clipRect(0, (float) (outputTop * gainmapScale), (float) (outputWidth * gainmapScale), (float) (outputBottom * gainmapScale));

                    try {
                        // Reading from the innermost step out: gainmap pixels are stretched to
                        // tile size, moved to the tile's source origin, mapped by transform1 to
                        // output space and shrunk by gainmapScale to gainmap resolution.
                        gainmapCanvas.scale((float) gainmapScale, (float) gainmapScale);
                        var matrix = new Matrix();
                        matrix.setValues(transform1.toMatrixValues());
                        gainmapCanvas.concat(matrix);
                        gainmapCanvas.translate(rect.left, rect.top);
                        gainmapCanvas.scale((float) (tile.getWidth() / (double) gainmapContents1.getWidth()), (float) (tile.getHeight() / (double) gainmapContents1.getHeight()));
                        gainmapCanvas.drawBitmap(gainmapContents1, 0, 0, paint);
                    } finally {
                        gainmapCanvas.restoreToCount(saveCount);
                    }
                }
            }

            // The tile is recycled only after both passes, because the gainmap contents drawn
            // above come from it.
            tile.recycle();
        }

        var scaledGainmapBitmap = gainmapBitmap;

        // When no decoded region carried a gainmap, the source is decoded whole with ImageDecoder
        // at the oriented size dimensions1. Any exception only means the result has no gainmap.
        if (scaledGainmapBitmap == null) {
            // No gainmap in the decoded regions: take it from a full decode of the source
            {
                Pair features; {
                    try {
                        var src = ImageDecoder.createSource(contentResolver, sourceUri);
                        var options2 = new DecodeOptions();
                        options2.targetSize = dimensions1;
                        var tile = ImageDecoder.decodeBitmap(src, options2);

                        var sourceGainmap = tile.getGainmap();

                        Bitmap copy;
                        if (sourceGainmap == null || sourceGainmap.getGainmapContents() == null) {
                            copy = null;
                        } else {
                            var config = sourceGainmap.getGainmapContents().getConfig();
                            // The gainmap contents are copied because the decoded bitmap that owns
                            // them is recycled next.
                            copy = sourceGainmap.getGainmapContents().copy(config != null ? config : Bitmap.Config.ARGB_8888, false);
                        }

                        tile.recycle();

                        if (sourceGainmap != null && copy != null) {
                            features = new Pair(sourceGainmap, copy);
                        } else {
                            features = null;
                        }
                    } catch (Exception ignored) {
                        features = null;
                    }
                }
                if (features != null) {
                    var sourceGainmap = (Gainmap) features.getFirst();
                    var sourceGainmapBitmap = (Bitmap) features.getSecond();

                    // The full decode is handled as an upright image of size dimensions1, so this
                    // transform uses IDENTITY orientation instead of orientation1.
                    var transform3 = ImageGeometryUtilsKt.buildDisplayTransform(dimensions1, Orientation.IDENTITY, edits);
                    // Here gainmapScale relates the gainmap to the oriented width, not to a tile
                    // width.
                    gainmapScale = sourceGainmapBitmap.getWidth() / dimensions1.width;

                    var outputWidth2 = Math.max(1, MathKt.roundToInt(outputWidth * gainmapScale));
                    var outputHeight2 = Math.max(1, MathKt.roundToInt(outputHeight * gainmapScale));

                    var gainmapConfig = sourceGainmapBitmap.getConfig();
                    if (gainmapConfig == null) {
                        gainmapConfig = Bitmap.Config.ARGB_8888;
                    }

                    scaledGainmapBitmap = Bitmap.createBitmap(outputWidth2, outputHeight2, gainmapConfig);
                    var sourceGainmapCanvas = new Canvas(scaledGainmapBitmap);

                    // Tile
                    {
                        // The same chain as the strip pass without a clip, since the whole gainmap
                        // is drawn in one go: scale to gainmap space, display transform, then
                        // stretch gainmap pixels to dimensions1.
                        sourceGainmapCanvas.scale((float) gainmapScale, (float) gainmapScale);
                        var matrix = new Matrix();
                        matrix.setValues(transform3.toMatrixValues());
                        sourceGainmapCanvas.concat(matrix);
                        sourceGainmapCanvas.scale(
                                (float) (dimensions1.width / sourceGainmapBitmap.getWidth()),
                                (float) (dimensions1.height / sourceGainmapBitmap.getHeight())
                        );
                        sourceGainmapCanvas.drawBitmap(sourceGainmapBitmap, 0, 0, paint);
                    }

                    gainmap = sourceGainmap;
                }
            }
        }

        // The transfer function of the output space is used, or sRGB when the space isn't RGB.
        var rgbColorSpace = colorSpace instanceof ColorSpace.Rgb ? (ColorSpace.Rgb) colorSpace : null;
        if (rgbColorSpace == null) {
            rgbColorSpace = (ColorSpace.Rgb) ColorSpace.get(ColorSpace.Named.SRGB);
        }

        DoubleUnaryOperator fx = rgbColorSpace.getEotf();

        // lut[i] is the linear value of 8-bit code i; for sRGB, lut[0] is 0 and lut[255] is 1.
        double[] lut;
        {
            var result = new double[256];
            for (var i = 0; i < 256; i++) {
                result[i] = fx.applyAsDouble(i / 255.0);
            }
            lut = result;
        }

        float[] toneMapFactors = null;

        // The image's colours are sampled down to gainmap size before tone mapping, but only when
        // there is a gainmap to adjust and a tone mode is set.
        if (scaledGainmapBitmap != null && gainmap != null && !edits.toneMode.equals(ToneSettings.NONE)) {
            toneMapFactors = MultiEncoder.downsampleColors(bitmap, scaledGainmapBitmap.getWidth(), scaledGainmapBitmap.getHeight(), lut);
        }

        var gainmapResult = (GainmapCurves) null;

        if (!edits.toneMode.equals(ToneSettings.NONE)) {
            // Effect strength grows with image size, at least 1. Example: 3000x4000 gives 3000/800
            // = 3.75, margin ceil(7.5)+2 = 10, so each tile covers 2048-20 = 2028 pixels of output
            // per side.
            var gain = Math.max(1f, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 800f);
            var margin = (int) Math.ceil(2f * gain) + 2;
            var tileWidth = 2048 - (margin << 1);
            var tileHeight = 2048 - (margin << 1);
            var f16 = bitmap.getConfig() == Bitmap.Config.RGBA_F16;

            var tileUsage = HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE | HardwareBuffer.USAGE_GPU_COLOR_OUTPUT;
            // One 2048x2048 GPU buffer is reused for every tile; FP16 is chosen only when the
            // bitmap is RGBA_F16, so copies back keep their precision.
            var hardwareBuffer = HardwareBuffer.create(2048, 2048, f16 ? HardwareBuffer.RGBA_FP16 : HardwareBuffer.RGBA_8888, 1, tileUsage);

            var renderer = new HardwareBufferRenderer(hardwareBuffer);
            var contentRoot = new RenderNode("adjust");
            contentRoot.setPosition(0, 0, 2048, 2048);

            var toneMapRenderer = new ToneMapRenderer();

            var tileAndMapCanvas = new Canvas(bitmap);
            var tileAndMapPaint = new Paint();
            // SRC mode makes each tone-mapped tile replace the pixels under it, alpha included,
            // instead of blending over them.
            tileAndMapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

            var outputColorSpace = bitmap.getColorSpace();
            if (outputColorSpace == null) {
                outputColorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
            }

            try {
                // Each tile is widened by the margin on every side, clamped to the image, so the
                // effect sees neighbouring pixels; only the central part is written back.
                for (var outputTop = 0; outputTop < bitmap.getHeight(); outputTop += tileHeight) {
                    var stripHeight = Math.min(tileHeight, bitmap.getHeight() - outputTop);

                    for (var outputLeft = 0; outputLeft < bitmap.getWidth(); outputLeft += tileWidth) {
                        var tileWidth2 = Math.min(tileWidth, bitmap.getWidth() - outputLeft);

                        var oversampledLeft = Math.max(0, outputLeft - margin);
                        var oversampledTop = Math.max(0, outputTop - margin);
                        var oversampledRight = Math.min(bitmap.getWidth(), outputLeft + tileWidth2 + margin);
                        var oversampledBottom = Math.min(bitmap.getHeight(), outputTop + stripHeight + margin);

                        // The widened region is copied out of the bitmap as the input for this
                        // tile.
                        var oversampledSrc = Bitmap.createBitmap(bitmap, oversampledLeft, oversampledTop, oversampledRight - oversampledLeft, oversampledBottom - oversampledTop);

                        {
                            // The render node is re-recorded for each tile: the buffer is cleared
                            // and a rect the size of the widened tile is filled with the tone-map
                            // paint.
                            RecordingCanvas recordingCanvas = contentRoot.beginRecording();
                            recordingCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                            var tilePaint = toneMapRenderer.buildPaint(oversampledSrc, edits.toneMode, gain, 0);
                            recordingCanvas.drawRect(0, 0, oversampledSrc.getWidth(), oversampledSrc.getHeight(), tilePaint);
                        }
                        contentRoot.endRecording();

                        renderer.setContentRoot(contentRoot);
                        var latch = new CountDownLatch(1);
                        var holder = new ObjectRef();

                        var request = renderer
                                .obtainRenderRequest()
                                .setColorSpace(outputColorSpace);
                        // The callback gets the holder and the latch; this thread waits on the
                        // latch and then reads the render result from the holder.
                        var executor = new RenderExecutor((byte) 0);
                        var callback = new RenderResultCallback();
                        callback.holder = holder;
                        callback.latch = latch;
                        request.draw(executor, callback);

                        // A timeout, a missing result or a non-success status throws and aborts
                        // the whole decode; the finally below still frees GPU objects.
                        HardwareBufferRenderer.RenderResult result = latch.await(15, TimeUnit.SECONDS)
                                ? (HardwareBufferRenderer.RenderResult) holder.element : null;
                        if (result == null || result.getStatus() != HardwareBufferRenderer.RenderResult.SUCCESS) {
                            throw new IllegalStateException("A tile wasn't adjusted");
                        }
                        boolean signaled;
                        // The GPU may still be writing after the callback, so reading the buffer
                        // waits up to 10 seconds for its fence.
                        try (SyncFence fence = result.getFence()) {
                            signaled = fence.await(Duration.ofSeconds(10));
                        }
                        if (!signaled) {
                            throw new IllegalStateException("A tile wasn't adjusted");
                        }
                        // The buffer is wrapped and copied into a software bitmap, because the
                        // same buffer is overwritten by the next tile.
                        var tempTile = Bitmap.wrapHardwareBuffer(hardwareBuffer, outputColorSpace);
                        if (tempTile == null) {
                            throw new IllegalStateException("No tile");
                        }
                        var toneMappedTile = tempTile.copy(f16 ? Bitmap.Config.RGBA_F16 : Bitmap.Config.ARGB_8888, false);

                        tempTile.recycle();
                        oversampledSrc.recycle();

                        var dstLeft = outputLeft;
                        var dstTop = outputTop;
                        var dstRight = outputLeft + tileWidth2;
                        var dstBottom = outputTop + stripHeight;

                        // The source rect skips the margin inside the widened tile. Example:
                        // outputLeft 2028 with oversampledLeft 2018 gives srcLeft 10; the first
                        // tile has no left margin, so srcLeft is 0.
                        var srcLeft = outputLeft - oversampledLeft;
                        var srcTop = outputTop - oversampledTop;
                        var srcRight = srcLeft + tileWidth2;
                        var srcBottom = srcTop + stripHeight;

                        var srcRect = new Rect(srcLeft, srcTop, srcRight, srcBottom);
                        var dstRect = new Rect(dstLeft, dstTop, dstRight, dstBottom);

                        tileAndMapCanvas.drawBitmap(toneMappedTile, srcRect, dstRect, tileAndMapPaint);
                        toneMappedTile.recycle();
                    }
                }
            } finally {
                // The renderer, display list and buffer are released even when a tile throws.
                renderer.close();
                contentRoot.discardDisplayList();
                hardwareBuffer.close();
            }
        }

        // The image is sampled again after tone mapping and compared with the earlier samples to
        // adjust the gainmap; the result's min and max later replace the source ratios.
        if (toneMapFactors != null && scaledGainmapBitmap != null && gainmap != null) {
            var targetGainmapValues = MultiEncoder.downsampleColors(bitmap, scaledGainmapBitmap.getWidth(), scaledGainmapBitmap.getHeight(), lut);
            gainmapResult = MultiEncoder.applyGainmapToneMap(scaledGainmapBitmap, toneMapFactors, targetGainmapValues, gainmap, edits.toneMode, colorSpace);
        }

        // Annotate
        if (!annotations.isEmpty()) {
            // Annotations are placed against the oriented size dimensions1, so their transform
            // uses IDENTITY orientation.
            var transform = ImageGeometryUtilsKt.buildDisplayTransform(dimensions1, Orientation.IDENTITY, edits);
            var matrix = new Matrix();
            matrix.setValues(transform.toMatrixValues());

            TextRenderer.drawShapes(new Canvas(bitmap), annotations, dimensions1, matrix);

            // Annotations are also drawn into the gainmap so marked pixels get a matching gain
            // there.
            if (scaledGainmapBitmap != null && gainmap != null) {
                final GainmapCurves gainmapParams;
                // Curves from tone mapping take priority over the source gainmap's own parameters.
                if (gainmapResult == null) {
                    gainmapParams = MultiEncoder.gainmapParams(gainmap);
                } else {
                    gainmapParams = gainmapResult;
                }

                var gainmapMin = (double[]) gainmapParams.min;
                var gainmapMax = (double[]) gainmapParams.max;
                var gainmapGamma = (double[]) gainmapParams.gamma;
                var gainmapFactors = new float[3];
                for (var i = 0; i < 3; i++) {
                    var min = (float) gainmapMin[i];
                    var max = (float) gainmapMax[i];
                    var gamma = (float) gainmapGamma[i];

                    // Per channel, this finds the encoded value at log ratio 0, i.e. a gain of 1:
                    // ((0 - ln min)/(ln max - ln min)) clamped to 0..1, raised to gamma. Example:
                    // min 0.5, max 2, gamma 1 gives 0.5; min 1 gives 0; max <= min gives 0.
                    double value; {
                        var a = Math.log(min);
                        var b = Math.log(max);

                        value = b <= a ? 0 : (float) Math.pow(RangesKt.coerceIn((0 - a) / (b - a), 0, 1), gamma);
                    }

                    gainmapFactors[i] = (float) value;
                }

                // Applies the annotation transform first, then scales down to gainmap resolution.
                var matrix3 = new Matrix(matrix);
                matrix3.postScale((float) gainmapScale, (float) gainmapScale);

                // Draw the annotations into the gainmap as well
                var annotationCanvas = new Canvas(scaledGainmapBitmap);
                // ALPHA_8 gainmaps hold a single channel, which TextRenderer.createPaints is told
                // about so it can build suitable paints.
                var alphaOnly = scaledGainmapBitmap.getConfig() == Bitmap.Config.ALPHA_8;
                var gainmapColor = TextRenderer.colorComponent(gainmapFactors, 0);
                for (var shape : (List<Markup>) annotations) {
                    var saveCount = annotationCanvas.save();
                    annotationCanvas.concat(matrix3);
                    try {
                        // Only path markups can be highlighters; text never is.
                        var highlighter = shape instanceof PathMarkup && ((PathMarkup) shape).highlighter;
                        if (shape instanceof PathMarkup pathMarkup) {
                            Path path = TextRenderer.buildPath(pathMarkup, dimensions1);
                            for (var shapePaint : (List<Paint>) TextRenderer.createPaints(alphaOnly, highlighter, gainmapFactors,
                                    gainmapColor, TextRenderer.createStrokePaint(pathMarkup, dimensions1))) {
                                annotationCanvas.drawPath(path, shapePaint);
                            }
                        } else if (shape instanceof TextMarkup textMarkup) {
                            for (var shapePaint : (List<Paint>) TextRenderer.createPaints(alphaOnly, highlighter, gainmapFactors,
                                    gainmapColor, TextRenderer.createTextPaint((float) textMarkup.fontSize(dimensions1)))) {
                                TextRenderer.drawTextLine(annotationCanvas, textMarkup, dimensions1, shapePaint);
                            }
                        } else {
                            // Any markup other than a path or text throws.
                            throw new NoWhenBranchMatchedException();
                        }
                    } finally {
                        annotationCanvas.restoreToCount(saveCount);
                    }
                }
            }
        }

        // Gainmap
        if (scaledGainmapBitmap != null && gainmap != null) {
            // The new gainmap wraps the edited gainmap bitmap and takes every metadata value from
            // the source gainmap.
            var gainmap1 = new Gainmap(scaledGainmapBitmap);

            var ratioMin = gainmap.getRatioMin();
            var ratioMax = gainmap.getRatioMax();
            var gamma = gainmap.getGamma();
            var epsilonSdr = gainmap.getEpsilonSdr();
            var epsilonHdr = gainmap.getEpsilonHdr();

            gainmap1.setRatioMin(ratioMin[0], ratioMin[1], ratioMin[2]);
            gainmap1.setRatioMax(ratioMax[0], ratioMax[1], ratioMax[2]);
            gainmap1.setGamma(gamma[0], gamma[1], gamma[2]);
            gainmap1.setEpsilonSdr(epsilonSdr[0], epsilonSdr[1], epsilonSdr[2]);
            gainmap1.setEpsilonHdr(epsilonHdr[0], epsilonHdr[1], epsilonHdr[2]);
            gainmap1.setDisplayRatioForFullHdr(gainmap.getDisplayRatioForFullHdr());
            gainmap1.setMinDisplayRatioForHdrTransition(gainmap.getMinDisplayRatioForHdrTransition());

            // Tone-map results replace only the min and max ratios; gamma, epsilons and display
            // ratios stay as in the source.
            if (gainmapResult != null) {
                var resultMin = (double[]) gainmapResult.min;
                gainmap1.setRatioMin((float) resultMin[0], (float) resultMin[1], (float) resultMin[2]);
                var resultMax = (double[]) gainmapResult.max;
                gainmap1.setRatioMax((float) resultMax[0], (float) resultMax[1], (float) resultMax[2]);
            }

            bitmap.setGainmap(gainmap1);
        }

        return bitmap;
    }

    /**
     * PNG and WebP keep their formats; any other MIME type, null included, is encoded as JPEG at
     * quality 95.
     */
    public static OutputFormat formatFor(MediaItem item) {
        var format = item.mimeType;

        if (Intrinsics.areEqual(format, "image/png")) {
            return new OutputFormat("image/png", Bitmap.CompressFormat.PNG, 100, ".png");
        } else if (Intrinsics.areEqual(format, "image/webp")) {
            return new OutputFormat("image/webp", Bitmap.CompressFormat.WEBP_LOSSY, 95, ".webp");
        } else {
            return new OutputFormat("image/jpeg", Bitmap.CompressFormat.JPEG, 95, ".jpg");
        }
    }

    // Rethrows any throwable without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so any throwable passes through unwrapped; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
