package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * One frame widget, kept as JSON in the "widgets" preferences under "frame:<appWidgetId>".
 * source is the collection key (s:<kind>:<value>, u:<albumId>, c:FAVORITES, c:VIDEOS), option the
 * WidgetOption name, order the media ids in the order they are shown, currentId the one on screen,
 * orderedAt when order was built (0 = build it again at the next refresh).
 */
data class WidgetState(
    @JvmField val source: String,
    @JvmField val option: String,
    @JvmField val order: List<Long>,
    @JvmField val currentId: Long?,
    @JvmField val orderedAt: Long,
) {
    companion object {
        /**
         * copy in the lowered form the Java callers use: the source is always kept, and each set
         * bit of mask (2 option, 4 order, 8 currentId, 16 orderedAt) keeps that field too.
         */
        @JvmStatic
        fun copyWith(state: WidgetState, option: String?, order: List<Long>?, currentId: Long?, orderedAt: Long, mask: Int): WidgetState =
            state.copy(
                option = if (mask and 2 != 0) state.option else option!!,
                order = if (mask and 4 != 0) state.order else order!!,
                currentId = if (mask and 8 != 0) state.currentId else currentId,
                orderedAt = if (mask and 16 != 0) state.orderedAt else orderedAt,
            )

        fun serializer(): KSerializer<WidgetState> = StateSerializer
    }

    private object StateSerializer : KSerializer<WidgetState> {
        private val ids = ListSerializer(Long.serializer())
        private val current = Long.serializer().nullable

        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("unnamed.WidgetState") {
            element("source", String.serializer().descriptor)
            element("option", String.serializer().descriptor)
            element("order", ids.descriptor)
            element("currentId", current.descriptor, isOptional = true)
            element("orderedAt", Long.serializer().descriptor, isOptional = true)
        }

        override fun serialize(encoder: Encoder, value: WidgetState) = encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.source)
            encodeStringElement(descriptor, 1, value.option)
            encodeSerializableElement(descriptor, 2, ids, value.order)
            encodeNullableSerializableElement(descriptor, 3, current, value.currentId)
            encodeLongElement(descriptor, 4, value.orderedAt)
        }

        override fun deserialize(decoder: Decoder): WidgetState = decoder.decodeStructure(descriptor) {
            var source: String? = null
            var option: String? = null
            var order: List<Long> = emptyList()
            var currentId: Long? = null
            var orderedAt = 0L
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> source = decodeStringElement(descriptor, 0)
                    1 -> option = decodeStringElement(descriptor, 1)
                    2 -> order = decodeSerializableElement(descriptor, 2, ids)
                    3 -> currentId = decodeNullableSerializableElement(descriptor, 3, current)
                    4 -> orderedAt = decodeLongElement(descriptor, 4)
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw IllegalArgumentException("Unexpected index $index")
                }
            }
            WidgetState(
                source ?: throw IllegalArgumentException("source missing"),
                option ?: throw IllegalArgumentException("option missing"),
                order,
                currentId,
                orderedAt,
            )
        }
    }
}
