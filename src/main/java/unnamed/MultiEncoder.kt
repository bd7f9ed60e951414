/*
 * Collects a set of unrelated helpers behind one class: an instance method that writes entity
 * fields into SQLite statement placeholders, chosen by kind, and a companion of static functions.
 * The companion parses MP4 metadata atoms into Id3Frame objects, re-encodes gain maps after tone
 * edits, composes players, tooltips and keyed rows, fills accessibility collection info from
 * semantics, and offers small numeric, bit-packing and text helpers. The composables depend on the
 * composer's positional slots, so their remember and changed calls must run in the same order on
 * every composition. getOrInitSpec caches on the Shapes passed in, and the parse functions advance
 * the ParsableByteArray's position.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.foundation.ExperimentalFoundationApi::class)
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.graphics.Gainmap
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.ExtractedText

import java.lang.invoke.VarHandle
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import kotlinx.coroutines.Dispatchers

import androidx.compose.runtime.Composer
import com.google.common.base.Preconditions
import androidx.media3.common.util.Log
import androidx.compose.ui.Modifier
import androidx.compose.runtime.MutableState
import unnamed.ComposerForms.endGroup
import unnamed.ComposerForms.shouldExecute
import unnamed.StatementBinds.bindText
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.EmptyCoroutineContext
import androidx.activity.result.contract.ActivityResultContracts
import androidx.collection.FloatList
import androidx.datastore.preferences.protobuf.MapFieldLite
import androidx.compose.material3.TooltipState
import androidx.compose.foundation.BasicTooltipDefaults
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import androidx.compose.ui.geometry.CornerRadius
import com.google.common.primitives.Ints
import com.google.common.primitives.Doubles
import kotlin.time.DurationUnit
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.geometry.Offset
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.Mp4Box
import androidx.media3.extractor.metadata.id3.ApicFrame
import androidx.media3.extractor.metadata.id3.TextInformationFrame
import androidx.media3.extractor.metadata.id3.CommentFrame
import androidx.media3.extractor.metadata.id3.InternalFrame
import androidx.media3.extractor.metadata.id3.Id3Frame
import androidx.media3.common.Metadata
import androidx.media3.common.Format
import androidx.media3.container.MdtaMetadataEntry
import androidx.media3.extractor.ExtractorInput
import com.google.common.collect.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import androidx.sqlite.SQLiteStatement
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.internal.imeDelete
import androidx.compose.foundation.text.input.internal.imeReplace
import androidx.compose.material3.Shapes
import androidx.compose.material3.fromToken
import androidx.compose.material3.tokens.ShapeKeyTokens
/**
 * Instances carry only kind, which bind reads to choose a column layout; every other function
 * lives in the companion and needs no instance.
 */
class MultiEncoder(val kind: Byte) {
    companion object {
        /**
         * Suspends until the flow emits and returns that first value; first throws
         * NoSuchElementException if the flow completes without emitting.
         */
        @JvmStatic
        suspend fun awaitFirst(flow: Flow<Any?>): Any? = flow.first()
        /**
         * The two-argument function object is invoked as a one-argument suspend predicate, and the
         * flow is collected until it returns true; a flow that ends without a match makes first
         * throw NoSuchElementException.
         */
        @JvmStatic
        suspend fun awaitFirstMatching(flow: Flow<Any?>, predicate: Function2<Any?, Any?, Any?>): Any? =
            flow.first { (predicate as suspend (Any?) -> Boolean)(it) }
        /**
         * Reads the first four bytes as a big-endian int; longer arrays are accepted and their
         * extra bytes are ignored. Example: bytes 0, 0, 1, 2 give 258.
         */
        @JvmStatic
        fun readInt(bytes: ByteArray): Int {
            val largeEnough = bytes.size >= 4
            // The Guava check throws IllegalArgumentException before any index is read, so an
            // array shorter than four bytes fails with that message rather than an index error.
            Preconditions.checkArgument(largeEnough, "array too small: %s < %s", bytes.size, 4)
            return bytesToInt(bytes[0], bytes[1], bytes[2], bytes[3])
        }
        /**
         * Only the lower three bytes are masked with 255; the first needs no mask because shifting
         * it left by 24 pushes its sign-extended upper bits out of the int. Example: -1, 0, 0, 1
         * gives 0xFF000001, which is -16777215.
         */
        @JvmStatic
        fun bytesToInt(b: Byte, b1: Byte, b2: Byte, b4: Byte): Int = b.toInt() shl 24 or ((b1.toInt() and 255) shl 16) or ((b2.toInt() and 255) shl 8) or (b4.toInt() and 255)
        /**
         * Builds the ColorPalette from six shape tokens on first use and stores it in the Shapes
         * object's cachedPalette, so later calls with that Shapes return the same instance.
         * Argument order sets each slot's token: extra-small first, medium fifth, large in the
         * other four.
         */
        @JvmStatic
        fun getOrInitSpec(tokens: Shapes): ColorPalette {
            val cached = tokens.cachedPalette
            if (cached == null) {
                val palette = ColorPalette(tokens.fromToken(ShapeKeyTokens.CornerExtraSmall), tokens.fromToken(ShapeKeyTokens.CornerLarge), tokens.fromToken(ShapeKeyTokens.CornerLarge), tokens.fromToken(ShapeKeyTokens.CornerLarge), tokens.fromToken(ShapeKeyTokens.CornerMedium), tokens.fromToken(ShapeKeyTokens.CornerLarge))
                tokens.cachedPalette = palette
                return palette
            }
            return cached
        }
        /**
         * Reinterprets the upper 32 bits of a packed long as a float; the lower half, where
         * hasFlagA and hasFlagB look, is ignored.
         */
        @JvmStatic
        fun highFloat(l: Long): Float = Float.fromBits((l shr 32).toInt())
        /**
         * Maps a primitive class to its wrapper class, and void to Void; classes that are not
         * primitive are returned unchanged.
         */
        @JvmStatic
        fun boxedClass(reference: ClassBasedDeclarationContainer): Class<*> {
            val javaClass = reference.jClass
            if (javaClass.isPrimitive) {
                when (javaClass.name) {
                    "double" -> return Double::class.javaObjectType
                    "int" -> return Int::class.javaObjectType
                    "byte" -> return Byte::class.javaObjectType
                    "char" -> return Char::class.javaObjectType
                    "long" -> return Long::class.javaObjectType
                    "void" -> return Void::class.java
                    "boolean" -> return Boolean::class.javaObjectType
                    "float" -> return Float::class.javaObjectType
                    "short" -> return Short::class.javaObjectType
                }
            }
            return javaClass
        }
        /**
         * Removes the text between start and end through the buffer's imeDelete; no selection is
         * set here.
         */
        @JvmStatic
        fun selectRange(buffer: TextFieldBuffer, start: Int, end: Int) {
            buffer.imeDelete(start, end)
        }
        /**
         * Replaces the text between start and end with sequence through the buffer's imeReplace.
         */
        @JvmStatic
        fun replaceRange(buffer: TextFieldBuffer, start: Int, end: Int, sequence: CharSequence) {
            buffer.imeReplace(start, end, sequence)
        }
        /**
         * Returns the index of the first largest element, since the strict comparison keeps the
         * earlier index on ties: 3, 7, 7 gives 1. An empty array gives -1, and so does one whose
         * elements all equal Int.MIN_VALUE, because no value exceeds the starting max.
         */
        @JvmStatic
        fun indexOfMax(values: IntArray): Int {
            val length = values.size
            var index = -1
            var max = Int.MIN_VALUE
            for (i in 0 until length) {
                val value = values[i]
                if (value > max) {
                    index = i
                    max = value
                }
            }
            return index
        }
        /**
         * Tests bit 1 (value 2) of a packed long; compareFloatPairs uses it as its secondary
         * ordering flag.
         */
        @JvmStatic
        fun hasFlagB(l: Long): Boolean = (l and 2L) != 0L
        /**
         * Tests bit 0 of a packed long; compareFloatPairs gives it priority over the float and the
         * other flag.
         */
        @JvmStatic
        fun hasFlagA(l: Long): Boolean = (l and 1L) != 0L
        /**
         * Combines the two Java tests: isWhitespace rejects the no-break space, which isSpaceChar
         * accepts, and isSpaceChar rejects tab and newline, which isWhitespace accepts.
         */
        @JvmStatic
        fun isSpaceLike(c: Char): Boolean = Character.isWhitespace(c) || Character.isSpaceChar(c)
        /**
         * Treats mapping as points on a circular 0..1 scale and maps progress to the matching
         * point of target. It finds the mapping segment holding progress, including the one that
         * wraps from the last entry back to the first, then interpolates the same segment of
         * target with differences taken modulo 1. validateProgressMapping checks the range and
         * wrap count of such a mapping.
         */
        @JvmStatic
        fun interpolateProgress(mapping: FloatList, target: FloatList, progress: Float): Float {
            // The negated comparisons also reject NaN, because every comparison with NaN is false.
            if (!(0.0f <= progress) || !(progress <= 1.0f)) {
                val s = "Invalid progress: " + progress
                throw IllegalArgumentException(s)
            }
            val iterator = StdlibCalls.until(0, mapping.size).iterator()
            while (iterator.hasNext()) {
                val index = (iterator as IntIterator).nextInt()
                val from = mapping.get(index)
                val next = index + 1
                val to = mapping.get(next % mapping.size)
                // An ascending segment needs progress between its ends; a wrapping segment (to
                // below from) needs progress at or above from or at or below to. Example: mapping
                // 0.0, 0.5 with progress 0.75 misses the first segment and matches the second,
                // which runs from 0.5 round to 0.0.
                if (if (to >= from) (from <= progress && progress <= to) else (progress >= from || progress <= to)) {
                    val nextIndex = next % mapping.size
                    val span = StdlibCalls.floorMod(mapping.get(nextIndex) - mapping.get(index), 1.0f)
                    // Spans under 0.001 take the midpoint to avoid dividing by almost nothing.
                    // Example: mapping 0.0, 0.5, target 0.0, 0.25 and progress 0.25 give span 0.5,
                    // fraction 0.5 and result 0.125.
                    val fraction = if (span < 0.001f) 0.5f else StdlibCalls.floorMod(progress - mapping.get(index), 1.0f) / span
                    return StdlibCalls.floorMod(StdlibCalls.floorMod(target.get(nextIndex) - target.get(index), 1.0f) * fraction + target.get(index), 1.0f)
                }
            }
            // Reached when no segment matches, which includes an empty mapping.
            Failures.noSuchElement("Collection contains no element matching the predicate.")
            return 0.0f
        }
        /**
         * Averages the first three bytes of each pixel, after passing each through lut, over a
         * columns by rows grid covering the bitmap, and returns the means in row-major cell order,
         * three per cell. Pixels are read as four bytes wide, and lut needs at least 256 entries
         * because each byte indexes it as 0..255.
         */
        @JvmStatic
        fun downsampleColors(bitmap: Bitmap, columns: Int, rows: Int, lut: DoubleArray): FloatArray {
            val cells = columns * rows
            val valueCount = cells * 3
            val sums = DoubleArray(valueCount)
            val counts = IntArray(cells)
            var top = 0
            while (top < bitmap.height) {
                // the bitmap is read in strips of at most 64 rows
                val stripHeight = Math.min(64, bitmap.height - top)
                // Copying one strip at a time keeps the temporary byte buffer to at most 64 rows
                // of pixels instead of the whole image.
                val strip = Bitmap.createBitmap(bitmap, 0, top, bitmap.width, stripHeight)
                val buffer = ByteBuffer.allocate(strip.byteCount)
                strip.copyPixelsToBuffer(buffer)
                val bytes = buffer.array()
                val rowBytes = strip.rowBytes
                // createBitmap may hand back the source itself when the strip covers the whole
                // image, so only a distinct copy is recycled and the caller's bitmap stays usable.
                if (strip !== bitmap) strip.recycle()
                for (y in 0 until stripHeight) {
                    // Image rows map to cell rows in proportion, clamped to rows - 1. With height
                    // 100 and rows 3, y 33 gives 99 / 100 = 0 and y 34 gives 102 / 100 = 1.
                    val cellRow = Math.min(rows - 1, (top + y) * rows / bitmap.height)
                    val width = bitmap.width
                    for (x in 0 until width) {
                        // Columns use the same proportional mapping, and the cell index is
                        // flattened as cellRow * columns plus the cell column.
                        val cell = Math.min(columns - 1, x * columns / bitmap.width) + cellRow * columns
                        // y counts rows within the strip, not the bitmap, because bytes holds only
                        // the current strip; rowBytes is used because it may exceed width * 4 when
                        // rows are padded.
                        val pixel = y * rowBytes + (x shl 2)
                        val offset = cell * 3
                        sums[offset] += lut[bytes[pixel].toInt() and 255]
                        sums[offset + 1] += lut[bytes[pixel + 1].toInt() and 255]
                        sums[offset + 2] += lut[bytes[pixel + 2].toInt() and 255]
                        counts[cell]++
                    }
                }
                top += stripHeight
            }
            val result = FloatArray(valueCount)
            for (index in 0 until valueCount) {
                val sum = sums[index]
                var count = counts[index / 3]
                // A cell that received no pixels, possible when the grid has more cells than the
                // bitmap has pixels in one direction, divides by 1 and yields 0. Example: width 2
                // with columns 3 leaves the third column empty.
                if (count < 1) count = 1
                result[index] = (sum / count).toFloat()
            }
            return result
        }
        /**
         * Returns first unchanged when second is empty; otherwise merges second's entries into
         * first, copying first beforehand if it is not mutable. A mutable first is changed in
         * place, so other holders of that map see the merge.
         */
        @JvmStatic
        fun mergeInto(first: Any?, second: Any?): MapFieldLite<Any?, Any?> {
            var merged = first as MapFieldLite<Any?, Any?>
            val other = second as MapFieldLite<Any?, Any?>
            if (!other.isEmpty()) {
                if (!merged.isMutable) merged = merged.mutableCopy()
                merged.mergeFrom(other)
            }
            return merged
        }
        /**
         * Copies the five per-channel float arrays of the Gainmap into double arrays, in the order
         * GainmapCurves takes them: min ratio, max ratio, gamma, SDR offset and HDR offset.
         * applyGainmapToneMap reads three entries from each.
         */
        @JvmStatic
        fun gainmapParams(gainmap: Gainmap): GainmapCurves {
            val ratioMin = gainmap.ratioMin
            val ratioMinList = ArrayList<Double>(ratioMin.size)
            for (value in ratioMin) ratioMinList.add(value.toDouble())
            val ratioMinValues = Doubles.toArray(ratioMinList)
            val ratioMax = gainmap.ratioMax
            val ratioMaxList = ArrayList<Double>(ratioMax.size)
            for (value in ratioMax) ratioMaxList.add(value.toDouble())
            val ratioMaxValues = Doubles.toArray(ratioMaxList)
            val gamma = gainmap.gamma
            val gammaList = ArrayList<Double>(gamma.size)
            for (value in gamma) gammaList.add(value.toDouble())
            val gammaValues = Doubles.toArray(gammaList)
            val epsilonSdr = gainmap.epsilonSdr
            val epsilonSdrList = ArrayList<Double>(epsilonSdr.size)
            for (value in epsilonSdr) epsilonSdrList.add(value.toDouble())
            val epsilonSdrValues = Doubles.toArray(epsilonSdrList)
            val epsilonHdr = gainmap.epsilonHdr
            val epsilonHdrList = ArrayList<Double>(epsilonHdr.size)
            for (value in epsilonHdr) epsilonHdrList.add(value.toDouble())
            val epsilonHdrValues = Doubles.toArray(epsilonHdrList)
            return GainmapCurves(ratioMinValues, ratioMaxValues, gammaValues, epsilonSdrValues, epsilonHdrValues)
        }
        /**
         * Reads an atom whose header is a size, a type word that must equal a fixed constant, a
         * version-and-flags word and four skipped bytes, 16 bytes in all, and returns the
         * remaining bytes as picture data. The MIME type comes from the flags; a wrong type word
         * or flags other than 13 and 14 give null after a warning.
         */
        @JvmStatic
        fun parseCoverArt(data: ParsableByteArray): ApicFrame? {
            var atomSize = data.readInt()
            if (data.readInt() == 1684108385) {
                val fullVersionInt = data.readInt()
                // Only the low 24 bits hold the flags; the top byte is masked off.
                val flags = fullVersionInt and 16777215
                val mimeType = if (flags == 13) {
                    "image/jpeg"
                } else if (flags == 14) {
                    "image/png"
                } else {
                    null
                }
                if (mimeType == null) {
                    StringUtils.warnWithValue(flags, "Unrecognized cover art flags: ", "MetadataUtil")
                    return null
                }
                data.skipBytes(4)
                // The payload length is the atom size minus the 16 header bytes already consumed,
                // so an atom of size 1016 yields 1000 picture bytes.
                atomSize -= 16
                val pictureData = ByteArray(atomSize)
                data.readBytes(pictureData, 0, atomSize)
                return ApicFrame(mimeType, null, 3, pictureData)
            }
            Log.w("MetadataUtil", "Failed to parse cover art attribute")
            return null
        }
        /**
         * Produces an index with an optional count as one text value: 3 and 12 give 3/12, and a
         * count of 0 gives just 3. An index of 0, a wrong type word or an atom shorter than 22
         * bytes gives null and a warning naming the box type.
         */
        @JvmStatic
        fun parseIndexCount(type: Int, data: ParsableByteArray, id: String): TextInformationFrame? {
            val atomSize = data.readInt()
            // 22 covers the 8 bytes of size and type, the 10 skipped bytes, and the two unsigned
            // shorts read after them.
            if (data.readInt() == 1684108385 && atomSize >= 22) {
                data.skipBytes(10)
                val index = data.readUnsignedShort()
                if (index > 0) {
                    val indexText = index.toString()
                    val count = data.readUnsignedShort()
                    val value = if (count > 0) StringBuilder(indexText).append("/").append(count).toString() else indexText
                    return textInformationFrame(ImmutableList.of(value), id, null)
                }
            }
            Log.w("MetadataUtil", "Failed to parse index/count attribute: " + Mp4Box.getBoxTypeString(type))
            return null
        }
        /**
         * Reads the atom payload after a 16-byte header as an unsigned big-endian integer of 1 to
         * 4 bytes, the width chosen by the payload length. A wrong type word or any other length
         * logs a warning and returns -1.
         */
        @JvmStatic
        fun parseIntAtom(data: ParsableByteArray): Int {
            var atomSize = data.readInt()
            if (data.readInt() == 1684108385) {
                data.skipBytes(8)
                // Example: an atom of size 18 leaves 2 payload bytes, which are read as an
                // unsigned short.
                atomSize -= 16
                if (atomSize == 1) return data.readUnsignedByte()
                if (atomSize == 2) return data.readUnsignedShort()
                if (atomSize == 3) return data.readUnsignedInt24()
                // A 4-byte value with its top bit set would not fit a non-negative Int, so it
                // falls through to -1; peeking tests that bit before any byte is consumed.
                if (atomSize == 4 && (data.peekUnsignedByte() and 128) == 0) return data.readUnsignedIntToInt()
            }
            Log.w("MetadataUtil", "Failed to parse data atom to int")
            return -1
        }
        /**
         * Turns the integer from parseIntAtom into a text frame when asNumber is set, or else a
         * comment frame with language und; both carry the decimal string under id.
         */
        @JvmStatic
        fun parseUint8Atom(type: Int, id: String, data: ParsableByteArray, asNumber: Boolean, clampToOne: Boolean): Id3Frame? {
            var value = parseIntAtom(data)
            // clampToOne turns every positive value into 1 (5 becomes 1, 0 stays 0) but leaves the
            // failure value -1 negative, so the failure test below still catches it.
            if (clampToOne) value = Math.min(1, value)
            if (value >= 0) {
                if (asNumber) {
                    return textInformationFrame(ImmutableList.of(value.toString()), id, null)
                }
                return CommentFrame("und", id, value.toString())
            }
            Log.w("MetadataUtil", "Failed to parse uint8 attribute: " + Mp4Box.getBoxTypeString(type))
            return null
        }
        /**
         * Walks child atoms until endPosition, keeping the strings of two child types and the
         * position and size of a third, then rereads that third child's payload as the value. Each
         * child header is 12 bytes (size, type and four skipped bytes). Returns null unless all
         * three children were found.
         */
        @JvmStatic
        fun parseFreeform(endPosition: Int, data: ParsableByteArray): InternalFrame? {
            var mean: String? = null
            var name: String? = null
            var dataPosition = -1
            var dataSize = -1
            while (true) {
                val atomPosition = data.position
                if (atomPosition >= endPosition) break
                var atomSize = data.readInt()
                val atomType = data.readInt()
                data.skipBytes(4)
                if (atomType == 1835360622) {
                    atomSize -= 12
                    // The string length is the child size minus its 12 header bytes; continue goes
                    // straight to the next child because reading the string consumed the rest of
                    // this one.
                    mean = data.readString(atomSize)
                    continue
                }
                if (atomType == 1851878757) {
                    atomSize -= 12
                    name = data.readString(atomSize)
                    continue
                }
                if (atomType == 1684108385) {
                    // Only the start and size are recorded here; the payload is read after the
                    // loop, once the two string children are known to exist.
                    dataPosition = atomPosition
                    dataSize = atomSize
                }
                atomSize -= 12
                data.skipBytes(atomSize)
            }
            // A repeated child of any of the three types replaces the earlier one, since each
            // match overwrites its variable.
            if (mean != null && name != null && dataPosition != -1) {
                data.setPosition(dataPosition)
                // Sixteen bytes precede the text this time, the 12 header bytes plus 4 more, so
                // the string length is dataSize - 16.
                data.skipBytes(16)
                val value = data.readString(dataSize - 16)
                return InternalFrame(mean, name, value)
            }
            return null
        }
        /**
         * Reads the payload after a 16-byte header as one string and wraps it in a text frame
         * under id; a wrong type word gives null and a warning naming the box type.
         */
        @JvmStatic
        fun parseTextAtom(type: Int, data: ParsableByteArray, id: String): TextInformationFrame? {
            var atomSize = data.readInt()
            if (data.readInt() == 1684108385) {
                data.skipBytes(8)
                atomSize -= 16
                val value = data.readString(atomSize)
                return textInformationFrame(ImmutableList.of(value), id, null)
            }
            Log.w("MetadataUtil", "Failed to parse text attribute: " + Mp4Box.getBoxTypeString(type))
            return null
        }
        /**
         * Takes the holder stored in the map for key, or the local's default holder when the map
         * has none, and asks that holder for its value given the map.
         */
        @JvmStatic
        @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
        internal fun resolveLocal(map: androidx.compose.runtime.PersistentCompositionLocalMap, key: CompositionLocal<Any?>): Any? {
            val stored = map.get(key)
            return ((if (stored == null) key.defaultValueHolder else stored) as androidx.compose.runtime.ValueHolder<Any?>).readValue(map)
        }
        /**
         * Wraps each item in a keyed row and then runs ItemList over the rows, sharing two key
         * sets that are remembered once for this call site. The two sets come from consecutive
         * slots, so their rememberedValue calls must keep this order or each would receive the
         * other's set on the next composition.
         */
        @JvmStatic
        fun composeList(items: List<*>, source: List<*>, composer: Composer, changed: Int): ArrayList<Any?> {
            var seen = composer.rememberedValue()
            val empty = Composer.Empty
            if (seen === empty) {
                seen = LinkedHashSet<Any?>()
                composer.updateRememberedValue(seen)
            }
            val seenKeys = seen as MutableSet<Any?>
            var active = composer.rememberedValue()
            if (active === empty) {
                active = LinkedHashSet<Any?>()
                composer.updateRememberedValue(active)
            }
            val activeKeys = active as MutableSet<Any?>
            composer.startReplaceGroup(110758886)
            val rows: ArrayList<Any?>
            // RandomAccess lists are walked by index and other lists by iterator; both yield rows
            // in list order.
            if (items is RandomAccess) {
                rows = ArrayList(items.size)
                val size = items.size
                for (index in 0 until size) {
                    rows.add(ItemRow(items[index] as KeyedItem, source, seenKeys, activeKeys, composer, changed and 112))
                }
            } else {
                rows = ArrayList(CollectionSizes.sizeOrDefault(items, 10))
                for (item in items) {
                    rows.add(ItemRow(item as KeyedItem, source, seenKeys, activeKeys, composer, changed and 112))
                }
            }
            composer.endGroup(false)
            // ItemList runs after every row exists, so its effects are keyed on the complete row
            // list of this composition.
            ItemList(rows, source, seenKeys, activeKeys, composer, changed and 112)
            return rows
        }
        /**
         * Returns a remembered no-argument function bound to the current Context and to an
         * activity-result launcher whose result handler holds callback. The handler is rebuilt
         * when callback changes, and the returned function when the context or the launcher
         * instance changes.
         */
        @JvmStatic
        fun rememberContextCallback(changed: Int, callback: Function0<Any?>, composer: Composer): Function0<Any?> {
            val context = composer.consume(LocalContext) as Context
            val contract = ActivityResultContracts.StartActivityForResult()
            // callback counts as changed when the caller's bits under mask 14 are inconclusive and
            // the composer reports a change, or when the bits under mask 6 already equal 4.
            val callbackChanged = ((changed and 14 xor 6) > 4 && composer.changed(callback)) || (changed and 6) == 4
            var mapper = composer.rememberedValue()
            val empty = Composer.Empty
            if (callbackChanged || mapper === empty) {
                val runner = LaunchResultMapper()
                mapper = runner
                runner.callback = callback
                // The fence orders the field write before the handler is stored, so code that
                // reads the stored handler also sees its callback.
                VarHandle.storeStoreFence()
                composer.updateRememberedValue(mapper)
            }
            val launcher = ComposeCalls.rememberLauncher(contract, mapper as ResultMapper, composer)
            val dispatcherChanged = composer.changedInstance(context) or composer.changedInstance(launcher)
            var dispatcher = composer.rememberedValue()
            if (dispatcherChanged || dispatcher === empty) {
                val created = AppSettingsLauncher()
                dispatcher = created
                created.context = context
                created.launcher = launcher
                VarHandle.storeStoreFence()
                composer.updateRememberedValue(dispatcher)
            }
            return dispatcher as Function0<Any?>
        }
        /**
         * Creates a LaneTracker with empty slot structures and per-lane arrays. Minimums start at
         * Int.MAX_VALUE and maximums at Int.MIN_VALUE so the first recorded value replaces both;
         * lastIndex -1 marks that nothing has been tracked yet.
         */
        @JvmStatic
        fun newTracker(owner: TrackerOwner, flags: Int): LaneTracker {
            val tracker = LaneTracker()
            tracker.owner = owner
            tracker.firstSlots = LaneSlots()
            tracker.bits = LaneBits()
            tracker.indexMap = Bits2()
            tracker.secondSlots = LaneSlots()
            tracker.lastIndex = -1
            // Math.max(1, 1) is 1, so every per-lane array below has exactly one slot.
            val laneCount = Math.max(1, 1)
            tracker.laneCount = laneCount
            val mins = IntArray(laneCount)
            for (lane in 0 until laneCount) mins[lane] = Int.MAX_VALUE
            tracker.laneMins = mins
            val maxCount = tracker.laneCount
            val maxes = IntArray(maxCount)
            for (lane in 0 until maxCount) maxes[lane] = Int.MIN_VALUE
            tracker.laneMaxes = maxes
            val size = tracker.laneCount
            tracker.laneStarts = IntArray(size)
            tracker.laneEnds = IntArray(size)
            tracker.laneOffsets = IntArray(size)
            tracker.laneSizes = IntArray(size)
            tracker.laneIndices = IntArray(size)
            tracker.laneCounts = IntArray(size)
            VarHandle.storeStoreFence()
            return tracker
        }
        /**
         * Saturates instead of wrapping: 3000000000 gives Int.MAX_VALUE, where toInt would give
         * -1294967296.
         */
        @JvmStatic
        fun clampToInt(l: Long): Int = if (l > 2147483647L) Int.MAX_VALUE else if (l < -2147483648L) Int.MIN_VALUE else l.toInt()
        /**
         * Returns a new active Job with no parent, so cancelling it reaches only its own children.
         */
        @JvmStatic
        fun createDefault(): CompletableJob {
            val frame = Job(null)
            return frame
        }
        /**
         * Chooses the shape set for item index of count in a stacked group, remembered until
         * index, count, the palette or the override shape changes. A single item takes all four
         * override corners, the first item its top corners, the last its bottom corners, and
         * middle items keep the base palette; corners are replaced only when both shapes are
         * RoundedCornerShape.
         */
        @JvmStatic
        fun rememberShape(index: Int, count: Int, composer: Composer, changed: Int): ColorPalette {
            var palette = getOrInitSpec(ComposeCalls.shapes(composer))
            val base = palette.primary
            val override = ComposeCalls.shapeToken(ShapeKeyTokens.CornerLarge, composer)
            // Each clause asks the composer only when the caller's bits for that parameter are
            // inconclusive; the values 4, 32 and 256 mark index, count and palette as already
            // known to have changed.
            val paletteChanged = (((changed and 14 xor 6) > 4 && composer.changed(index)) || (changed and 6) == 4) or
                (((changed and 112 xor 48) > 32 && composer.changed(count)) || (changed and 48) == 32) or
                (((changed and 896 xor 384) > 256 && composer.changed(palette)) || (changed and 384) == 256) or
                composer.changed(override)
            var remembered = composer.rememberedValue()
            if (paletteChanged || remembered === Composer.Empty) {
                // Example: count 3 gives index 0 the override's top corners, index 1 the unchanged
                // palette, and index 2 the override's bottom corners.
                if (count == 1) {
                    if (base is RoundedCornerShape && override is RoundedCornerShape) {
                        palette = ColorPalette.copyWithDefaults(palette, RoundedCornerShape(override.topStart, override.topEnd, override.bottomEnd, override.bottomStart), null, 62)
                    }
                } else if (index == 0) {
                    if (base is RoundedCornerShape && override is RoundedCornerShape) {
                        palette = ColorPalette.copyWithDefaults(palette, base.copy(topStart = override.topStart, topEnd = override.topEnd), null, 62)
                    }
                } else if (index == count - 1 && base is RoundedCornerShape && override is RoundedCornerShape) {
                    palette = ColorPalette.copyWithDefaults(palette, base.copy(bottomEnd = override.bottomEnd, bottomStart = override.bottomStart), null, 62)
                }
                composer.updateRememberedValue(palette)
                remembered = palette
            }
            return remembered as ColorPalette
        }
        /**
         * While visible, launches a remembered SectionEffect keyed on source, rebuilding it when
         * source or mode changes; while hidden it composes an empty group. Afterwards the restart
         * scope receives a SectionRestart holding the three arguments so the composable can run
         * again with them.
         */
        @JvmStatic
        fun SectionContent(visible: Boolean, mode: TooltipState, source: MutableInteractionSource?, composer: Composer, changed: Int) {
            composer.startRestartGroup(-627258109)
            // Each argument adds 4 or 2, 32 or 16, 256 or 128 depending on whether the composer
            // saw a change. 146 = 2 + 16 + 128 is the total when none changed, so shouldExecute's
            // second argument is false only then, with bit 0 clear.
            val dirty = changed or (if (composer.changed(visible)) 4 else 2) or (if (composer.changed(mode)) 32 else 16) or (if (composer.changed(source)) 256 else 128)
            if (composer.shouldExecute(dirty and 1, (dirty and 147) != 146)) {
                if (visible) {
                    composer.startReplaceGroup(756576064)
                    // 896 and 112 isolate source's and mode's bits; 256 and 32 are the changed
                    // values set above.
                    val invalid = ((dirty and 896) == 256) or ((dirty and 112) == 32)
                    var effect = composer.rememberedValue()
                    if (invalid || effect === Composer.Empty) {
                        effect = SectionEffect(source, mode, null)
                        composer.updateRememberedValue(effect)
                    }
                    ComposeCalls.launchedEffect(source, effect as Function2<Any?, Any?, Any?>, composer)
                    composer.endGroup(false)
                } else {
                    // The hidden branch still opens and closes a group, under a different key, so
                    // the slot table keeps the two branches apart when visible flips.
                    composer.startReplaceGroup(758327967)
                    composer.endGroup(false)
                }
            } else {
                composer.skipToGroupEnd()
            }
            // A null scope means nothing needs a restart lambda, so none is registered.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                val restart = SectionRestart(2)
                restart.visible = visible
                restart.mode = mode
                restart.source = source
                VarHandle.storeStoreFence()
                scope.updateScope(restart)
            }
        }
        /**
         * Sets the platform collection info on node. An explicit CollectionInfo value is copied as
         * is; otherwise the children carrying Selected in a SelectableGroup are counted and laid
         * out as one row or one column according to hasSingleWrap. A node with neither gets no
         * collection info.
         */
        @JvmStatic
        fun setCollectionInfo(node: AccessibilityNodeInfoCompat, semantics: SemanticsNode) {
            val info = node.unwrap()
            val stored = semantics.config.getOrElseNullable(SemanticsProperties.CollectionInfo) { null }
            val gridSize = stored as CollectionInfo?
            if (gridSize != null) {
                // false marks the collection as not hierarchical, and the selection mode passed is
                // 0.
                info.setCollectionInfo(AccessibilityNodeInfo.CollectionInfo.obtain(gridSize.rowCount, gridSize.columnCount, false, 0))
                return
            }
            val items = ArrayList<SemanticsNode>()
            val group = semantics.config.getOrElseNullable(SemanticsProperties.SelectableGroup) { null }
            if (group != null) {
                val children = semantics.children
                val size = children.size
                for (index in 0 until size) {
                    val child = children[index] as SemanticsNode
                    if (child.config.contains(SemanticsProperties.Selected)) {
                        items.add(child)
                    }
                }
            }
            if (!items.isEmpty()) {
                // Example: three selectable children side by side give 1 row and 3 columns;
                // stacked vertically they give 3 rows and 1 column.
                val horizontal = hasSingleWrap(items)
                var columns = 1
                val rows: Int
                if (horizontal) {
                    columns = items.size
                    rows = 1
                } else {
                    rows = items.size
                }
                info.setCollectionInfo(AccessibilityNodeInfo.CollectionInfo.obtain(rows, columns, false, 0))
            }
        }
        /**
         * Shows tooltip content anchored to an element through a tooltip box, using a remembered
         * TooltipState and an anchored position provider. It then composes SectionContent as
         * visible with the same state and interaction source, creating and remembering a source
         * when none is passed.
         */
        @JvmStatic
        fun ComposeOverlay(tooltip: ContentLambda, modifier: Modifier?, interactionSource: MutableInteractionSource?, content: ContentLambda, composer: Composer, changed: Int) {
            var source = interactionSource
            composer.startRestartGroup(-458575864)
            // 3120 is 48 + 3072, which fills the bits under masks 112 and 7168 regardless of what
            // the caller passed in changed.
            val dirty = changed or 3120
            val appliedModifier: Modifier?
            if (composer.shouldExecute(dirty and 1, (dirty and 9363) != 9362)) {
                val empty = Composer.Empty
                if (interactionSource == null) {
                    // Distinct group keys for the two branches keep the slot of the created source
                    // apart from the branch that needs none.
                    composer.startReplaceGroup(857710899)
                    var created = composer.rememberedValue()
                    if (created === empty) {
                        created = MutableInteractionSource()
                        composer.updateRememberedValue(created)
                    }
                    source = created as MutableInteractionSource
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(1690235428)
                    composer.endGroup(false)
                }
                val positionProvider = ComposeCalls.tooltipPositionProvider(1, composer)
                composer.startReplaceGroup(1690245440)
                // The mutex comes from BasicTooltipDefaults, so tooltips that use it share one
                // mutex.
                val mutex = BasicTooltipDefaults.GlobalMutatorMutex
                // changed(true) compares a constant, so after the first composition only a
                // different mutex instance rebuilds the state.
                val stateChanged = composer.changed(true) or composer.changed(mutex)
                var remembered = composer.rememberedValue()
                if (stateChanged || remembered === empty) {
                    remembered = TooltipState(false, true, mutex)
                    composer.updateRememberedValue(remembered)
                }
                val tooltipState = remembered as TooltipState
                composer.endGroup(false)
                var anchor = composer.rememberedValue()
                if (anchor === empty) {
                    // The anchor state starts null and is handed both to the callback inside the
                    // provider and to the tooltip content lambda, so both refer to one state
                    // object.
                    anchor = mutableStateOf(null)
                    composer.updateRememberedValue(anchor)
                }
                val anchorState = anchor as MutableState<Any?>
                var provider = composer.rememberedValue()
                if (provider === empty) {
                    val callback = AnchorBoundsCallback(21)
                    callback.state = anchorState
                    VarHandle.storeStoreFence()
                    provider = AnchoredProvider(callback, positionProvider)
                    composer.updateRememberedValue(provider)
                }
                val anchoredProvider = provider as AnchoredProvider
                // These lambda objects are created on every composition rather than remembered,
                // and are passed to ComposerForms.composableLambda under fixed keys.
                val tooltipLambda = TooltipContentLambda(0)
                tooltipLambda.state = anchorState
                tooltipLambda.content = content
                VarHandle.storeStoreFence()
                val tooltipContent = ComposerForms.composableLambda(-44123786, tooltipLambda, composer)
                val anchorLambda = ContentPairLambda(23)
                anchorLambda.first = tooltip
                anchorLambda.second = anchoredProvider
                VarHandle.storeStoreFence()
                val anchorContent = ComposerForms.composableLambda(-1572484206, anchorLambda, composer)
                appliedModifier = Modifier.Companion
                ComposeCalls.tooltipBox(positionProvider, anchorContent, tooltipState, appliedModifier, false, tooltipContent, composer, 102435888, 144)
                // SectionContent always receives visible true here, so its effect is set up
                // whenever this branch runs.
                SectionContent(true, tooltipState, source, composer, 0)
            } else {
                composer.skipToGroupEnd()
                appliedModifier = modifier
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                val restart = OverlayRestart(7)
                restart.tooltip = tooltip
                restart.modifier = appliedModifier
                // The restart keeps the caller's interactionSource, possibly null, rather than the
                // remembered one; a null value reaches the remembered slot again when the function
                // reruns.
                restart.interactionSource = interactionSource
                restart.content = content
                VarHandle.storeStoreFence()
                scope.updateScope(restart)
            }
        }
        /**
         * When the node has no CollectionItemInfo of its own, derives one for a selectable child
         * of a SelectableGroup parent. Its rank among selectable siblings, by placement order,
         * becomes its row or its column depending on whether hasSingleWrap finds the siblings laid
         * out horizontally.
         */
        @JvmStatic
        @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
        fun setCollectionItemInfo(node: AccessibilityNodeInfoCompat, semantics: SemanticsNode) {
            val itemInfo = semantics.config.getOrElseNullable(SemanticsProperties.CollectionItemInfo) { null }
            if (itemInfo == null) {
                val parent = semantics.parent
                if (parent != null) {
                    val group = parent.config.getOrElseNullable(SemanticsProperties.SelectableGroup) { null }
                    if (group != null) {
                        // An explicit CollectionInfo on the parent allows this only when both its
                        // counts are non-negative; a parent without one always allows it.
                        val gridSize = parent.config.getOrElseNullable(SemanticsProperties.CollectionInfo) { null } as CollectionInfo?
                        if (gridSize == null || gridSize.rowCount >= 0 && gridSize.columnCount >= 0) {
                            if (semantics.config.contains(SemanticsProperties.Selected)) {
                                val items = ArrayList<SemanticsNode>()
                                val children = parent.children
                                val size = children.size
                                var position = 0
                                for (index in 0 until size) {
                                    val child = children[index] as SemanticsNode
                                    if (child.config.contains(SemanticsProperties.Selected)) {
                                        items.add(child)
                                        // Counts the selectable siblings placed before this node,
                                        // so the earliest-placed gets position 0; a node placed
                                        // third among them gets 2.
                                        if (child.layoutNode.placeOrder < semantics.layoutNode.placeOrder) {
                                            position++
                                        }
                                    }
                                }
                                if (!items.isEmpty()) {
                                    val horizontal = hasSingleWrap(items)
                                    val row = if (horizontal) 0 else position
                                    val column = if (horizontal) position else 0
                                    val selected = semantics.config.getOrElseNullable(SemanticsProperties.Selected) { null }
                                    // Each item spans one row and one column; false marks it as
                                    // not a heading, and selected comes from the Selected value,
                                    // false when absent.
                                    val info = AccessibilityNodeInfo.CollectionItemInfo.obtain(row, 1, column, 1, false, (selected ?: false) as Boolean)
                                    node.unwrap().setCollectionItemInfo(info)
                                }
                            }
                        }
                    }
                }
                return
            }
            kotlin.TODO()
        }
        /**
         * Passes layout, modifier, state, both arrangements and content through to TimelineItems,
         * together with changed minus bits 0 and 31, and a fixed defaults mask of 896 (128 + 256 +
         * 512).
         */
        @JvmStatic
        fun TimelineContent(layout: GridCells, modifier: Modifier, state: LazyGridState, contentPadding: PaddingValues?, verticalArrangement: Arrangement.Vertical, horizontalAlignment: Arrangement.Horizontal, flingBehavior: FlingBehavior?, userScrollEnabled: Boolean, overscroll: OverscrollEffect?, content: ResultMapper, composer: Composer, changed: Int) {
            // Content padding, fling behaviour, scrolling and overscroll always take their defaults.
            TimelineItems(layout, modifier, state, null, verticalArrangement, horizontalAlignment, null, true, null, null, content, composer, changed and 0x7ffffffe, 128 or 256 or 512)
        }
        /**
         * Builds a SinkEntry and adds it to sink. The 4 bit of defaults replaces list with null
         * and the 8 bit replaces enabled with false; defaults 12 stores null items and false
         * whatever was passed, while 0 stores both as given.
         */
        @JvmStatic
        fun addEntry(sink: EntrySink, name: String?, type: Int, list: ArrayList<Any?>?, enabled: Boolean, defaults: Int) {
            val items = if ((defaults and 4) != 0) null else list
            val flag = if ((defaults and 8) != 0) false else enabled
            val entry = SinkEntry()
            entry.name = name
            entry.items = items
            entry.type = type
            entry.enabled = flag
            VarHandle.storeStoreFence()
            sink.add(entry)
        }
        /**
         * All other arguments, including changed and defaults, go unchanged to
         * ComposeCalls.lazyVerticalGrid.
         */
        @JvmStatic
        fun TimelineItems(spec: GridCells, modifier: Modifier, state: LazyGridState?, contentPadding: PaddingValues?, verticalArrangement: Arrangement.Vertical, horizontalAlignment: Arrangement.Horizontal, flingBehavior: FlingBehavior?, userScrollEnabled: Boolean, overscroll: OverscrollEffect?, provider: Any?, content: ResultMapper, composer: Composer, changed: Int, defaults: Int) {
            // The grid of the timeline: LazyVerticalGrid with columns spec, arrangements and padding.
            ComposeCalls.lazyVerticalGrid(spec, modifier, state, contentPadding, verticalArrangement, horizontalAlignment, flingBehavior, userScrollEnabled, overscroll, content, composer, changed, defaults)
        }
        /**
         * Sets format metadata made of base, or an empty Metadata, then the MdtaMetadataEntry
         * items of source, then every entry of others, in that order. The entry keyed
         * com.android.capture.fps is kept only when trackType is 2. The builder is touched only
         * when the result has at least one entry.
         */
        @JvmStatic
        fun applyFilters(trackType: Int, source: Metadata?, builder: Format.Builder, base: Metadata?, vararg others: Metadata) {
            var merged = base
            if (merged == null) merged = Metadata()
            if (source != null) {
                val entries = ImmutableList.builder<MdtaMetadataEntry>()
                val length = source.length()
                for (index in 0 until length) {
                    val entryClass = MdtaMetadataEntry::class.java
                    val entry = source.get(index)
                    // isAssignableFrom also accepts subclasses of MdtaMetadataEntry; every other
                    // entry type in source is dropped.
                    if (entryClass.isAssignableFrom(entry.javaClass)) {
                        entries.add(MdtaMetadataEntry::class.java.cast(entry))
                    }
                }
                val iterator = entries.build().listIterator(0)
                while (iterator.hasNext()) {
                    val mdta = iterator.next() as MdtaMetadataEntry
                    if (mdta.key == "com.android.capture.fps" && trackType != 2) {
                        continue
                    }
                    // copyWithAppendedEntries returns a new Metadata, so merged is reassigned on
                    // every append.
                    merged = merged!!.copyWithAppendedEntries(mdta)
                }
            }
            for (other in others) merged = merged!!.copyWithAppendedEntriesFrom(other)
            if (merged!!.length() > 0) builder.setMetadata(merged)
        }
        /**
         * Composes an Android view that plays entry through an ExoPlayer remembered per entry id
         * and generation, created silent and already prepared. Effects attach a player listener
         * disposed with the player, apply looping, and apply playing and muted together with a
         * ready state; a graphics-layer lambda reads playing and ready, and the view's release
         * lambda holds the player. Every remembered value sits in a fixed slot order, so adding or
         * removing one shifts all later slots.
         */
        @JvmStatic
        fun VideoPlayer(entry: MediaItem, startPosition: Long, playing: Boolean, muted: Boolean, looping: Boolean, onEnded: Function0<Any?>, modifier: Modifier, composer: Composer, changed: Int) {
            val revision = entry.generation
            val id = entry.id
            composer.startRestartGroup(57079634)
            // For each parameter the composer is asked only when the caller left that parameter's
            // bits at zero, adding 4/2, 32/16, 256/128, 2048/1024, 16384/8192, 131072/65536 or
            // 1048576/524288 for changed or unchanged. For entry, the 8 bit selects instance
            // comparison instead of equality.
            var dirty = if ((changed and 6) == 0) (if (if ((changed and 8) == 0) composer.changed(entry) else composer.changedInstance(entry)) 4 else 2) or changed else changed
            if ((changed and 48) == 0) {
                dirty = dirty or (if (composer.changed(startPosition)) 32 else 16)
            }
            if ((changed and 384) == 0) {
                dirty = dirty or (if (composer.changed(playing)) 256 else 128)
            }
            if ((changed and 3072) == 0) {
                dirty = dirty or (if (composer.changed(muted)) 2048 else 1024)
            }
            if ((changed and 24576) == 0) {
                dirty = dirty or (if (composer.changed(looping)) 16384 else 8192)
            }
            if ((changed and 196608) == 0) {
                dirty = dirty or (if (composer.changedInstance(onEnded)) 131072 else 65536)
            }
            if ((changed and 1572864) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 1048576 else 524288)
            }
            // 599186 is the sum of the seven unchanged values, so shouldExecute's second argument
            // is false only when no parameter changed and bit 0 is clear.
            if (composer.shouldExecute(dirty and 1, (599187 and dirty) != 599186)) {
                val context = composer.consume(LocalContext) as Context
                val contentResolver = context.contentResolver
                val onEndedState = ComposeCalls.rememberUpdatedState(onEnded, composer)
                // The ready flag is reset to false whenever id or generation changes, the same
                // keys that rebuild the player below.
                val readyChanged = composer.changed(id) or composer.changed(revision)
                var remembered = composer.rememberedValue()
                val empty = Composer.Empty
                if (readyChanged || remembered === empty) {
                    remembered = mutableStateOf(false)
                    composer.updateRememberedValue(remembered)
                }
                val readyState = remembered as MutableState<Any?>
                // id and generation are asked again instead of reusing readyChanged because each
                // changed call compares against its own slot; both calls give the same answer in
                // one composition.
                val playerChanged = composer.changed(id) or composer.changed(revision)
                var playerValue = composer.rememberedValue()
                if (playerChanged || playerValue === empty) {
                    val builder = ExoPlayer.Builder(context)
                    val source = ResolverSource()
                    source.resolver = contentResolver
                    // startPosition reaches the player only when it is built; a new startPosition
                    // alone does not rebuild it, since only id and generation are keys.
                    source.startPosition = startPosition
                    VarHandle.storeStoreFence()
                    val extractors = DefaultExtractorsFactory()
                    val factory = DefaultMediaSourceFactory(source, extractors)
                    builder.setMediaSourceFactory(factory)
                    val player = builder.build()
                    playerValue = player
                    // The player starts silent; the muted argument is handed to PlayEffect below.
                    player.setVolume(0.0f)
                    val uri = entry.contentUri()
                    val item = androidx.media3.common.MediaItem.fromUri(uri)
                    val items = ImmutableList.of(item)
                    player.setMediaItems(items)
                    player.prepare()
                    composer.updateRememberedValue(playerValue)
                }
                val player = playerValue as ExoPlayer
                // The listener is rebuilt for a new player or new state holders, and
                // disposableEffect is keyed on the player.
                val listenerChanged = composer.changed(onEndedState) or composer.changed(readyState) or composer.changedInstance(player)
                var listener = composer.rememberedValue()
                if (listenerChanged || listener === empty) {
                    val lambda = PlayerListenerLambda(27)
                    listener = lambda
                    lambda.player = player
                    lambda.onEnded = onEndedState
                    lambda.ready = readyState
                    VarHandle.storeStoreFence()
                    composer.updateRememberedValue(listener)
                }
                ComposeCalls.disposableEffect(player, listener as ResultMapper, composer)
                // 57344 isolates looping's bits and 16384 is its changed value, so a new looping
                // value or a new player rebuilds the effect, which is launched keyed on looping.
                val loopChanged = composer.changedInstance(player) or ((57344 and dirty) == 16384)
                var loopEffect = composer.rememberedValue()
                if (loopChanged || loopEffect === empty) {
                    loopEffect = PlaybackEffect(player, looping, null, 7)
                    composer.updateRememberedValue(loopEffect)
                }
                ComposeCalls.launchedEffect(looping, loopEffect as Function2<Any?, Any?, Any?>, composer)
                // 7168 isolates muted's bits and 896 playing's; the play effect is rebuilt for a
                // new player, muted or playing value, or ready holder, and launched keyed on
                // playing and muted.
                val mutedChanged = composer.changedInstance(player) or ((dirty and 7168) == 2048)
                val playingBits = dirty and 896
                val playChanged = mutedChanged or (playingBits == 256) or composer.changed(readyState)
                var playEffect = composer.rememberedValue()
                if (playChanged || playEffect === empty) {
                    playEffect = PlayEffect(player, muted, playing, readyState, null)
                    composer.updateRememberedValue(playEffect)
                }
                ComposeCalls.launchedEffect(playing, muted, playEffect as Function2<Any?, Any?, Any?>, composer)
                val tapChanged = (playingBits == 256) or composer.changed(readyState)
                var tap = composer.rememberedValue()
                if (tapChanged || tap === empty) {
                    val lambda = PlayerLayerLambda(0)
                    tap = lambda
                    lambda.playing = playing
                    lambda.ready = readyState
                    VarHandle.storeStoreFence()
                    composer.updateRememberedValue(tap)
                }
                // The layer lambda, rebuilt when playing or the ready holder changes, becomes a
                // graphicsLayer block on the caller's modifier.
                val tapModifier = modifier.graphicsLayer(tap as (GraphicsLayerScope) -> Unit)
                var factory = composer.rememberedValue()
                // The view factory has no inputs, so it is remembered once for the life of this
                // call site.
                if (factory === empty) {
                    factory = ViewFactoryLambda(15)
                    composer.updateRememberedValue(factory)
                }
                val viewFactory = factory as ResultMapper
                val releaseChanged = composer.changedInstance(player)
                var release = composer.rememberedValue()
                if (releaseChanged || release === empty) {
                    // The release lambda captures the current player and is rebuilt for each new
                    // player instance.
                    val lambda = ActionDispatcher2(20)
                    release = lambda
                    lambda.target = player
                    VarHandle.storeStoreFence()
                    composer.updateRememberedValue(release)
                }
                ComposeCalls.androidView(viewFactory, tapModifier, release as ResultMapper, composer, 6)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart keeps every argument and the caller's changed bits so a
                // recomposition of just this scope can call VideoPlayer again.
                val restart = VideoPlayerRestart()
                restart.entry = entry
                restart.startPosition = startPosition
                restart.playing = playing
                restart.muted = muted
                restart.looping = looping
                restart.onEnded = onEnded
                restart.modifier = modifier
                restart.changed = changed
                VarHandle.storeStoreFence()
                scope.updateScope(restart)
            }
        }
        /**
         * Peeks boxes without consuming input. The first box must have a fixed type, a body of at
         * least 8 bytes and a first body word equal to a fixed constant, or the result is false.
         * Without scanFurther that box alone gives true; with it, later boxes are skipped until
         * one of a second fixed type gives true, or the input ends or a box is malformed, giving
         * false.
         */
        @JvmStatic
        fun findMoovBox(input: ExtractorInput, scanFurther: Boolean): Boolean {
            val scratch = ParsableByteArray(16)
            var firstBox = true
            while (true) {
                scratch.reset(8)
                // With allowEndOfInput true, peekFully returns false when the input ends before
                // the header starts, instead of throwing.
                if (!input.peekFully(scratch.data, 0, 8, true)) return false
                var boxSize = scratch.readUnsignedInt()
                val boxType = scratch.readInt()
                val headerSize: Int
                // A 32-bit size of 1 means the real size follows as a 64-bit field and the header
                // is 16 bytes; example: size 1 followed by 4096 leaves a 4080-byte body.
                if (boxSize == 1L) {
                    if (!input.peekFully(scratch.data, 8, 8, true)) return false
                    scratch.setLimit(16)
                    boxSize = scratch.readUnsignedLongToLong()
                    headerSize = 16
                } else {
                    headerSize = 8
                }
                val header = headerSize.toLong()
                // A size smaller than its own header ends the scan with false.
                if (boxSize < header) return false
                var bodySize = (boxSize - header).toInt()
                if (firstBox) {
                    if (boxType != 1718909296 || bodySize < 8) return false
                    scratch.reset(4)
                    input.peekFully(scratch.data, 0, 4, false)
                    if (scratch.readInt() != 1751476579) return false
                    if (scanFurther) {
                        // Four body bytes were already peeked, so only the rest is skipped; a
                        // 16-byte body skips 12 more.
                        bodySize -= 4
                        input.advancePeekPosition(bodySize, false)
                        firstBox = false
                        continue
                    }
                } else if (boxType != 1836086884) {
                    // Boxes of any other type are skipped whole, and a zero-length body needs no
                    // advance.
                    if (bodySize != 0) input.advancePeekPosition(bodySize, false)
                    continue
                }
                return true
            }
        }
        /**
         * For each row, records its key in seenKeys and installs a disposable effect keyed on that
         * key and a snapshot list of the current rows. The effect object holds both key sets and
         * updated-state holders for rows and items, so it reads their newest values; when the
         * snapshot's contents differ by equality, each row's effect restarts.
         */
        @JvmStatic
        fun ItemList(rows: ArrayList<Any?>, items: List<*>, seenKeys: MutableSet<Any?>, activeKeys: MutableSet<Any?>, composer: Composer, changed: Int) {
            composer.startRestartGroup(-720826424)
            var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(rows)) 4 else 2) or changed else changed
            if ((changed and 48) == 0) {
                dirty = dirty or (if (composer.changedInstance(items)) 32 else 16)
            }
            if ((changed and 384) == 0) {
                dirty = dirty or (if (composer.changedInstance(seenKeys)) 256 else 128)
            }
            if ((changed and 3072) == 0) {
                dirty = dirty or (if (composer.changedInstance(activeKeys)) 2048 else 1024)
            }
            // 1170 = 2 + 16 + 128 + 1024, the unchanged values of the four parameters.
            if (composer.shouldExecute(dirty and 1, (dirty and 1171) != 1170)) {
                val rowsState = ComposeCalls.rememberUpdatedState(rows, composer)
                val itemsState = ComposeCalls.rememberUpdatedState(items, composer)
                val size = rows.size
                for (index in 0 until size) {
                    val key = (rows[index] as KeyedItem).key
                    // Keys are added during composition, before any effect runs, so every effect
                    // finds all keys of the current rows in seenKeys.
                    seenKeys.add(key)
                    val snapshot = StdlibCalls.toList(rows)
                    val effectChanged = composer.changed(rowsState) or composer.changedInstance(key) or composer.changedInstance(seenKeys) or composer.changedInstance(activeKeys) or composer.changed(itemsState)
                    var effect = composer.rememberedValue()
                    if (effectChanged || effect === Composer.Empty) {
                        val lambda = ItemEffectLambda(5)
                        effect = lambda
                        lambda.key = key
                        lambda.seenKeys = seenKeys
                        lambda.activeKeys = activeKeys
                        lambda.rowsState = rowsState
                        lambda.itemsState = itemsState
                        VarHandle.storeStoreFence()
                        composer.updateRememberedValue(effect)
                    }
                    ComposeCalls.disposableEffect(key, snapshot, effect as ResultMapper, composer)
                }
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                val restart = ItemListRestart(3)
                restart.rows = rows
                restart.items = items
                restart.seenKeys = seenKeys
                restart.activeKeys = activeKeys
                restart.changed = changed
                VarHandle.storeStoreFence()
                scope.updateScope(restart)
            }
        }
        /**
         * Guava's Ints.toArray unboxes each element with intValue, so longs and doubles are
         * narrowed, and a null element throws NullPointerException.
         */
        @JvmStatic
        fun toIntArray(collection: Collection<*>): IntArray = Ints.toArray(collection as Collection<Number>)
        @JvmStatic
        fun addVisibleLineBounds(builder: CursorAnchorInfo.Builder, layout: TextLayoutResult, rect: FloatRect) {
            if (!rect.isEmpty()) {
                val metrics = layout.multiParagraph
                var lastLine = metrics.lineCount - 1
                if (lastLine < 0) lastLine = 0
                var line = StdlibCalls.coerceInt(metrics.getLineForVerticalPosition(rect.top), 0, lastLine)
                val endLine = StdlibCalls.coerceInt(metrics.getLineForVerticalPosition(rect.bottom), 0, lastLine)
                if (line <= endLine) {
                    while (true) {
                        builder.addVisibleLineBounds(layout.getLineLeft(line), metrics.getLineTop(line), layout.getLineRight(line), metrics.getLineBottom(line))
                        if (line == endLine) return
                        line++
                    }
                }
            }
        }
        /**
         * Reports the whole text as one full, not partial, update: startOffset 0,
         * partialStartOffset -1, and the selection copied as is; flags is 1 only when the text
         * contains no newline.
         */
        @JvmStatic
        fun toExtractedText(value: TextFieldValue): ExtractedText {
            val extractedText = ExtractedText()
            val text = value.annotatedString.text
            extractedText.text = text
            extractedText.startOffset = 0
            extractedText.partialEndOffset = text.length
            extractedText.partialStartOffset = -1
            val selection = value.selection
            extractedText.selectionStart = selection.start
            extractedText.selectionEnd = selection.end
            extractedText.flags = if (!StdlibCalls.contains(value.annotatedString.text, '\n')) 1 else 0
            return extractedText
        }
        /**
         * Re-encodes the gain map held in bitmap after tone edits. Per pixel it decodes the stored
         * gain, rebuilds the HDR colour from sourceValues, applies exposure, warmth, contrast,
         * shadows, highlights and saturation in linear extended sRGB with a soft limit near the
         * peak, and derives the gain that turns baseValues into the edited colour. A second pass
         * encodes those gains into the bitmap bytes against new ranges, which the returned curves
         * carry. Both value arrays hold three values per pixel in row-major order.
         */
        @JvmStatic
        fun applyGainmapToneMap(bitmap: Bitmap, sourceValues: FloatArray, baseValues: FloatArray, gainmap: Gainmap, settings: ToneSettings, space: ColorSpace?): GainmapCurves {
            val saturation = settings.saturation
            val curves = gainmapParams(gainmap)
            val epsilonSdr = curves.epsilonSdr
            val epsilonHdr = curves.epsilonHdr
            val ratioMin = curves.min
            val ratioMax = curves.max
            val gamma = curves.gamma
            // A missing or non-RGB colour space falls back to sRGB; the two matrices convert
            // between it and linear extended sRGB.
            val rgb = (space as? ColorSpace.Rgb) ?: (ColorSpace.get(ColorSpace.Named.SRGB) as ColorSpace.Rgb)
            val linear = ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB) as ColorSpace.Rgb
            val toLinear = Matrices.conversion(rgb.transform, linear.transform)
            val fromLinear = Matrices.conversion(linear.transform, rgb.transform)
            val alphaOnly = bitmap.config == Bitmap.Config.ALPHA_8
            // one shared gain for alpha-only gain maps or fully desaturated output
            val singleChannel = alphaOnly || saturation == -100
            val width = bitmap.width
            val height = bitmap.height
            val buffer = ByteBuffer.allocate(bitmap.byteCount)
            bitmap.copyPixelsToBuffer(buffer)
            val bytes = buffer.array()
            val rowBytes = bitmap.rowBytes
            // Log gains from the first pass are kept per pixel and channel because the encoding
            // range depends on all pixels and is known only after the pass ends.
            val logGains = FloatArray(width * height * 3)
            val minLogs = DoubleArray(3)
            for (c in 0 until 3) minLogs[c] = Double.MAX_VALUE
            val maxLogs = DoubleArray(3)
            // -1.7976931348623157E308 is -Double.MAX_VALUE, so the first logged gain replaces it.
            for (c in 0 until 3) maxLogs[c] = -1.7976931348623157E308
            val source = DoubleArray(3)
            val base = DoubleArray(3)
            val gains = DoubleArray(3)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    val offset = (y * width + x) * 3
                    for (c in 0 until 3) {
                        source[c] = sourceValues[offset + c].toDouble()
                        base[c] = baseValues[offset + c].toDouble()
                    }
                    if (alphaOnly) {
                        // Alpha-only maps store one byte per pixel, so the offset uses x instead
                        // of x * 4, and channel 0's ratios and gamma serve all three channels.
                        val encoded = (bytes[y * rowBytes + x].toInt() and 255) / 255.0
                        for (c in 0 until 3) {
                            val curve = Math.pow(StdlibCalls.coerceDouble(encoded, 0.0, 1.0), 1.0 / gamma[0])
                            val logMin = Math.log(ratioMin[0])
                            // The stored value is decoded by raising it to 1 / gamma and
                            // interpolating between the min and max ratio in log space. Example:
                            // min 1, max 4, gamma 1 and byte 128 give about 0.502, so the gain is
                            // about exp(0.502 * ln 4), close to 2.0.
                            gains[c] = Math.exp((Math.log(ratioMax[0]) - Math.log(ratioMin[0])) * curve + logMin)
                        }
                    } else {
                        val pixel = y * rowBytes + (x shl 2)
                        for (c in 0 until 3) {
                            val curve = Math.pow(StdlibCalls.coerceDouble((bytes[pixel + c].toInt() and 255) / 255.0, 0.0, 1.0), 1.0 / gamma[c])
                            val logMin = Math.log(ratioMin[c])
                            gains[c] = Math.exp((Math.log(ratioMax[c]) - Math.log(ratioMin[c])) * curve + logMin)
                        }
                    }
                    val hdrColor = DoubleArray(3)
                    for (c in 0 until 3) {
                        // (SDR + SDR offset) * gain - HDR offset gives the HDR colour; the new
                        // gain at the end of this pass solves the same relation for the gain.
                        hdrColor[c] = (source[c] + epsilonSdr[c]) * gains[c] - epsilonHdr[c]
                    }
                    val target = Matrices.multiply(toLinear, hdrColor)
                    // peak is the largest max ratio, but never below 1, and sets the headroom used
                    // by the roll-off below.
                    val peak = Math.max(1.0, StdlibCalls.max(ratioMax))
                    val targetMax = Math.max(target[0], Math.max(target[1], target[2]))
                    val adjusted = Arrays.copyOf(target, 3)
                    // Exposure counts tenths of a stop: 10 doubles every channel and -10 halves
                    // it.
                    val exposureScale = Math.pow(2.0, settings.exposure / 10.0)
                    for (c in 0 until 3) adjusted[c] *= exposureScale
                    val warmth = settings.warmth / 100.0
                    val red = adjusted[0]
                    // Warmth 50 gives a shift of 0.1, scaling red by 1.1 and blue by 0.9 while
                    // green is untouched.
                    val shift = warmth * 0.2
                    adjusted[0] = (1.0 + shift) * red
                    adjusted[2] = (1.0 - shift) * adjusted[2]
                    // Luminance is floored at 1e-6 so the divisions below stay finite for black
                    // pixels.
                    val luminance = Math.max(ProfileUtils.luminance(adjusted), 1.0E-6)
                    // Contrast is a power curve pivoting on 0.18: a luminance of 0.18 is unchanged
                    // at any contrast, and contrast 100 raises the exponent to 1.5.
                    val contrasted = Math.pow(luminance / 0.18, settings.contrast * 0.5 / 100.0 + 1.0) * 0.18
                    val sqrt = Math.sqrt(StdlibCalls.coerceDouble(luminance, 0.0, 1.0))
                    // Both weights start from sqrt(luminance) clamped to 0..1: highlights ramp in
                    // from 0.5 to 1 and shadows from 0 to 0.5, and each goes through the
                    // smoothstep 3w² - 2w³ below.
                    val highlightWeight = StdlibCalls.coerceDouble((sqrt - 0.5) / 0.5, 0.0, 1.0)
                    val shadowWeight = StdlibCalls.coerceDouble((sqrt - 0.0) / 0.5, 0.0, 1.0)
                    val highlightShift = settings.highlights / 100.0 * ((3.0 - highlightWeight * 2.0) * (highlightWeight * highlightWeight))
                    // Shadows use one minus their smoothstep, so they act most on dark pixels;
                    // shadows and highlights add up to one shift in stops, with shadows scaled by
                    // 1.2.
                    val toned = Math.pow(2.0, settings.shadows * 1.2 / 100.0 * (1.0 - (3.0 - shadowWeight * 2.0) * (shadowWeight * shadowWeight)) + highlightShift) * contrasted
                    // Scaling every channel by toned / luminance changes brightness while keeping
                    // the ratios between channels.
                    for (c in 0 until 3) adjusted[c] = toned / luminance * adjusted[c]
                    val mean = ProfileUtils.luminance(adjusted)
                    val saturationScale = saturation / 100.0 + 1.0
                    // Saturation blends each channel with the luminance: -100 gives scale 0 and a
                    // grey pixel, and 100 doubles each channel's distance from it.
                    for (c in 0 until 3) adjusted[c] = (adjusted[c] - mean) * saturationScale + mean
                    val adjustedMax = Math.max(adjusted[0], Math.max(adjusted[1], adjusted[2]))
                    // soft roll-off of values that the edit pushed above the headroom
                    if (adjustedMax > targetMax && adjustedMax > peak * 0.8) {
                        // Only maxima that the edit raised above the original and above 80% of the
                        // peak are limited. Above 0.8, a ratio r becomes 0.8 + 0.2e / (1 + e) with
                        // e = (r - 0.8) / 0.2, which stays below the peak; 0.19999999999999996 is
                        // how 1 - 0.8 evaluates.
                        var original = StdlibCalls.coerceDouble(targetMax / peak, 0.0, 1.0)
                        var ratio = adjustedMax / peak
                        if (!(ratio <= 0.8)) {
                            val excess = (ratio - 0.8) / 0.19999999999999996
                            ratio = excess * 0.19999999999999996 / (1.0 + excess) + 0.8
                        }
                        val combined = ratio + original
                        if (!(original <= 0.8)) {
                            val excess = (original - 0.8) / 0.19999999999999996
                            original = 0.19999999999999996 * excess / (1.0 + excess) + 0.8
                        }
                        // The new maximum is compressed(edited) + original - compressed(original),
                        // so the compression is offset by what it would take from the original,
                        // and all three channels are scaled by one factor to reach it.
                        val limited = (combined - original) * peak
                        for (c in 0 until 3) adjusted[c] = limited / adjustedMax * adjusted[c]
                    }
                    val output = Matrices.multiply(fromLinear, adjusted)
                    var gain = DoubleArray(3)
                    for (c in 0 until 3) {
                        // The new gain maps the base SDR colour to the edited output with the same
                        // offsets, clamped to 1/64..64 (0.015625 is 1/64) so the logarithm and the
                        // later encoding stay bounded.
                        gain[c] = StdlibCalls.coerceDouble((output[c] + epsilonHdr[c]) / Math.max(base[c] + epsilonSdr[c], 1.0E-6), 0.015625, 64.0)
                    }
                    // Single-channel output uses one gain for all channels: the ratio of the
                    // luminances, weighted 0.2126, 0.7152 and 0.0722, of the HDR and SDR colours
                    // in linear space, clamped the same way.
                    if (singleChannel) {
                        val hdr = DoubleArray(3)
                        for (c in 0 until 3) hdr[c] = output[c] + epsilonHdr[c]
                        val hdrLinear = Matrices.multiply(toLinear, hdr)
                        val hdrRed = hdrLinear[0] * 0.2126
                        val hdrRedGreen = hdrLinear[1] * 0.7152 + hdrRed
                        val hdrLuma = hdrLinear[2] * 0.0722 + hdrRedGreen
                        val sdr = DoubleArray(3)
                        for (c in 0 until 3) sdr[c] = base[c] + epsilonSdr[c]
                        val sdrLinear = Matrices.multiply(toLinear, sdr)
                        val sdrRed = sdrLinear[0] * 0.2126
                        val sdrRedGreen = sdrLinear[1] * 0.7152 + sdrRed
                        val ratio = StdlibCalls.coerceDouble(hdrLuma / Math.max(sdrLinear[2] * 0.0722 + sdrRedGreen, 1.0E-6), 0.015625, 64.0)
                        gain = doubleArrayOf(ratio, ratio, ratio)
                    }
                    for (c in 0 until 3) {
                        val log = Math.log(gain[c])
                        logGains[offset + c] = log.toFloat()
                        if (log < minLogs[c]) minLogs[c] = log
                        if (log > maxLogs[c]) maxLogs[c] = log
                    }
                }
            }
            // Single-channel maps give every channel one range from the lowest and highest log
            // gains across channels; otherwise each channel keeps its own. high is at least 1.001
            // times low, so the log range used for encoding is never zero.
            val ranges = Array(3) { channel ->
                if (singleChannel) {
                    var lowest = minLogs[0]
                    var index = 1
                    while (true) {
                        lowest = Math.min(lowest, minLogs[index])
                        if (index == 2) break
                        index++
                    }
                    val exp = Math.exp(lowest)
                    val exp1 = Math.exp(StdlibCalls.max(maxLogs))
                    val low = StdlibCalls.coerceDouble(exp, 0.015625, 64.0)
                    val high = Math.max(StdlibCalls.coerceDouble(exp1, 0.015625, 64.0), 1.001 * low)
                    Pair(low, high)
                } else {
                    val exp = Math.exp(minLogs[channel])
                    val exp1 = Math.exp(maxLogs[channel])
                    val low = StdlibCalls.coerceDouble(exp, 0.015625, 64.0)
                    val high = Math.max(StdlibCalls.coerceDouble(exp1, 0.015625, 64.0), 1.001 * low)
                    Pair(low, high)
                }
            }
            for (y in 0 until height) {
                for (x in 0 until width) {
                    val offset = (y * width + x) * 3
                    if (alphaOnly) {
                        val exp = Math.exp(logGains[offset].toDouble())
                        val low = (ranges[0].first as Number).toDouble()
                        val high = (ranges[0].second as Number).toDouble()
                        val channelGamma = gamma[0]
                        val logLow = Math.log(low)
                        val logHigh = Math.log(high)
                        // Encoding inverts the decode step: the gain's log position between low
                        // and high is raised to gamma, scaled to 0..255, rounded and clamped.
                        // Example: low 1, high 4, gamma 1 and gain 2 give 0.5 * 255 = 127.5 before
                        // rounding.
                        bytes[y * rowBytes + x] = StdlibCalls.coerceInt(StdlibCalls.roundToInt((if (logHigh <= logLow) 0.0
                            else Math.pow(StdlibCalls.coerceDouble((Math.log(exp) - logLow) / (logHigh - logLow), 0.0, 1.0), channelGamma)) * 255.0), 0, 255).toByte()
                    } else {
                        val pixel = y * rowBytes + (x shl 2)
                        for (c in 0 until 3) {
                            val exp = Math.exp(logGains[offset + c].toDouble())
                            val low = (ranges[c].first as Number).toDouble()
                            val high = (ranges[c].second as Number).toDouble()
                            val channelGamma = gamma[c]
                            val logLow = Math.log(low)
                            val logHigh = Math.log(high)
                            bytes[pixel + c] = StdlibCalls.coerceInt(StdlibCalls.roundToInt((if (logHigh <= logLow) 0.0
                                else Math.pow(StdlibCalls.coerceDouble((Math.log(exp) - logLow) / (logHigh - logLow), 0.0, 1.0), channelGamma)) * 255.0), 0, 255).toByte()
                        }
                    }
                }
            }
            // Writing the pixels back needs a mutable bitmap; the array is wrapped, so the edited
            // bytes themselves are what gets copied in.
            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(bytes))
            val mins = DoubleArray(3)
            for (c in 0 until 3) mins[c] = (ranges[c].first as Number).toDouble()
            val maxs = DoubleArray(3)
            for (c in 0 until 3) maxs[c] = (ranges[c].second as Number).toDouble()
            // The new ranges replace the gain map's old min and max ratios; gamma and both offsets
            // return unchanged, matching how the bytes were just encoded.
            return GainmapCurves(mins, maxs, gamma, epsilonSdr, epsilonHdr)
        }
        /**
         * Unpacks a long holding two float bit patterns, x in the upper 32 bits and y in the
         * lower, into a CornerRadius and returns its string form.
         */
        @JvmStatic
        fun cornerRadiusToString(l: Long): String {
            val xBits = (l shr 32).toInt()
            val x = Float.fromBits(xBits)
            val yBits = (l and 4294967295L).toInt()
            return CornerRadius(x, Float.fromBits(yBits)).toString()
        }
        /**
         * No values give the shared Collections.EMPTY_LIST; otherwise Guava's Ints.asList returns
         * a fixed-size list backed by the array, so it cannot grow and writes go through to
         * values.
         */
        @JvmStatic
        fun listOf(vararg values: Int): List<*> = when (values.size) {
            0 -> {
                Collections.EMPTY_LIST
            }
            else -> {
                Ints.asList(*values)
            }
        }
        /**
         * Guava's tryParse returns null instead of throwing for text that is not a decimal int or
         * that overflows one, such as 2147483648.
         */
        @JvmStatic
        fun parseIntOrNull(text: String): Int? = Ints.tryParse(text)
        /**
         * Builds a new composition-local map holding only the values given here, each combined by
         * the local's updatedStateOf with the holder previous had for that key, or null. A value
         * is skipped when it cannot override and parentScope already provides its key; a later
         * value for the same key replaces an earlier one.
         */
        @JvmStatic
        @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
        internal fun mergeProvided(values: Array<ProvidedValue<*>>, parentScope: androidx.compose.runtime.PersistentCompositionLocalMap, previous: androidx.compose.runtime.PersistentCompositionLocalMap): androidx.compose.runtime.PersistentCompositionLocalMap {
            val builder = androidx.compose.runtime.internal.persistentCompositionLocalHashMapOf().builder()
            for (provided in values) {
                val key = provided.compositionLocal as CompositionLocal<Any?>
                if (provided.canOverride || !parentScope.containsKey(key)) {
                    builder.put(key, key.updatedStateOf(provided as ProvidedValue<Any?>, previous.get(key) as androidx.compose.runtime.ValueHolder<Any?>?))
                }
            }
            return builder.build()
        }
        /**
         * Splits what remains of total after count - 1 gaps of spacing into count sizes with an
         * exact sum, handing the remainder out one unit each to the first items. Example: total
         * 101, count 3 and spacing 5 leave 91, giving 31, 30, 30. count must be at least 1, since
         * 0 divides by zero.
         */
        @JvmStatic
        fun distributeSizes(total: Int, count: Int, spacing: Int): ArrayList<Int> {
            val available = total - (count - 1) * spacing
            val size = available / count
            val remainder = available % count
            val sizes = ArrayList<Int>(count)
            for (index in 0 until count) {
                sizes.add((if (index < remainder) 1 else 0) + size)
            }
            return sizes
        }
        /**
         * Throws IllegalArgumentException unless every value lies in 0..1 and the list descends at
         * most once. Example: 0.2, 0.8, 0.1 passes with one descent, while 0.5, 0.2, 0.9, 0.1
         * fails with two. An empty list passes, and NaN fails the range test.
         */
        @JvmStatic
        fun validateProgressMapping(mapping: FloatList) {
            var inRange = true
            val values = mapping
            val size = mapping.size
            var wraps = 0
            var index = 0
            while (index < size) {
                val f = values[index]
                inRange = inRange && 0.0f <= f && f <= 1.0f
                index++
            }
            if (inRange) {
                val range = StdlibCalls.until(1, mapping.size)
                if (range !is Collection<*> || !range.isEmpty()) {
                    val iterator = range.iterator() as IntIterator
                    while (iterator.hasNext()) {
                        val next = iterator.nextInt()
                        if (mapping.get(next) < mapping.get(next - 1) && ++wraps < 0) {
                            throw ArithmeticException("Count overflow has happened.")
                        }
                    }
                }
                if (wraps <= 1) return
                throw IllegalArgumentException("FloatMapping - Progress wraps more than once: " + mapping.joinToString())
                return
            }
            throw IllegalArgumentException("FloatMapping - Progress outside of range: " + mapping.joinToString())
        }
        /**
         * Returns true when neighbouring nodes are spread more horizontally than vertically, by
         * summing the absolute differences between neighbouring centres and comparing total dy
         * with total dx. Fewer than two nodes also return true. Example: centres (0,0), (100,0),
         * (200,5) sum to (200, 5), giving true.
         */
        @JvmStatic
        fun hasSingleWrap(list: ArrayList<*>): Boolean {
            if (list.size >= 2) {
                val deltas: List<*>
                if (list.size <= 1) {
                    deltas = Collections.EMPTY_LIST
                } else {
                    val collected = ArrayList<Any?>()
                    var previous = list[0]
                    val last = list.size - 1
                    var index = 0
                    while (index < last) {
                        index++
                        val current = list[index]
                        val node = current as SemanticsNode
                        val previousNode = previous as SemanticsNode
                        val dx = Math.abs(previousNode.boundsInRoot.center.x
                            - node.boundsInRoot.center.x)
                        val dy = Math.abs(previousNode.boundsInRoot.center.y
                            - node.boundsInRoot.center.y)
                        collected.add(Offset(dx, dy))
                        previous = current
                    }
                    deltas = collected
                }
                val total: Long
                if (deltas.size == 1) {
                    // The packed Offset value holds x in its upper 32 bits and y in its lower 32,
                    // which the comparison below unpacks.
                    total = (StdlibCalls.first(deltas) as Offset).packedValue
                } else {
                    if (deltas.isEmpty()) {
                        throw UnsupportedOperationException("Empty collection can't be reduced.")
                    }
                    var accumulated = StdlibCalls.first(deltas)
                    val lastIndex = deltas.size - 1
                    if (1 <= lastIndex) {
                        var index = 1
                        while (true) {
                            val next = (deltas[index] as Offset).packedValue
                            accumulated = (accumulated as Offset) + Offset(next)
                            if (index == lastIndex) break
                            index++
                        }
                    }
                    total = (accumulated as Offset).packedValue
                }
                val x = Float.fromBits((total shr 32).toInt())
                // Equal totals count as vertical and return false.
                if (!(Float.fromBits((total and 4294967295L).toInt()) < x)) {
                    return false
                }
            }
            return true
        }
        /**
         * Accepts radices 2 to 36 inclusive and throws IllegalArgumentException for anything else.
         */
        @JvmStatic
        fun checkRadix(radix: Int) {
            if (2 > radix || radix >= 37) {
                throw IllegalArgumentException("radix " + radix + " was not in valid range " + IntRange(2, 36))
            }
        }
        /**
         * Narrows value and checks that widening it back gives the same long; 2147483648 fails
         * with IllegalArgumentException from Preconditions.
         */
        @JvmStatic
        fun toIntExact(value: Long): Int {
            val i = value.toInt()
            Preconditions.checkArgument(i.toLong() == value, "Out of range: %s", value)
            return i
        }
        /**
         * Orders two packed values: a set bit 0 sorts first. If bit 0 matches and both upper
         * floats are non-negative, a set bit 1 sorts first; otherwise the upper floats decide in
         * ascending order. Example: float 5 with bit 1 set sorts before float 1 with bit 1 clear,
         * but once a negative float is involved the smaller float wins.
         */
        @JvmStatic
        fun compareFloatPairs(l: Long, l1: Long): Int {
            val z = hasFlagA(l)
            return if (z != hasFlagA(l1)) {
                if (z) -1 else 1
            } else {
                // signum of the difference gives -1, 0 or 1, and a NaN difference converts to 0.
                val i = Math.signum(highFloat(l) - highFloat(l1)).toInt()
                if (Math.min(highFloat(l), highFloat(l1)) < 0.0f) {
                    i
                } else if (hasFlagB(l) != hasFlagB(l1)) {
                    if (hasFlagB(l)) -1 else 1
                } else {
                    i
                }
            }
        }
        /**
         * All four edges count as inside, so a point exactly on the right or bottom edge returns
         * true.
         */
        @JvmStatic
        fun containsPoint(rect: FloatRect, x: Float, y: Float): Boolean {
            val left = rect.left
            if (x <= rect.right && left <= x) {
                val top = rect.top
                if (y <= rect.bottom && top <= y) {
                    return true
                }
            }
            return false
        }
        /**
         * Converts value in unit to milliseconds, saturating at 4611686018427387903 (2^62 - 1).
         * Units finer than milliseconds, ordinals 0 and 1, throw IllegalStateException.
         */
        @JvmStatic
        fun multiplyByUnit(value: Long, unit: DurationUnit): Long {
            val millis = when (unit.ordinal) {
                2 -> 1L
                3 -> 1000L
                4 -> 60000L
                5 -> 3600000L
                6 -> 86400000L
                else -> {
                    throw IllegalStateException("Wrong unit for millisMultiplier: " + unit)
                }
            }
            if (value == 0L) {
                return 0L
            }
            if (value == 1L) {
                if (millis <= 4611686018427387903L) {
                    return millis
                }
            } else if (millis == 1L) {
                if (value <= 4611686018427387903L) {
                    return value
                }
            } else {
                // number of significant bits of the product
                val bits = 128 - java.lang.Long.numberOfLeadingZeros(value) - java.lang.Long.numberOfLeadingZeros(millis)
                // A product has at most as many significant bits as its two factors combined, so a
                // sum under 63 keeps it below 2^62 and within the cap; 5 (3 bits) times 1000 (10
                // bits) gives 13 and returns 5000 directly.
                if (bits < 63) {
                    return value * millis
                }
                // At exactly 63 bits the product cannot overflow a Long but may exceed the cap, so
                // it is computed and compared.
                if (bits <= 63) {
                    val product = value * millis
                    if (product <= 4611686018427387903L) {
                        return product
                    }
                }
            }
            return 4611686018427387903L
        }
        /**
         * Assembles an image-loader configuration from a memory cache sized by MemorySizer for
         * this context, the default components, and a disk-cache holder whose factory is a
         * DiskCacheLambda.
         */
        @JvmStatic
        fun buildImageLoader(context: Context): ImageLoaderConfig {
            context.applicationContext
            val maxSize = MemorySizer.calculate(context)
            val memory = MemoryCacheConfig()
            memory.maxSize = maxSize
            VarHandle.storeStoreFence()
            val components = Components.DEFAULT
            val dispatcher = Dispatchers.IO
            val element = ContextElements.DEFAULT
            CoroutineScope(dispatcher.plus(element).plus(EmptyCoroutineContext).plus(SupervisorJob(null)))
            val diskCache = DiskCacheHolder()
            diskCache.factory = DiskCacheLambda(15)
            VarHandle.storeStoreFence()
            val config = ImageLoaderConfig()
            config.memory = memory
            config.components = components
            config.diskCache = diskCache
            VarHandle.storeStoreFence()
            return config
        }
        /**
         * Places item in a movable group keyed by item.key, so state composed for an item follows
         * its key when the list reorders. The returned KeyedItem pairs item with a composable
         * lambda holding both key sets, the updated source state and the source list. Both opened
         * groups are closed before returning.
         */
        @JvmStatic
        fun ItemRow(item: KeyedItem, source: List<*>, seenKeys: MutableSet<Any?>, activeKeys: MutableSet<Any?>, composer: Composer, changed: Int): KeyedItem {
            composer.startReplaceGroup(-1239021605)
            // rememberUpdatedState gives the lambda a holder that always reads the source of the
            // latest composition.
            val itemsState = ComposeCalls.rememberUpdatedState(source, composer)
            val key = item.key
            composer.startMovableGroup(-993800456, key)
            val lambda = ItemRowLambda(1)
            lambda.activeKeys = activeKeys
            lambda.key = key
            lambda.seenKeys = seenKeys
            lambda.itemsState = itemsState
            lambda.items = source
            lambda.item = item
            VarHandle.storeStoreFence()
            val content = ComposerForms.composableLambda(-1349345695, lambda, composer)
            val row = KeyedItem(item, content)
            composer.endGroup(false)
            composer.endGroup(false)
            return row
        }
        /**
         * Matches each source feature to a distinct target in cyclic order. sources[0] takes its
         * nearest target by contourDistance, and each later source takes the nearest of the
         * targets after the previous pick that still leave room for the remaining sources. Returns
         * the picks in source order; empty targets or an empty window reach noSuchElement and
         * return null.
         */
        @JvmStatic
        fun shortestPairing(sources: List<*>, targets: List<*>): ArrayList<*>? {
            val iterator = targets.indices.iterator() as IntIterator
            if (iterator.hasNext()) {
                var best = iterator.nextInt()
                if (iterator.hasNext()) {
                    var bestDistance = contourDistance((sources.get(0) as Feature).contour, (targets.get(best) as Feature).contour)
                    do {
                        val candidate = iterator.nextInt()
                        val distance = contourDistance((sources.get(0) as Feature).contour, (targets.get(candidate) as Feature).contour)
                        if (java.lang.Float.compare(bestDistance, distance) > 0) {
                            best = candidate
                            bestDistance = distance
                        }
                    } while (iterator.hasNext())
                }
                val sourceCount = sources.size
                val targetCount = targets.size
                val result = arrayListOf(targets.get(best) as Feature)
                var index = best
                for (i in 1 until sourceCount) {
                    // end stops the window before it wraps back onto best while sources remain.
                    // Example: 3 sources, 5 targets, best 1: source 1 searches 2..4, and after
                    // picking 3, source 2 searches 4..5, that is targets 4 and 0 modulo 5.
                    var end = best - (sourceCount - i)
                    if (end <= index) end += targetCount
                    val candidates = IntRange(++index, end).iterator() as IntIterator
                    if (!candidates.hasNext()) {
                        Failures.noSuchElement()
                        return null
                    }
                    index = candidates.nextInt()
                    if (candidates.hasNext()) {
                        var bestDistance = contourDistance((sources.get(i) as Feature).contour, (targets.get(index % targetCount) as Feature).contour)
                        do {
                            val candidate = candidates.nextInt()
                            val distance = contourDistance((sources.get(i) as Feature).contour, (targets.get(candidate % targetCount) as Feature).contour)
                            if (java.lang.Float.compare(bestDistance, distance) > 0) {
                                index = candidate
                                bestDistance = distance
                            }
                        } while (candidates.hasNext())
                    }
                    // Window indices may run past the end of targets and are reduced modulo
                    // targetCount.
                    result.add(targets.get(index % targetCount) as Feature)
                }
                return result
            }
            Failures.noSuchElement()
            return null
        }
        /**
         * Comparing the upper cases and then the lower cases of those upper cases also matches
         * letters whose upper-case forms differ while their lower-case forms agree.
         */
        @JvmStatic
        fun equalsIgnoreCaseChar(c: Char, c1: Char, ignoreCase: Boolean): Boolean {
            return if (c == c1) {
                true
            } else if (!ignoreCase) {
                false
            } else {
                val toUpperCase = Character.toUpperCase(c)
                val toUpperCase2 = Character.toUpperCase(c1)
                toUpperCase == toUpperCase2 || Character.toLowerCase(toUpperCase) == Character.toLowerCase(toUpperCase2)
            }
        }
        @JvmStatic
        fun sameLong(l: Long, l1: Long): Boolean {
            return l == l1
        }
        /**
         * Scores two contours by the squared distance between reference points, each the midpoint
         * of the first cubic's first point and the last cubic's anchor. Corner contours of
         * differing convexity score Float.MAX_VALUE so any real match beats them. Skipping the
         * square root keeps the ordering shortestPairing compares.
         */
        @JvmStatic
        fun contourDistance(first: Contour, second: Contour): Float {
            val firstCubics = first.cubics
            val secondCubics = second.cubics
            if (first is CornerContour && second is CornerContour && first.convex != second.convex) {
                return Float.MAX_VALUE
            }
            val f1 = ((StdlibCalls.first(firstCubics) as Cubic).points[0] + (StdlibCalls.last(firstCubics) as Cubic).anchorX()) / 2.0f
            val f3 = ((StdlibCalls.first(firstCubics) as Cubic).points[1] + (StdlibCalls.last(firstCubics) as Cubic).anchorY()) / 2.0f
            val f5 = ((StdlibCalls.first(secondCubics) as Cubic).points[0] + (StdlibCalls.last(secondCubics) as Cubic).anchorX()) / 2.0f
            val f7 = ((StdlibCalls.first(secondCubics) as Cubic).points[1] + (StdlibCalls.last(secondCubics) as Cubic).anchorY()) / 2.0f
            val f8 = f1 - f5
            val f9 = f3 - f7
            return f9 * f9 + f8 * f8
        }
        /**
         * Returns index while the item there still has key; otherwise looks the key up and returns
         * its new index, or index when the key is gone. A null key or empty provider returns
         * index. Example: an item moved from 5 to 7 has getKey(5) differ, so getIndex gives 7.
         */
        @JvmStatic
        fun indexOfCached(map: LazyLayoutItemProvider, key: Any?, index: Int): Int {
            if (key != null && map.itemCount != 0 && (index >= map.itemCount || key != map.getKey(index))) {
                val found = map.getIndex(key)
                if (found != -1) return found
            }
            return index
        }
    }

    /**
     * kind selects the layout. 0 and 1 bind the same TimestampedEntry columns, 2 an AlbumLink, 3 an
     * ItemConfig, and any other value a SourceRow. Indices are 1-based and must match the
     * statement's placeholders.
     */
    fun bind(statement: SQLiteStatement, entity: Any?) {
        // Each branch casts entity to its own type, so an entity of another type throws
        // ClassCastException.
        when (kind.toInt()) {
            0 -> {
                val record = entity as TimestampedEntry
                statement.bindLong(1, record.id)
                // bindText takes the value before the index, the reverse of bindLong's argument
                // order.
                statement.bindText(record.name, 2)
                statement.bindLong(3, record.start)
                statement.bindLong(4, record.end)
                val lastOpenedAt = record.coverMediaId
                // Nullable fields go through bindNull so the column receives SQL NULL; placeholder
                // 5 takes coverMediaId and 6 takes coverMediaName.
                if (lastOpenedAt == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, lastOpenedAt)
                }
                val label = record.coverMediaName
                if (label == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(label, 6)
                }
            }
            1 -> {
                val record = entity as TimestampedEntry
                statement.bindLong(1, record.id)
                statement.bindText(record.name, 2)
                statement.bindLong(3, record.start)
                statement.bindLong(4, record.end)
                val lastOpenedAt = record.coverMediaId
                if (lastOpenedAt == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, lastOpenedAt)
                }
                val label = record.coverMediaName
                if (label == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(label, 6)
                }
            }
            2 -> {
                // Five placeholders: albumId, mediaId, key, addedAt and label, none of them bound
                // as NULL here.
                val item = entity as AlbumLink
                statement.bindLong(1, item.albumId)
                statement.bindLong(2, item.mediaId)
                statement.bindText(item.key, 3)
                statement.bindLong(4, item.addedAt)
                statement.bindText(item.label, 5)
            }
            3 -> {
                val record = entity as ItemConfig
                statement.bindLong(1, record.id)
                statement.bindLong(2, record.generation)
                statement.bindLong(3, record.parser.toLong())
                // Booleans are stored as 1 or 0.
                statement.bindLong(4, if (record.located) 1L else 0L)
                // Placeholders 5 to 7 take offsetMinutes, latitude and longitude, each NULL when
                // absent; latitude and longitude are bound as doubles.
                val rating = record.offsetMinutes
                if (rating == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, rating.toLong())
                }
                val latitude = record.latitude
                if (latitude == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindDouble(6, latitude)
                }
                val longitude = record.longitude
                if (longitude == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindDouble(7, longitude)
                }
                statement.bindLong(8, if (record.motion) 1L else 0L)
                // Placeholder 9 takes motionLength, NULL when absent.
                val duration = record.motionLength
                if (duration == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, duration)
                }
                statement.bindLong(10, if (record.gainmap) 1L else 0L)
                // Placeholders 11 to 13 take settlement, region and country, each widened to long
                // or NULL; 14 takes places.
                val width = record.settlement
                if (width == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, width.toLong())
                }
                val height = record.region
                if (height == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, height.toLong())
                }
                val orientation = record.country
                if (orientation == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindLong(13, orientation.toLong())
                }
                statement.bindLong(14, record.places.toLong())
            }
            else -> {
                // The fallback covers every kind other than 0 to 3; placeholder 1 takes key and 6
                // takes lastSeenAt.
                val record = entity as SourceRow
                statement.bindText(record.key, 1)
                statement.bindText(record.state, 2)
                statement.bindLong(3, if (record.chosenByUser) 1L else 0L)
                // pinnedAt in 4 and sort in 5 are the nullable columns of this layout.
                val expiresAt = record.pinnedAt
                if (expiresAt == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, expiresAt)
                }
                val extra = record.sort
                if (extra == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(extra, 5)
                }
                statement.bindLong(6, record.lastSeenAt)
            }
        }
    }
}
