/*
 * Draws annotation markup onto an Android Canvas, multiplying stored positions by the image width
 * and height. drawShapes walks the list and applies the matrix to each item inside its own
 * save/restore. It sends PathMarkup through buildPath and createStrokePaint, and TextMarkup
 * through createTextPaint and drawTextLine. Paths are smoothed with quadratic curves, and text
 * blocks are centred on their position, rotated and optionally mirrored. colorComponent and
 * createPaints turn 0..1 color channels and the flat and flagged options into the paints a stroke
 * is drawn with. The bold typeface is created once in the static initializer and shared by every
 * text paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public abstract class TextRenderer {
    public static final Typeface boldTypeface;

    /**
     * Renders a list of annotations onto the canvas.
     */
    public static void drawShapes(final Canvas canvas, final List annotations, final Dimensions imageSize, final Matrix matrix) {
        // The getClass calls work as null checks: a null list or null imageSize throws
        // NullPointerException before anything is drawn.
        annotations.getClass();
        imageSize.getClass();
        for (final Markup annotation : ((List<? extends Markup>) annotations)) {
            // Saving before concat means each annotation gets the matrix applied only once. The
            // finally block restores the canvas even when an unknown annotation type throws.
            final int save = canvas.save();
            canvas.concat(matrix);
            // branch 0 is a PathMarkup, drawn as a stroked path, and 1 is a TextMarkup,
            // drawn as text. A null or any other type throws NoWhenBranchMatchedException.
            int branch = 0;
            try {
                if (annotation == null) {
                    branch = -1;
                } else if (!(annotation instanceof PathMarkup)) {
                    if (annotation instanceof TextMarkup) {
                        branch = 1;
                    } else {
                        branch = -2;
                    }
                }
                switch (branch) {
                    case 0: {
                        final PathMarkup path = (PathMarkup) annotation;
                        final Path path2 = buildPath(path, imageSize);
                        final Paint textPaint = createStrokePaint(path, imageSize);
                        textPaint.setColor(path.color);
                        if (path.highlighter) {
                            // Highlighter paths draw at alpha 102 of 255, which is 40 percent
                            // opacity.
                            textPaint.setAlpha(MathKt.roundToInt(102.0F));
                        }
                        canvas.drawPath(path2, textPaint);
                        break;
                    }
                    case 1: {
                        final TextMarkup textAnnotation = (TextMarkup) annotation;
                        final Paint textPaint = createTextPaint((float) (textAnnotation.fontSize(imageSize)));
                        textPaint.setColor(textAnnotation.color);
                        drawTextLine(canvas, textAnnotation, imageSize, textPaint);
                        break;
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            } finally {
                canvas.restoreToCount(save);
            }
        }
    }

    static {
        // Style 1 is Typeface.BOLD; every text paint shares this one instance.
        final Typeface bold = Typeface.create(Typeface.DEFAULT, 1);
        bold.getClass();
        boldTypeface = bold;
    }

    /**
     * An index past the end reads the last channel; an empty array or a negative index throws. The
     * value is clamped to 0..1 and scaled, so 1.4 becomes 255.0 and 0.5 becomes 127.5 before
     * MathKt.roundToInt.
     */
    public static final int colorComponent(final float[] colorChannels, final int channelIndex) {
        // Example: with a two-element array, index 2 is clamped to 1 and reads the second channel.
        final int lastIndex = colorChannels.length - 1;
        return MathKt.roundToInt(RangesKt.coerceIn(colorChannels[(channelIndex > lastIndex ? lastIndex : channelIndex)], 0.0F, 1.0F) * 255.0F);
    }

    /**
     * Creates the paints for a stroke.
     * When {@code isFlat} is not set, the paint takes the stroke color. Otherwise it draws with SRC, or,
     * for flagged strokes, a DST_OUT paint and an ADD paint are returned.
     *
     * @param strokeColor color channels in the range 0..1, read as red, green and blue.
     */
    public static final List createPaints(final boolean isFlat, final boolean isFlagged, final float[] strokeColor, final int alpha, final Paint basePaint) {
        if (!isFlat) {
            // Indices 0, 1 and 2 go into Color.rgb as red, green and blue, in that order, whatever
            // the local names say. A two-channel array reuses channel 1 for blue.
            final int red = TextRenderer.colorComponent(strokeColor, 0);
            final int alpha2 = TextRenderer.colorComponent(strokeColor, 1);
            final int green = TextRenderer.colorComponent(strokeColor, 2);
            basePaint.setColor(Color.rgb(red, alpha2, green));
            if (isFlagged) {
                // Flagged strokes in this branch draw at 40 percent opacity (102 of 255).
                basePaint.setAlpha(MathKt.roundToInt(102.0F));
            }
            return CollectionsKt.listOf(basePaint);
        } else {
            if (!isFlagged) {
                // With SRC, the stroke replaces the destination pixels with black at the given
                // alpha instead of blending with them.
                basePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                basePaint.setColor(Color.argb(alpha, 0, 0, 0));
                return CollectionsKt.listOf(basePaint);
            } else {
                // basePaint itself stays unchanged here: both paints are copies. DST_OUT removes
                // part of the destination, then ADD adds 0.4 × alpha back, so alpha 200 gives
                // MathKt.roundToInt(80.0F).
                final Paint removePaint = new Paint(basePaint);
                removePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                removePaint.setColor(Color.argb(MathKt.roundToInt(102.0F), 0, 0, 0));
                final Paint addPaint = new Paint(basePaint);
                addPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
                addPaint.setColor(Color.argb(MathKt.roundToInt(0.4F * alpha), 0, 0, 0));
                return ArraysKt.toList((Paint[]) (new Paint[]{removePaint, addPaint}));
            }
        }
    }

    public static void drawTextLine(final Canvas canvas, final TextMarkup annotation, final Dimensions imageSize, final Paint paint) {
        final PointD origin = annotation.position;
        imageSize.getClass();
        final double cx = origin.x * imageSize.width;
        final double cy = origin.y * imageSize.height;
        final double textHeight = annotation.fontSize(imageSize);
        final double lineHeight = 1.2 * textHeight;
        final double blockHeight = lineHeight * annotation.lineCount();
        // The line width is taken as textHeight × textWidth. Example: cx 100, textHeight 20 and
        // textWidth 3 give a width of 60 and startX 70.
        final double startX = cx - textHeight * annotation.textWidth / 2.0;
        // Example: textHeight 20 with two lines gives lineHeight 24 and a block of 48, so startY
        // is cy − 24.
        final double startY = cy - blockHeight / 2.0;
        final float rotationDegrees = (float) (annotation.rotation);
        final float centerX = (float) (cx);
        final float centerY = (float) (cy);
        final int save = canvas.save();
        // Rotation and the optional horizontal mirror both pivot on the text centre. Each has its
        // own save, restored in reverse order in the finally blocks.
        canvas.rotate(rotationDegrees, centerX, centerY);
        try {
            final float flipScale = annotation.mirrored ? -1.0F : 1.0F;
            final int saved2 = canvas.save();
            canvas.scale(flipScale, 1.0F, centerX, centerY);
            try {
                final Paint.FontMetrics metrics = paint.getFontMetrics();
                final float ascenderHeight = metrics.ascent;
                final float descenderDepth = metrics.descent;
                // Splitting on '\n' keeps empty lines, so blank lines still take up a line of
                // height.
                final List lines = StringsKt.split(annotation.text, new char[]{'\n'}, false, 0);
                int lineIndex = 0;
                for (final Object rawLine : lines) {
                    final String line = (String) rawLine;
                    final int index = lineIndex++;
                    // The index only turns negative after int overflow, and then the loop stops
                    // with an exception.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // Line i is centred at startY + (i + 0.5) × lineHeight. Subtracting (ascent +
                    // descent) / 2, where ascent is negative, moves the baseline so the glyphs sit
                    // centred on that height.
                    canvas.drawText(line, (float) startX,
                            (float) ((double) index * lineHeight + (lineHeight / 2.0 + startY) - (ascenderHeight + descenderDepth) / 2.0F),
                            paint);
                }
            } finally {
                canvas.restoreToCount(saved2);
            }
        } finally {
            canvas.restoreToCount(save);
        }
    }

    public static Path buildPath(final PathMarkup annotation, final Dimensions imageSize) {
        final Iterable pts = annotation.points;
        // Each point is scaled to pixels. A null point or null imageSize throws
        // NullPointerException.
        final ArrayList<PointD> destination = new ArrayList<PointD>(CollectionsKt.collectionSizeOrDefault(pts, 10));
        for (final PointD src : (Iterable<? extends PointD>) pts) {
            src.getClass();
            imageSize.getClass();
            destination.add(new PointD(src.x * imageSize.width, src.y * imageSize.height));
        }
        final Path path = new Path();
        // An empty point list yields an empty Path, which draws nothing.
        if (destination.isEmpty()) {
            return path;
        } else {
            path.moveTo((float) (destination.get(0).x), (float) (destination.get(0).y));
            if (destination.size() == 1) {
                // A single point becomes a zero-length segment rather than an empty path.
                path.lineTo((float) (destination.get(0).x), (float) (destination.get(0).y));
                return path;
            } else {
                final int size = destination.size();
                int i = 1;
                // Each point is a control point; the curve passes through the midpoints between neighbours.
                while (i < size - 1) {
                    final PointD sx = destination.get(i);
                    final PointD sy = destination.get(i + 1);
                    final float cx = (float) ((sx.x + sy.x) / 2.0);
                    final float cy = (float) ((sx.y + sy.y) / 2.0F);
                    path.quadTo((float) sx.x, (float) (sx.y), cx, cy);
                    i++;
                }
                final Object lastPoint = CollectionsKt.last((List) destination);
                path.lineTo((float) ((PointD) lastPoint).x, (float) ((PointD) lastPoint).y);
                return path;
            }
        }
    }

    public static Paint createStrokePaint(final PathMarkup annotation, final Dimensions imageSize) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        final Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float) (annotation.strokeWidth(imageSize)));
        // Highlighter strokes end in square caps and pen strokes in round caps; joins are always
        // round.
        paint.setStrokeCap(annotation.highlighter ? Paint.Cap.SQUARE : Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        return paint;
    }

    public static Paint createTextPaint(final float textHeight) {
        final Paint paint = new Paint(1);
        paint.setTypeface(boldTypeface);
        paint.setTextSize(textHeight);
        // LEFT alignment makes drawTextLine's startX the left edge of every line.
        paint.setTextAlign(Paint.Align.LEFT);
        return paint;
    }
}
